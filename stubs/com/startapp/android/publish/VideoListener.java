/* StartApp stand-in: hears that a rewarded video was watched to its end. */
package com.startapp.android.publish;

public interface VideoListener {
    void onVideoCompleted();
}
