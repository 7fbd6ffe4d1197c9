package app.audio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Paths of the sprite bank's files: the bank header, the scene slot files and the per-frame
 * sprite files under extensions[5].
 */
public class PathResolver {
    /** Folders by resource type: [4] scene slots, [5] sprite frames and their images. */
    public static final String[] extensions = {"data/", "font/", "sound/", "image/", "scene/", "sprite/"};

    /** The sprite bank header. */
    public static StringBuilder createBuilder(StringBuilder sb) {
        return sb.append(extensions[5]).append("bank.dat");
    }

    /** The slot file of scene no. */
    public static StringBuilder appendIndex(StringBuilder sb, int no) {
        return sb.append(extensions[4]).append(no).append(".dat");
    }

    /** The file name of sprite frame i, relative to extensions[5]. */
    public static StringBuilder appendInt(StringBuilder sb, int i) {
        return sb.append(i).append(".dat");
    }

    public static InputStream open(String path) throws IOException {
        return PlatformUtils.open(path);
    }
}
