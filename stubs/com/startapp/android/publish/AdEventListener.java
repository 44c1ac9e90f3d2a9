/* StartApp stand-in: hears how a request ended. */
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd();

    void onFailedToReceiveAd();
}
