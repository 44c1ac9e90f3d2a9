/* Facebook SDK stand-in: no results come from Facebook here. */
package com.facebook;

public class CallbackManager {
}
