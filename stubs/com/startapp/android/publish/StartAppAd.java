/*
 * StartApp stand-in, with no network traffic: a request is answered on
 * the main looper, with an ad while online. Showing logs the ad and leaves nothing loaded; a rewarded
 * video counts as watched to its end.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private static final String TAG = "StartApp";
    private final Context context;
    private AdMode mode = AdMode.AUTOMATIC;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }
    public boolean isReady() { return ready; }
    public void loadAd() { loadAd(AdMode.AUTOMATIC, null); }

    public void loadAd(final AdMode mode, final AdEventListener listener) {
        this.mode = mode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                ready = network != null && network.isConnected();
                Log.e(TAG, mode + (ready ? " ad received" : " request failed: no network"));
                if (listener != null && ready) listener.onReceiveAd();
                else if (listener != null) listener.onFailedToReceiveAd();
            }
        });
    }

    public void showAd() {
        Log.e(TAG, ready ? mode + " ad shown" : "show called with no ad ready");
        if (ready) {
            ready = false;
            if (mode == AdMode.REWARDED_VIDEO && videoListener != null) videoListener.onVideoCompleted();
        }
    }
}
