package com.dalnera;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.byq.superMaxWorld.R;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;
import com.facebook.CallbackManager;
import com.ninegame.payment.sdk.SDKCore;
import com.tapjoy.TJPlacement;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;

public class GameActivity extends Activity {
    private String TAG = "GameActivity";

    public TJPlacement tapjoyPlacement = new TJPlacement("Offerwall");
    public CallbackManager callbackManager = new CallbackManager();
    Engine engine;
    InterstitialAdsController adsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StoreScene centres itself at the camera's centre less (600, 352).
        BoundCamera camera = new BoundCamera(0, 0, 1200, 704);
        camera.setHUD(new HUD());
        engine = new Engine(camera);
        ResourcesManager.prepareManager(this, camera, engine.getVertexBufferObjectManager());
        ResourcesManager resourcesManager = ResourcesManager.getInstance();

        // Bought "remove ads", the store's first item, makes the player premium.
        final boolean isPremium = getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE).getBoolean(
                "cc2b70e267ea4348a05bdf70a5cde1c3", false);
        adsController = new InterstitialAdsController(this);
        // The networks answer their first requests on the main looper; the first ad is asked for after them.
        new Handler(getMainLooper()).post(new Runnable() {
            public void run() {
                adsController.loadInitialAdNetwork2(isPremium);
            }
        });

        resourcesManager.gameScene = new GameScene();
        engine.setScene(resourcesManager.gameScene);

        // The HUD waits above the screen while the store is open; its close button puts it back.
        camera.getHUD().setY(704);
        resourcesManager.gameScene.setChildScene(new StoreScene(camera, resourcesManager, resourcesManager.vbom,
                resourcesManager.gameScene, engine, true, 0, null, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        engine.start();
    }

    @Override
    protected void onPause() {
        engine.stop();
        super.onPause();
    }

    public void nine_mobile_pay(String sku) {
        if (SDKCore.pay(sku)) {
            getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE).edit().putBoolean(sku, true).commit();
        } else {
            Log.e(TAG, "not paid " + sku);
            Toast.makeText(this, R.string.store_purchase_unpaid, Toast.LENGTH_LONG).show();
        }
    }
}
