/*
 * Reads one layer of an animation frame from a stream and draws its sprites in order. read must
 * run before draw, because sprites stays null until then. draw first hands the settings' sprite
 * images to SpriteAnimation, so every sprite of the layer draws from that set.
 */
package app.animation;

import java.io.DataInputStream;

import app.audio.Graphics;
import app.slot.SpriteAnimation;

/**
 * One layer (key frame) of an AnimationFrame: how many ticks it lasts, its size, an optional
 * frame id for the Graphics, and the sprites drawn in order. Layout: short duration, short
 * frameId (-1 none), boolean frameIdEnabled, short width, short maxHeight, short n, then n
 * SpriteAnimation records.
 */
public class FrameInfo {
    private FontSettings settings;
    private short duration;
    private short frameId = -1;
    private boolean frameIdEnabled;
    private short width;
    private short maxHeight;
    private SpriteAnimation[] sprites;

    public FrameInfo() {
    }

    /** The layer needs nothing of its frame. */
    public FrameInfo(AnimationFrame frame) {
    }

    /**
     * Fields are read in the fixed order of the layout. A stream that ends early throws from
     * DataInputStream, leaving the fields read so far set.
     */
    public FrameInfo read(DataInputStream in, FontSettings settings) throws Exception {
        this.settings = settings;
        duration = in.readShort();
        frameId = in.readShort();
        frameIdEnabled = in.readBoolean();
        width = in.readShort();
        maxHeight = in.readShort();
        // A negative count makes this allocation throw NegativeArraySizeException.
        sprites = new SpriteAnimation[in.readShort()];
        for (int i = 0; i < sprites.length; i++) {
            sprites[i] = SpriteAnimation.read(in);
        }
        return this;
    }

    public SpriteAnimation[] getSprites() {
        return sprites;
    }

    /** Ticks the layer lasts, less one. */
    public int getLength() {
        return duration;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public short getMaxHeight() {
        return maxHeight;
    }

    public int getFrameId() {
        return frameId;
    }

    public boolean isFrameIdEnabled() {
        return frameIdEnabled;
    }

    public void draw(Graphics g, int x, int y, boolean flip, float scaleX, float scaleY) {
        // An alpha of -1 is passed unchanged to each sprite.
        draw(g, x, y, flip, scaleX, scaleY, (byte) -1);
    }

    void draw(Graphics g, int x, int y, boolean flip, float scaleX, float scaleY, byte alpha) {
        // Without settings, the sprite images are not set here before the sprites draw.
        if (settings != null) {
            SpriteAnimation.setFrames(settings.getSprites());
        }
        for (SpriteAnimation sprite : sprites) {
            sprite.draw(g, x, y, flip, scaleX, scaleY, alpha);
        }
    }

    public void dispose() {
        sprites = null;
        settings = null;
    }
}
