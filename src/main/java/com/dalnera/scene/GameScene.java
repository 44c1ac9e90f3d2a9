package com.dalnera.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.byq.superMaxWorld.R;
import com.dalnera.manager.ResourcesManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/** The running game, as far as the store reaches it: the coin balance on the HUD and the items bought. */
public class GameScene extends Scene {

	public int coinsCollected;

	/** Coin items bought in the store, under StoreScene's keys in "in_app_billing_prefs". */
	public boolean mushroom, flower, star, hiddenBlock;

	private ResourcesManager resourcesManager = ResourcesManager.getInstance();

	private Text coinsTxt = new Text(150, 660, resourcesManager.fontSmall, "", resourcesManager.vbom);

	public GameScene() {
		coinsCollected = resourcesManager.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt(
				"coinsCollectedGP", 0);
		resourcesManager.camera.getHUD().attachChild(coinsTxt);
		addToCoin();
		updateInAppBillingEvents();
	}

	public void addToCoin() {
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + coinsCollected);
	}

	public void updateInAppBillingEvents() {
		SharedPreferences prefs = resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		mushroom = prefs.getBoolean("mushroom", false);
		flower = prefs.getBoolean("flower", false);
		star = prefs.getBoolean("star", false);
		hiddenBlock = prefs.getBoolean("hidden_block", false);
	}
}
