/*
 * Always returns Nearest, so textures using it sample the nearest texel without smoothing.
 */
package app.audio;

import com.badlogic.gdx.graphics.Texture;

/**
 * The filter given to every texture and font page: libGDX's default, as no other is named.
 */
public class FilterConfig {
    public static Texture.TextureFilter getFilter() {
        return Texture.TextureFilter.Nearest;
    }
}
