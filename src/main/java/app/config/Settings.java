/*
 * A plain mutable holder of four public int fields, with no checks on their values.
 */
package app.config;

/**
 * A rectangle: the clip bounds that Renderer hands to a paint handler.
 */
public class Settings {
    public int x;
    public int y;
    public int width;
    public int height;
}
