/*
 * Subclasses supply the origin as integer x and y coordinates.
 */
package app.base;

/**
 * Something placed in a scene at an origin point.
 */
public abstract class BaseSprite {
    public abstract int getOriginX();

    public abstract int getOriginY();
}
