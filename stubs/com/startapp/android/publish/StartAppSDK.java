/* StartApp stand-in: initialising logs the app id. */
package com.startapp.android.publish;

public class StartAppSDK {
    public static void init(android.content.Context context, String appId, boolean returnAds) {
        android.util.Log.e("StartApp", "init for app " + appId);
    }
}
