/* AndEngine stand-in: a typeface from assets/ and a size; no glyph texture is made. */
package org.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

public class Font {
    public final Typeface typeface;
    public final float size;

    private Font(Typeface typeface, float size) {
        this.typeface = typeface;
        this.size = size;
    }

    public static Font createFromAsset(Context context, String path, float size) {
        return new Font(Typeface.createFromAsset(context.getAssets(), path), size);
    }
}
