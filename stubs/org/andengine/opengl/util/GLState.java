/* AndEngine stand-in: there is no OpenGL here, so the switches only are remembered. */
package org.andengine.opengl.util;

public class GLState {
    private boolean dither;

    public void enableDither() { dither = true; }
}
