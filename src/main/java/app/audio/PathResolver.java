/*
 * Appends relative paths to a StringBuilder the caller passes in and returns that same builder, so
 * calls can be chained. Nothing is cleared first, so the builder must be empty or already hold the
 * prefix it needs.
 */
package app.audio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Paths of the sprite bank's files: the bank header, the scene slot files and the per-frame
 * sprite files under folders[5].
 */
public class PathResolver {
    /** Folders by resource type: [4] scene slots, [5] sprite frames and their images. */
    public static final String[] folders = {"data/", "font/", "sound/", "image/", "scene/", "sprite/"};

    /** The sprite bank header. */
    public static StringBuilder createBuilder(StringBuilder sb) {
        return sb.append(folders[5]).append("bank.dat");
    }

    /** The slot file of scene no. */
    public static StringBuilder appendIndex(StringBuilder sb, int no) {
        return sb.append(folders[4]).append(no).append(".dat");
    }

    /** The file name of sprite frame i, relative to folders[5]. */
    public static StringBuilder appendInt(StringBuilder sb, int i) {
        // No folder is added, so a builder that already holds sprite/ and i of 4 ends as
        // sprite/4.dat.
        return sb.append(i).append(".dat");
    }

    public static InputStream open(String path) throws IOException {
        // A missing file throws FileNotFoundException here instead of giving null.
        return PlatformUtils.open(path);
    }
}
