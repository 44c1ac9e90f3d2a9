/* AndEngine stand-in: a touch in scene coordinates. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN, ACTION_UP = MotionEvent.ACTION_UP,
            ACTION_MOVE = MotionEvent.ACTION_MOVE, ACTION_CANCEL = MotionEvent.ACTION_CANCEL,
            ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;
    private final float x, y;
    private final int action;

    private TouchEvent(float x, float y, int action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    /**
     * AndEngine takes events from a pool and reuses them after recycling; this stub makes a new
     * one on each call.
     */
    public static TouchEvent obtain(float x, float y, int action) { return new TouchEvent(x, y, action); }
    public float getX() { return x; }
    public float getY() { return y; }
    public boolean isActionDown() { return action == ACTION_DOWN; }
    public boolean isActionUp() { return action == ACTION_UP; }
    public boolean isActionMove() { return action == ACTION_MOVE; }
    public boolean isActionCancel() { return action == ACTION_CANCEL; }
    public boolean isActionOutside() { return action == ACTION_OUTSIDE; }
}
