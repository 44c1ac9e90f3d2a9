/* AndEngine stand-in: a sprite the size of one tile, showing one tile at a time. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private int tileIndex;

    public TiledSprite(float x, float y, TextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region.tileWidth, region.tileHeight, region, vbom);
    }

    public int getCurrentTileIndex() { return tileIndex; }
    public void setCurrentTileIndex(int index) { tileIndex = index; }
}
