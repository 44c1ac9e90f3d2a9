/*
 * Requests a StartApp rewarded video for a player who isn't premium and shows it as soon as the
 * request succeeds. The reward is kept in the "play_games" preferences under "coinsCollectedGP",
 * and reaches the screen through the store scene that ResourcesManager holds, if one is open.
 */
package com.dalnera;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalnera.manager.ResourcesManager;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.VideoListener;

/** Shows a StartApp rewarded video; watched to its end, it earns the store's "20 coins". */
public class VideoAdsController {
    /**
     * Static like the method, because no instance of this class is ever made here.
     */
    private static String TAG = "VideoAdsController";

    public static void showVideoAd(boolean isPremium) {
        Log.e(TAG, "show video ad, is premium " + isPremium);

        // Premium users never trigger any network.
        if (isPremium) {
            return;
        }

        // Looked up on each call, so a ResourcesManager prepared by a later start of the activity
        // is the one used.
        final ResourcesManager resourcesManager = ResourcesManager.getInstance();
        // A new ad object per call, so each call makes its own request.
        final StartAppAd videoAd = new StartAppAd(resourcesManager.activity);
        // The listener is set before loadAd, because showAd can report completion at once.
        videoAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                SharedPreferences prefsGP = resourcesManager.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
                // Adds to the stored total rather than to the on-screen one, so 5 saved becomes
                // 25.
                prefsGP.edit().putInt("coinsCollectedGP", prefsGP.getInt("coinsCollectedGP", 0) + 20).commit();
                // storeScene is null while no store is open, and then only the saved total
                // changes.
                if (resourcesManager.storeScene != null) {
                    resourcesManager.storeScene.updateCoins();
                }
            }
        });
        videoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd() {
                videoAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.e(TAG, "no video to show");
            }
        });
    }
}
