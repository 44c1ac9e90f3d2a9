/*
 * Builds an in-game store as a scene that overlays a parent scene: a horizontally draggable row of
 * item cards, a coin counter and a close button. The constructor fills parallel 13-entry arrays
 * (titles, prices, SKUs, icon tiles, coin prices, unlock keys) that share one item index, then
 * calls createScene to lay out the cards. Each buy button either hands a non-null SKU to an
 * external flow (offer wall, rewarded video, payment) or spends stored coins for a null-SKU item.
 * The coin total lives in the "play_games" preferences, is cached in coins, and is handed back to
 * the game scene when the store closes.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.byq.superMaxWorld.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.dalnera.VideoAdsController;
import com.dalnera.manager.ResourcesManager;
import com.ninegame.payment.sdk.Product;
import com.ninegame.payment.sdk.SDKCore;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class StoreScene extends Scene {

	/**
	 * Created with a run of placeholder characters because an AndEngine Text can never show more
	 * characters than its initial string held, so later setText calls need that room.
	 */
	private Text coinsTxt;

	private float newPos;

	private float entityPos;

	private float entityInitX;

	private float entityEndX;

	/**
	 * Parent of every card, moved as one piece by dragging; its X stays between entityInitX and
	 * entityEndX.
	 */
	private Entity entity;

	/**
	 * Shared by all buy buttons: set on press and cleared by a 0.3 s timer, so a release counts as
	 * a purchase only if it comes soon after the press.
	 */
	private boolean buyInTime = true;

	private String[] titles, price, SKUS, sharedPrefsSuccess;
	private SharedPreferences prefsGP;
	private ResourcesManager resourcesManager;
	private VertexBufferObjectManager vbom;
	private BoundCamera camera;
	private Scene parentScene;
	private Engine engine;
	private int currentLevel, count = 11, coins;
	boolean restoreHud;
	private Music music;

	private float touchDownX = 0;

	private int[] indexesForCurrency, tileIndexes, coinsPrice;

	private int moveX;

	private boolean onlyFreeCoins;
	Activity act = ResourcesManager.getInstance().activity;

	public StoreScene(BoundCamera camera, ResourcesManager resourcesManager, VertexBufferObjectManager vbom,
			Scene parentScene, Engine engine, boolean restoreHUD, int moveX, Music music, boolean onlyFreeCoins) {
		titles = new String[] { act.getString(R.string.store_remove_ads), act.getString(R.string.store_20_coins), act.getString(R.string.store_tapjoy_coins),
				act.getString(R.string.store_strawberry), act.getString(R.string.store_lollipop), act.getString(R.string.store_shield), act.getString(R.string.store_show_hidden),
				act.getString(R.string.store_1000_coins), act.getString(R.string.store_5000_coins), act.getString(R.string.store_10000_coins),
				act.getString(R.string.store_unlock_world2), act.getString(R.string.store_unlock_world3), act.getString(R.string.store_unlock_world4) };

		// Maps the i-th product from the payment SDK to the item slot whose price text it
		// replaces; these are the items priced in real money.
		indexesForCurrency = new int[] { 0, 7, 8, 9, 10, 11, 12 };

		price = new String[] { "0.5$", act.getString(R.string.store_free), act.getString(R.string.store_free_tapjoy),
				act.getString(R.string.store_200_coins), act.getString(R.string.store_300_coins), act.getString(R.string.store_250_coins), act.getString(R.string.store_300_coins),
				"0.5$", "1$", "1.5$", "0.5$", "0.5$", "0.5$" };

		SKUS = new String[] { "cc2b70e267ea4348a05bdf70a5cde1c3",
				"WATCH_VIDEO_REWARDED",
				"TAPJOY_OFFERWALL",
				null,
				null,
				null,
				null,
				"e1b7464ee62f4478903caebd5411ba96",
				"b9145dde8f3d4e7da5e3aff0391877f0",
				"dd2fbfb581ad404484875301ff8431be",
				"c39a2975dbbb4257922e9c0195a5c55c",
				"f6b9043b9d3e440b998e85c69732acc0",
				"2f6b3afe87f74068a002e962079c5bbf" };

		tileIndexes = new int[] { 0, 8, 8, 1, 2, 3, 4, 8, 8, 8, 5, 6, 7 };

		coinsPrice = new int[] { 0, 0, 0, 200, 300, 250, 300, 0, 0, 0, 0, 0, 0 };

		sharedPrefsSuccess = new String[] { null, null, null, "mushroom", "flower", "star", "hidden_block", null,
				null, null, null, null, null };

		this.restoreHud = restoreHUD;

		this.camera = camera;
		this.resourcesManager = resourcesManager;
		this.vbom = vbom;
		this.parentScene = parentScene;
		this.engine = engine;
		this.moveX = moveX;
		this.music = music;

		// Set before the scene is built and cleared again by the close button.
		resourcesManager.storeOpened = true;

		prefsGP = ResourcesManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		coins = prefsGP.getInt("coinsCollectedGP", 0);

		this.onlyFreeCoins = onlyFreeCoins;

		createScene();

		resourcesManager.storeScene = this;
		// Keeps later move and up events going to the touch area that got the down event, so a buy
		// button still sees its release.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// A down event records the finger X and the row's X. A move event shifts the row by the
		// finger's travel, but only while touchDownX is positive, and an up event resets it to
		// zero. Example: down at 500 with the row at 0, then a move to 300 gives newPos = 0 - (500
		// - 300) = -200, which is kept only if it is not below entityEndX.
		if (pSceneTouchEvent.isActionDown()) {
			touchDownX = pSceneTouchEvent.getX();
			entityPos = entity.getX();
		} else if (pSceneTouchEvent.isActionUp()) {
			touchDownX = 0;
		} else if (pSceneTouchEvent.isActionMove() && touchDownX > 0) {
			newPos = entityPos - (touchDownX - pSceneTouchEvent.getX());
			// Moving right is capped at the starting X, and moving left is capped at entityEndX,
			// so the row cannot scroll past either end.
			if (newPos >= entityPos) {
				if (newPos <= entityInitX)
					entity.setX(newPos);
				else
					entity.setX(entityInitX);
			} else {
				if (newPos >= entityEndX)
					entity.setX(newPos);
				else
					entity.setX(entityEndX);
			}

		}

		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	public void createScene() {
		try {

			// Replaces the hard-coded prices with the SDK's price and currency. Any exception,
			// including an index past indexesForCurrency when there are more than seven products,
			// ends the loop and leaves the remaining defaults in place.
			List<Product> products = SDKCore.getProductList();

			for (int i = 0; i < products.size(); i++) {
				price[indexesForCurrency[i]] = products.get(i).getPrice() + " " + products.get(i).getCurrencyId();

				Log.e("Item",
						products.get(i).getName() + "   " + products.get(i).getPrice() + "   "
								+ products.get(i).getCurrencyId());
			}

		} catch (Exception e) {

		}

		final SharedPreferences inAppBillingPreferences = resourcesManager.activity.getSharedPreferences(
				"in_app_billing_prefs", Context.MODE_PRIVATE);

		// Built before setPosition moves the scene, so entityInitX is the scene's position before
		// it is centred on the camera.
		entity = new Entity(getX(), getY());
		entityInitX = entity.getX();
		setPosition(camera.getCenterX() - 600, camera.getCenterY() - 352);
		setBackgroundEnabled(false);

		Sprite bg = new Sprite(2475, 352, 5000, 730,
				resourcesManager.load_screen_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(bg);

		attachChild(entity);

		coinsTxt = new Text(600, 650, resourcesManager.fontSmall, resourcesManager.activity
				.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + coins, resourcesManager.vbom);
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " "
				+ coins);
		attachChild(coinsTxt);

		// Picks one of four background offsets 1250 apart; any moveX other than 0, 1 or 2 falls
		// through to the last one.
		if (moveX == 0)
			bg.setX(2475);
		else if (moveX == 1)
			bg.setX(1225);
		else if (moveX == 2)
			bg.setX(-25);
		else
			bg.setX(-1275);

		// Only shown cards take a slot, so hidden items leave no gap in the row.
		int shownCards = 0;
		int shift = 150;
		for (int i = 0; i < SKUS.length; i++) {
			final int item = i;
			// With onlyFreeCoins set, only the free-coin and coin-pack items are shown
			if (onlyFreeCoins
					&& (SKUS[item] == null || (!SKUS[item].equals("TAPJOY_OFFERWALL")
							&& !SKUS[item].equals("WATCH_VIDEO_REWARDED")
							&& !SKUS[item].equals("e1b7464ee62f4478903caebd5411ba96")
							&& !SKUS[item].equals("b9145dde8f3d4e7da5e3aff0391877f0") && !SKUS[item]
								.equals("dd2fbfb581ad404484875301ff8431be")))) {

			} else {
				// Slot gives card X = slot × 260 + 150, so the first card sits at 150, the next at
				// 410, and so on.
				final int slot = shownCards;
				shownCards++;

				Rectangle rect = new Rectangle(slot * 260 + shift, 400, 220, 400, vbom);
				rect.setColor(Color.BLACK);
				rect.setAlpha(0.5f);
				entity.attachChild(rect);

				TiledSprite icon = new TiledSprite(rect.getWidth() / 2, rect.getHeight() / 6 * 4, resourcesManager.storeIcons, vbom);
				icon.setCurrentTileIndex(tileIndexes[i]);
				icon.setScale(1.4f);
				rect.attachChild(icon);

				Text txt = new Text(rect.getWidth() / 2, rect.getHeight() / 8 * 7, resourcesManager.fontSmall, titles[i],
						new TextOptions(HorizontalAlign.CENTER), vbom);
				txt.setScale(0.7f);
				rect.attachChild(txt);

				Text txtPrice = new Text(rect.getWidth() / 2, rect.getHeight() / 8 * 3, resourcesManager.fontSmall,
						price[i], new TextOptions(HorizontalAlign.CENTER), vbom);
				txtPrice.setScale(0.7f);
				rect.attachChild(txtPrice);

				// Buy button: a press arms canBuy and restarts the shared 0.3 s window, and a
				// release inside that window performs the purchase for this card's item index.
				// Outside and cancel events disarm it.
				ButtonSprite buyButton = new ButtonSprite(rect.getWidth() / 2, rect.getHeight() / 8,
						resourcesManager.buyButton, vbom) {
					boolean canBuy = false;

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							canBuy = true;

							buyInTime = true;
							registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									buyInTime = false;
								}
							}));
						} else if (pSceneTouchEvent.isActionUp()) {
							if (canBuy && buyInTime) {
								if (resourcesManager.bubble_sound != null)
									resourcesManager.bubble_sound.play();

								// Items with a SKU start an external flow and change no coins
								// here; items without one are paid for with coins.
								if (SKUS[item] != null) {
									if (SKUS[item].equals("TAPJOY_OFFERWALL"))
										resourcesManager.activity.tapjoyPlacement.requestContent();
									else if (SKUS[item].equals("INVITE_FRIENDS")) {
										String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";

										if (AppInviteDialog.canShow()) {
											AppInviteContent content = new AppInviteContent.Builder().setApplinkUrl(appLinkUrl).build();
											AppInviteDialog inviteDialog = new AppInviteDialog(resourcesManager.activity);
											inviteDialog.registerCallback(resourcesManager.activity.callbackManager,
												new FacebookCallback<AppInviteDialog.Result>() {
													@Override
													public void onSuccess(AppInviteDialog.Result result) {
														Log.e("AppInvite", "onSuccess");
														
														// Adds 100 to the stored total and then reloads it
														// through updateCoins, so the cached coins and the
														// label follow the stored value.
														prefsGP.edit().putInt("coinsCollectedGP", prefsGP.getInt("coinsCollectedGP", 0) + 100).commit();
														updateCoins();
													}

													@Override
													public void onCancel() {
														Log.e("AppInvite", "onCancel");
														resourcesManager.activity.runOnUiThread(new Runnable() {
															@Override
															public void run() {
														Toast.makeText(resourcesManager.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
															}
														});
													}

													@Override
													public void onError(FacebookException error) {
														Log.e("AppInvite", "onError");
														resourcesManager.activity.runOnUiThread(new Runnable() {
															@Override
															public void run() {
														Toast.makeText(resourcesManager.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
															}
														});
													}
												});
											inviteDialog.show(content);
										}
									} else if (SKUS[item].equals("WATCH_VIDEO_REWARDED")) {
										
										Log.e("Store", "Watch video");
										VideoAdsController.showVideoAd(false);
										
									} else {
										Log.e("9MOBILE", "Item clicked, calling pay process");
										resourcesManager.activity.nine_mobile_pay(SKUS[item]);
									}
								} else if (coins >= coinsPrice[item]) {
									coins -= coinsPrice[item];

									prefsGP.edit().putInt("coinsCollectedGP", coins).commit();

									coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " "
											+ coins);

									inAppBillingPreferences.edit().putBoolean(sharedPrefsSuccess[item], true).commit();

									showToast(resourcesManager.activity.getString(R.string.store_purchase_successfull));
								} else {
									showToast(resourcesManager.activity.getString(R.string.store_purchase_no_coins));
								}
							}
						} else if (pSceneTouchEvent.isActionOutside()) {
							canBuy = false;
						} else if (pSceneTouchEvent.isActionCancel()) {
							canBuy = false;
						}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};

				registerTouchArea(buyButton);
				rect.attachChild(buyButton);

				// Recomputed for each shown card, so the last one sets the left drag limit. With
				// all 13 cards the last X is 3270, giving -(3270 - 1050) = -2220. With
				// onlyFreeCoins only 5 cards show, giving -(1190 - 1050) = -140.
				entityEndX = -(rect.getX() - 1200 + 150);
			}
		}

		// On release the close button detaches the store from its parent, clears the store
		// references, resumes music, and copies the cached coins into the game scene unless the
		// game is finished. It returns true for every event, so touches never pass through to what
		// lies behind it.
		ButtonSprite button = new ButtonSprite(600, 85, resourcesManager.cancelbutton_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.isActionUp()) {
					parentScene.clearChildScene();
					resourcesManager.storeOpened = false;
					if (resourcesManager.bubble_sound != null)
						resourcesManager.bubble_sound.play();

					resourcesManager.storeScene = null;

					if (music != null)
						music.resume();

					if (ResourcesManager.getInstance().gameScene != null
							&& !ResourcesManager.getInstance().gameFinishedInApp) {
						// Gives the game scene this store's cached total, including coins spent
						// here, before it refreshes its coin display and unlock state.
						ResourcesManager.getInstance().gameScene.coinsCollected = coins;
						ResourcesManager.getInstance().gameScene.addToCoin();
						ResourcesManager.getInstance().gameScene.updateInAppBillingEvents();
					}

					if (restoreHud)
						camera.getHUD().setY(0);

					//Resume boss fight sound
					if (resourcesManager.isBossFight) {
						// Any exception from resuming the boss-fight sound is ignored, so closing
						// still completes.
						try {
							resourcesManager.bossFightSound.resume();
						} catch (Exception e) {

						}
					}
				}
				return true;
			}
		};
		button.setScale(0.7f);
		registerTouchArea(button);
		attachChild(button);
	}

	/**
	 * Reloads the total from preferences instead of trusting the cached value, for changes made
	 * outside the coin purchase path, such as the invite reward.
	 */
	public void updateCoins() {
		coins = prefsGP.getInt("coinsCollectedGP", 0);

		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + coins);
	}

	/**
	 * A toast has to be created on the Android UI thread, so the message is posted there from the
	 * touch handler through runOnUiThread.
	 */
	private void showToast(final String message) {
		resourcesManager.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(resourcesManager.activity, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
