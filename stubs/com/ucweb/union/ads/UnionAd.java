/* UC Union ads stand-in: the ad a listener hears about. */
package com.ucweb.union.ads;

public class UnionAd {
}
