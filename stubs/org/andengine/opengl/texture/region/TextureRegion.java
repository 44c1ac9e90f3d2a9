/* AndEngine stand-in: an image from assets/, known by its size and split into equal tiles; nothing goes to a GPU. */
package org.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegion {
    public final float tileWidth, tileHeight;

    private TextureRegion(float tileWidth, float tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** A missing asset throws. */
    public static TextureRegion createFromAsset(Context context, String path, int columns, int rows) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0) throw new IOException("Not an image: " + path);
        return new TextureRegion(bounds.outWidth / columns, bounds.outHeight / rows);
    }
}
