/*
 * Declares an image's size and its release.
 */
package app.audio;

/**
 * An image that can be drawn and released.
 */
public interface Asset {
    void dispose();

    int getHeight();

    int getWidth();
}
