/*
 * Declares read access to a rectangle as x, width, y and height, without saying how they are
 * stored.
 */
package app.session;

/**
 * The bounds a Session is drawn in: x, width, y and height, as sprite2.SpriteLayer.setFilter reads
 * them.
 */
public interface Metrics {
    int getX();

    int getWidth();

    int getY();

    int getHeight();
}
