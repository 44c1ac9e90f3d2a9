/*
 * Keeps one shared instance that prepareManager replaces, and getInstance returns null until
 * prepareManager is first called. GameActivity calls it before it builds any scene, because the
 * scenes read the camera, buffer manager, art and font from it when they are built. prepareManager
 * loads every asset at once and turns a missing asset's IOException into an IllegalStateException,
 * so start-up fails rather than running without art. After that, the scenes use the public fields
 * as shared state.
 */
package com.dalnera.manager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.dalnera.GameActivity;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;

/**
 * What the scenes share: the activity, the camera, the art, font and sound from assets/, and the
 * store's state. A new one is prepared at each start of the activity.
 */
public class ResourcesManager {

	/**
	 * Each prepareManager call replaces it, so an object that kept the older instance keeps the
	 * older activity and camera.
	 */
	private static ResourcesManager INSTANCE;

	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;

	public Font fontSmall;
	// Button regions: tile 0 normal, tile 1 pressed.
	public TextureRegion load_screen_region, storeIcons, buyButton, cancelbutton_region;
	public Sound bubble_sound;
	public Music bossFightSound;

	/**
	 * storeOpened is true while the store is shown, and gameFinishedInApp, once set, stops a
	 * closing store from handing its balance and purchases back to the game.
	 */
	public boolean isBossFight, storeOpened, gameFinishedInApp;
	/**
	 * Null while no store is open, which VideoAdsController checks before refreshing the balance.
	 */
	public StoreScene storeScene;
	public GameScene gameScene;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public static void prepareManager(GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom) {
		INSTANCE = new ResourcesManager();
		INSTANCE.activity = activity;
		INSTANCE.camera = camera;
		INSTANCE.vbom = vbom;
		try {
			INSTANCE.load_screen_region = TextureRegion.createFromAsset(activity, "gfx/load_screen.png", 1, 1);
			INSTANCE.storeIcons = TextureRegion.createFromAsset(activity, "gfx/store_icons.png", 9, 1);
			INSTANCE.buyButton = TextureRegion.createFromAsset(activity, "gfx/buy_button.png", 2, 1);
			INSTANCE.cancelbutton_region = TextureRegion.createFromAsset(activity, "gfx/cancel_button.png", 2, 1);
			INSTANCE.fontSmall = Font.createFromAsset(activity, "font/font.ttf", 32);
			INSTANCE.bubble_sound = Sound.createFromAsset(activity, "sfx/bubble.wav");
		} catch (IOException e) {
			throw new IllegalStateException("Missing asset", e);
		}
	}
}
