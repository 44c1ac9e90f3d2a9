/* AndEngine stand-in: holds camera and scene and, while started, updates the scene every frame on the main looper. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private static final long FRAME_MILLIS = 16;
    private final Camera camera;
    private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Scene scene;
    private long lastFrame;

    /**
     * Frames run on the main looper every 16 ms here, whereas AndEngine's engine updates its scene
     * on its own update thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (scene != null) scene.onUpdate((now - lastFrame) / 1000f);
            lastFrame = now;
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Engine(Camera camera) {
        this.camera = camera;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return vbom; }
    public void setScene(Scene scene) { this.scene = scene; }
    public void stop() { handler.removeCallbacks(frame); }

    public void start() {
        stop();
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }
}
