/*
 * Runs Robolectric tests of the StoreScene that GameActivity opens over GameScene at start-up,
 * driven by touches given to the game scene in scene coordinates. Each start first seeds the coin
 * balance in the "play_games" preferences. Results are read back from toasts, logs, preferences
 * and the store's children, where child 1 is the scrolling row of cards and child 2 the coin text.
 * Each test depends on that attach order and on the card spacing used by tapCard.
 */
package com.dalnera.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalnera.GameActivity;
import com.dalnera.manager.ResourcesManager;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StoreSceneTest {
	// Cards, numbered from the left.
	private static final int VIDEO = 1, TAPJOY = 2, STRAWBERRY = 3, LOLLIPOP = 4, COINS_1000 = 7;
	/**
	 * These come from the same application the activity uses, so values written here are the ones
	 * GameScene and StoreScene load.
	 */
	private final SharedPreferences prefsGP = prefs("play_games"), inAppBillingPreferences = prefs("in_app_billing_prefs");
	private ResourcesManager resourcesManager;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private void start(int storedCoins) {
		// The balance is written before the activity is built, because GameScene reads it only in
		// its constructor.
		prefsGP.edit().putInt("coinsCollectedGP", storedCoins).commit();
		Robolectric.buildActivity(GameActivity.class).setup();
		resourcesManager = ResourcesManager.getInstance();
	}

	/** A touch in scene coordinates, given to the scene that the engine runs. */
	private void touch(float x, float y, int action) {
		// Touches go to gameScene, the scene the engine runs, not to the store directly.
		resourcesManager.gameScene.onSceneTouchEvent(TouchEvent.obtain(x, y, action));
	}

	private void tap(float x, float y) {
		touch(x, y, TouchEvent.ACTION_DOWN);
		touch(x, y, TouchEvent.ACTION_UP);
	}

	private void tapCard(int card) {
		// Card centres sit 260 apart, starting at x 150 with the row unscrolled, so STRAWBERRY (3)
		// is tapped at x 930, y 250.
		tap(card * 260 + 150, 250);
	}

	private void drag(float fromX, float toX) {
		// A down, one move and an up at y 500 move the row by toX minus fromX, so 1000 to 500
		// gives -500.
		touch(fromX, 500, TouchEvent.ACTION_DOWN);
		touch(toX, 500, TouchEvent.ACTION_MOVE);
		touch(toX, 500, TouchEvent.ACTION_UP);
	}

	private Entity row() {
		return resourcesManager.storeScene.getChildByIndex(1);
	}

	private String shownCoins() {
		return ((Text) resourcesManager.storeScene.getChildByIndex(2)).getText().toString();
	}

	/** The start, which opens the store; prints what the store shows. */
	@Test
	public void theGameStartsWithTheStoreOpenOverIt() {
		start(150);
		assertSame(resourcesManager.storeScene, resourcesManager.gameScene.getChildScene());
		assertTrue(resourcesManager.storeOpened);
		assertEquals("Coins: 150", shownCoins());
		assertEquals(13, row().getChildCount());
		assertEquals("0.5$", ((Text) row().getChildByIndex(COINS_1000).getChildByIndex(2)).getText());
		System.out.println("Store: " + shownCoins());
		for (int i = 0; i < row().getChildCount(); i++) {
			Entity card = row().getChildByIndex(i);
			System.out.println("card " + i + " at x " + card.getX() + ": " + ((Text) card.getChildByIndex(1)).getText() + " | "
					+ ((Text) card.getChildByIndex(2)).getText() + " | icon " + ((TiledSprite) card.getChildByIndex(0)).getCurrentTileIndex());
		}
	}

	@Test
	public void onlyFreeCoinsShowsTheFiveFreeCoinCards() {
		start(0);
		// The last argument, onlyFreeCoins, is true here, and the engine is passed as null.
		StoreScene onlyFreeCoins = new StoreScene(resourcesManager.camera, resourcesManager, resourcesManager.vbom,
				resourcesManager.gameScene, null, false, 0, null, true);
		assertEquals(5, onlyFreeCoins.getChildByIndex(1).getChildCount());
	}

	@Test
	public void dragScrollsTheRowBetweenItsFirstAndLastCard() {
		start(0);
		drag(1000, 500);
		assertEquals(-500, row().getX(), 0);
		// From -500, a drag of +1000 would reach 500, but the row is held at 0.
		drag(100, 1100);
		assertEquals(0, row().getX(), 0);
		drag(1190, 10);
		// Two drags of -1180 would reach -2360, but the row stops at -2220.
		drag(1190, 10);
		assertEquals(-2220, row().getX(), 0);
	}

	@Test
	public void buyingWithCoinsPaysAndRecordsTheItem() {
		start(500);
		// STRAWBERRY takes 200 of the 500 coins, and its purchase is stored under "mushroom".
		tapCard(STRAWBERRY);
		assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
		assertEquals("Coins: 300", shownCoins());
		assertEquals(300, prefsGP.getInt("coinsCollectedGP", 0));
		assertTrue(inAppBillingPreferences.getBoolean("mushroom", false));
	}

	@Test
	public void buysNothingWhenHeldTooLongOrShortOfCoins() {
		start(250);
		touch(LOLLIPOP * 260 + 150, 250, TouchEvent.ACTION_DOWN);
		// Held 400 ms between down and up, the press is not taken as a tap, so no toast appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		touch(LOLLIPOP * 260 + 150, 250, TouchEvent.ACTION_UP);
		assertNull(ShadowToast.getLatestToast());

		// At 250 coins LOLLIPOP can't be bought, so the balance and "flower" stay unchanged.
		tapCard(LOLLIPOP);
		assertEquals("Not enough coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(250, prefsGP.getInt("coinsCollectedGP", 0));
		assertFalse(inAppBillingPreferences.getBoolean("flower", false));
	}

	@Test
	public void buyingWithMoneyGoesToThePaymentSdkAndIsUnpaid() {
		start(0);
		// A money item goes to SDKCore.pay with its key as the SKU, and SDKCore here always
		// answers unpaid, hence the toast.
		tapCard(COINS_1000);
		assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("SDKCore").get(0).msg.startsWith("pay e1b7464ee62f4478903caebd5411ba96"));
	}

	@Test
	public void watchingTheVideoEarnsTwentyCoins() {
		start(5);
		tapCard(VIDEO);
		// The video's request is answered on the main looper, so idling it delivers the ad and its
		// completion, and 5 + 20 gives 25.
		ShadowLooper.idleMainLooper();
		assertEquals("Coins: 25", shownCoins());
		assertEquals(25, prefsGP.getInt("coinsCollectedGP", 0));
	}

	@Test
	public void theTapjoyCardOpensTheOfferwall() {
		start(0);
		tapCard(TAPJOY);
		// The card asks the activity's "Offerwall" placement for content, which is logged as
		// unavailable.
		assertEquals("placement Offerwall: no content available", ShadowLog.getLogsForTag("Tapjoy").get(0).msg);
	}

	@Test
	public void closingHandsTheBalanceBackUnlessTheGameHasFinished() {
		start(500);
		tapCard(STRAWBERRY);
		GameScene gameScene = resourcesManager.gameScene;
		// While the store is open the HUD sits at y 704, and the close button at (600, 85) puts it
		// back at 0.
		assertEquals(704, resourcesManager.camera.getHUD().getY(), 0);
		tap(600, 85);
		assertNull(gameScene.getChildScene());
		assertFalse(resourcesManager.storeOpened);
		assertNull(resourcesManager.storeScene);
		assertEquals(300, gameScene.coinsCollected);
		assertTrue(gameScene.mushroom);
		assertEquals("Coins: 300", ((Text) resourcesManager.camera.getHUD().getChildByIndex(0)).getText());
		assertEquals(0, resourcesManager.camera.getHUD().getY(), 0);

		// A new start replaces ResourcesManager and its scenes, which is why gameScene is fetched
		// again below.
		start(300);
		resourcesManager.gameFinishedInApp = true;
		tapCard(LOLLIPOP);
		gameScene = resourcesManager.gameScene;
		tap(600, 85);
		assertNull(gameScene.getChildScene());
		// With gameFinishedInApp set, closing leaves the seeded 300 and no flower, whatever the
		// tap bought.
		assertEquals(300, gameScene.coinsCollected);
		assertFalse(gameScene.flower);
	}
}
