/* AndEngine stand-in: the text an entity shows in a font; nothing is drawn. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
    private CharSequence text;

    public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
        this(x, y, font, text, null, vbom);
    }

    public Text(float x, float y, Font font, CharSequence text, TextOptions options, VertexBufferObjectManager vbom) {
        super(x, y);
        this.text = text;
    }

    public CharSequence getText() { return text; }
    /**
     * AndEngine throws on text longer than the capacity fixed at construction; this stub takes any
     * length.
     */
    public void setText(CharSequence text) { this.text = text; }
}
