/* AndEngine stand-in: the part of the scene on screen, and its HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private final float x, y, width, height;
    private HUD hud;

    public Camera(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getCenterX() { return x + width / 2; }
    public float getCenterY() { return y + height / 2; }
    public HUD getHUD() { return hud; }
    public void setHUD(HUD hud) { this.hud = hud; }
}
