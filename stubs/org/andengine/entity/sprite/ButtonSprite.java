/* AndEngine stand-in: a button showing tile 0 while normal, tile 1 while pressed. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
    public ButtonSprite(float x, float y, TextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region, vbom);
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        // AndEngine also releases the button when a move leaves it or on cancel; this stub ignores
        // moves.
        if (!event.isActionMove()) setCurrentTileIndex(event.isActionDown() ? 1 : 0);
        return true;
    }
}
