/* AndEngine stand-in: a scene fixed to the camera. */
package org.andengine.engine.camera.hud;

public class HUD extends org.andengine.entity.scene.Scene {
}
