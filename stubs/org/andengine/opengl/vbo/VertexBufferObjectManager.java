/* AndEngine stand-in: there are no GPU buffers to manage. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
