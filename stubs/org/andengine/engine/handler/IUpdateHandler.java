/* AndEngine stand-in: called on every frame of its entity. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float seconds);
}
