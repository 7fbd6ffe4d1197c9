package app.audio;

import com.badlogic.gdx.graphics.Texture;

/**
 * The filter given to every texture and font page. The first commit names none: libGDX's default.
 */
public class FilterConfig {
    public static Texture.TextureFilter getFilter() {
        return Texture.TextureFilter.Nearest;
    }
}
