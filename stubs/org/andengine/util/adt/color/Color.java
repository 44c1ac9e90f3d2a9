/* AndEngine stand-in. */
package org.andengine.util.adt.color;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0);
    /**
     * AndEngine's Color also carries alpha.
     */
    public final float red, green, blue;

    public Color(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
