/* UC Union ads stand-in: what a failed request reports. */
package com.ucweb.union.ads;

public class AdError {
}
