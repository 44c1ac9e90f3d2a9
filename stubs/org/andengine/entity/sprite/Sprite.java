/* AndEngine stand-in: a sized, touchable entity showing a texture region; nothing is drawn. */
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    public Sprite(float x, float y, float width, float height, TextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, width, height);
    }

    /** A renderer would call it before drawing; there is none here. */
    protected void preDraw(GLState glState, Camera camera) {
    }

    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
