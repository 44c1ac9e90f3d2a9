/* AndEngine stand-in: a scene with a child scene and touch areas; nothing is drawn. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<Sprite> touchAreas = new ArrayList<Sprite>();
    private boolean backgroundEnabled = true, bindOnActionDown;
    private Sprite boundArea;
    private Scene childScene;

    public void setBackgroundEnabled(boolean enabled) { backgroundEnabled = enabled; }
    public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) { bindOnActionDown = enabled; }
    public void registerTouchArea(Sprite area) { touchAreas.add(area); }
    public Scene getChildScene() { return childScene; }
    public void setChildScene(Scene scene) { childScene = scene; }
    public void clearChildScene() { childScene = null; }

    /** To the child scene if any, else to the area bound on action down, else to the areas under the touch. */
    public boolean onSceneTouchEvent(TouchEvent event) {
        // Unlike AndEngine, where a touch the child scene leaves unhandled goes on to this scene
        // unless touch is modal, this stub always returns the child scene's result.
        if (childScene != null) return childScene.onSceneTouchEvent(event);
        if (boundArea != null && !event.isActionDown()) {
            Sprite area = boundArea;
            if (!event.isActionMove()) boundArea = null;
            return touch(area, event);
        }
        for (Sprite area : new ArrayList<Sprite>(touchAreas)) {
            if (area.contains(event.getX(), event.getY()) && touch(area, event)) {
                if (bindOnActionDown && event.isActionDown()) boundArea = area;
                return true;
            }
        }
        return false;
    }

    private static boolean touch(Sprite area, TouchEvent event) {
        float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
        return area.onAreaTouched(event, local[0], local[1]);
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        if (childScene != null) childScene.onUpdate(seconds);
    }
}
