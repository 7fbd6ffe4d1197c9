/*
 * Leaves both dispose and setScale to subclasses. Scale comes as a separate factor per axis, so x
 * and y can differ.
 */
package render;

import view.RenderSurface;

/**
 * A view drawn over the game that follows the viewport's scale; the activity releases it on exit.
 */
public abstract class RenderView implements RenderSurface {
    public abstract void dispose();

    public abstract void setScale(float scaleX, float scaleY);
}
