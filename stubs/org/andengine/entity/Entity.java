/* AndEngine stand-in: entity tree, AnchorCenter positions, update handlers; nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.color.Color;

public class Entity {
    protected float x, y, width, height, scale = 1, alpha = 1;
    protected Color color;
    private Entity parent;
    private final List<Entity> children = new ArrayList<Entity>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(float x, float y) {
        this(x, y, 0, 0);
    }

    public Entity(float x, float y, float width, float height) {
        setPosition(x, y);
        this.width = width;
        this.height = height;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setPosition(float x, float y) { this.x = x; this.y = y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void setScale(float scale) { this.scale = scale; }
    public void setColor(Color color) { this.color = color; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public int getChildCount() { return children.size(); }
    public Entity getChildByIndex(int index) { return children.get(index); }
    public void registerUpdateHandler(IUpdateHandler handler) { updateHandlers.add(handler); }

    /**
     * Unlike AndEngine, which throws IllegalStateException when the child already has a parent,
     * this stub accepts it and sets the new parent.
     */
    public void attachChild(Entity child) {
        child.parent = this;
        children.add(child);
    }

    /** Runs this entity's update handlers, then its children's. */
    public void onUpdate(float seconds) {
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) handler.onUpdate(seconds);
        for (Entity child : new ArrayList<Entity>(children)) child.onUpdate(seconds);
    }

    /** To this entity's own coordinates: origin at its bottom-left corner, (x, y) its centre in its parent's, scaled about it. */
    public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
        float[] p = parent == null ? new float[] { sceneX, sceneY } : parent.convertSceneToLocalCoordinates(sceneX, sceneY);
        return new float[] { (p[0] - x) / scale + width / 2, (p[1] - y) / scale + height / 2 };
    }

    public boolean contains(float sceneX, float sceneY) {
        float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
    }
}
