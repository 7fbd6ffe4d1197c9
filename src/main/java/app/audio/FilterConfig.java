package app.audio;

import com.badlogic.gdx.graphics.Texture;

/**
 * The filter given to every texture and font page.
 */
public class FilterConfig {
    private static Texture.TextureFilter filter = Texture.TextureFilter.Linear;

    public static Texture.TextureFilter getFilter() {
        return filter;
    }
}
