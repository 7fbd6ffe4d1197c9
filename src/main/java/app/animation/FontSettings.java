/*
 * Pairs the sprite images with the font sheets. Both arrays are kept as given and returned as is,
 * so every caller shares them.
 */
package app.animation;

import app.slot.SpriteData;

/**
 * The game's image and font set: the sprite images that sheet layers draw from, and the sheets
 * used as number fonts.
 */
public class FontSettings {
    private final SpriteData[] sprites;
    private final AnimationSheet[] fonts;

    public FontSettings(SpriteData[] sprites, AnimationSheet[] fonts) {
        this.sprites = sprites;
        this.fonts = fonts;
    }

    public SpriteData[] getSprites() {
        return sprites;
    }

    public AnimationSheet[] getFonts() {
        return fonts;
    }
}
