/* Tapjoy stand-in: an offerwall placement that has no content. */
package com.tapjoy;

public class TJPlacement {
    private final String name;

    public TJPlacement(String name) {
        this.name = name;
    }

    public void requestContent() {
        android.util.Log.e("Tapjoy", "placement " + name + ": no content available");
    }
}
