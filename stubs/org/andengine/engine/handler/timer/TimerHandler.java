/* AndEngine stand-in: calls its callback once, when its time has passed. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float seconds;
    private final ITimerCallback callback;
    private float elapsed = 0;

    public TimerHandler(float seconds, ITimerCallback callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float frameSeconds) {
        // Unlike AndEngine, a time of zero or less never fires here.
        if (elapsed < seconds && (elapsed += frameSeconds) >= seconds) callback.onTimePassed(this);
    }
}
