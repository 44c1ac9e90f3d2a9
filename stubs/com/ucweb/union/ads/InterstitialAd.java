/*
 * UC Union ads stand-in, with no network traffic: a request is answered
 * on the main looper, at once with an ad while online, after a time-out with an error while offline.
 * Showing logs the ad, reports it shown then closed, and leaves nothing loaded.
 */
package com.ucweb.union.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "UnionAds";
    private final Activity activity;
    private final UnionAd ad = new UnionAd();
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(final AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                Log.e(TAG, online ? "interstitial loaded for pub " + request.pub : "request failed: no network");
                if (online) listener.onAdLoaded(ad);
                else listener.onAdError(ad, new AdError());
            }
        }, online ? 0 : 5000);
    }

    public void show() {
        Log.e(TAG, loaded ? "interstitial shown" : "show called with no interstitial loaded");
        if (loaded) {
            loaded = false;
            listener.onAdShowed(ad);
            listener.onAdClosed(ad);
        }
    }
}
