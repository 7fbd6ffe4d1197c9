/*
 * Holds a static Context set by init and uses it to find the app's directories, open game files
 * and build asset path strings. Every lookup goes through openStream, which tries a regular file
 * under dataDir before the assets and turns any IOException into null. open turns that null into
 * an exception, and readBytes and readFile drain streams through readAll. The path builders append
 * to the caller's StringBuilder and return it so calls can be chained. init must run before any
 * call that touches the Context.
 */
package app.audio;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The game's files. A name is looked up first under the data directory (the app's files
 * directory, where records live and the updater downloads), then among the packaged assets.
 * The folders and file names below are the ones the shipped assets use.
 */
public class PlatformUtils {
    /** The game's data streams: [0] the display header, [1] the updater's URL config. */
    public static final String[] streamNames = {"data/display.dat", "data/update.dat"};
    /**
     * This is the same array object as streamNames, not a copy, so an element changed through
     * either name shows through both.
     */
    public static final String[] paths = streamNames;
    /** Prefixes of packaged files; [0] is the asset root. */
    public static final String[] prefixes = {""};
    /** Asset folders by type; 1 holds the fonts. */
    private static final String[] assetDirs = {"data/", "font/"};

    /**
     * Null until init runs, so any method that reaches it before then throws NullPointerException.
     */
    private static Context context;

    public static void init(Context ctx) {
        // A static field outlives any activity, so the application context is kept when there is
        // one, with ctx itself as the fallback.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The build timestamp from the display header; nothing reads it back, so it is not kept. */
    public static void setTimestamp(long time) {
    }

    /** The data directory, ending in '/'. */
    public static String dataDir() {
        return context.getFilesDir().getAbsolutePath() + '/';
    }

    public static String getPathPrefix() {
        return dataDir();
    }

    public static String cachePath() {
        return context.getCacheDir().getAbsolutePath() + '/';
    }

    public static String externalPath() {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used in that case.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + '/';
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + '/';
    }

    /** A file under the data directory; it may not exist. */
    public static File resolveFile(String name) {
        // Any name is accepted, including names with subfolders such as data/update.dat, and
        // nothing is checked or created.
        return new File(dataDir(), name);
    }

    /** A file under the data directory to write to; its folders are made. */
    public static File getFile(String name) {
        File file = resolveFile(name);
        File parent = file.getParentFile();
        // Only missing parent folders are made; the file itself is left for the caller to create.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    public static void removeFile(String name) {
        // File.delete signals failure by returning false, which is ignored, so deleting a missing
        // file is not an error.
        resolveFile(name).delete();
    }

    /** The bytes of a file in the data directory, or null when there is none. */
    public static byte[] readFile(String name) {
        File file = resolveFile(name);
        // isFile is false both for a missing name and for a directory, so both cases return null.
        if (!file.isFile()) {
            return null;
        }
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The bytes of a game file (data directory, else asset), or null when there is none. */
    public static byte[] readBytes(String name) {
        try {
            InputStream in = openStream(name);
            // openStream signals absence with null, which is passed through as null rather than as
            // an empty array.
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A game file (data directory, else asset), or null when there is none. */
    public static InputStream openStream(String name) {
        try {
            File file = resolveFile(name);
            // A data-directory copy hides the asset of the same name, so a downloaded
            // data/update.dat is read in place of the packaged one.
            if (file.isFile()) {
                return new FileInputStream(file);
            }
            // AssetManager.open throws for an unknown asset, and the catch below turns that into
            // null.
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream openInput(String name) {
        return openStream(name);
    }

    public static InputStream open(String name) throws IOException {
        // Unlike openStream, a missing file becomes a FileNotFoundException that names it.
        InputStream in = openStream(name);
        if (in == null) {
            throw new FileNotFoundException(name);
        }
        return in;
    }

    /** A packaged asset only. */
    public static InputStream openAsset(String dir, String name) throws IOException {
        // dir and name are joined as given, so dir needs its trailing '/', as the assetDirs
        // entries have.
        return context.getAssets().open(dir + name);
    }

    /** No third-party data source here, so the caller's default comes back. */
    public static Object call(String key, String data) {
        // key is ignored.
        return data;
    }

    public static StringBuilder appendAssetDir(StringBuilder sb, byte type) {
        // type indexes assetDirs: 0 gives data/ and 1 gives font/, while any other value throws
        // ArrayIndexOutOfBoundsException.
        return sb.append(assetDirs[type]);
    }

    public static StringBuilder appendFontListPath(StringBuilder sb) {
        // The result is font/fonts.dat.
        return appendAssetDir(sb, (byte) 1).append("fonts.dat");
    }

    public static StringBuilder appendPngPath(StringBuilder sb, String name) {
        return sb.append(name);
    }

    public static StringBuilder appendPath(StringBuilder sb, String name) {
        return sb.append(name);
    }

    /** Image file of a sprite with a positive index. */
    public static StringBuilder positivePath(StringBuilder sb, short index) {
        // Index 12 gives 12.png, and no folder is put in front.
        return sb.append(index).append(".png");
    }

    /** Image file of a sprite with a zero or negative index. */
    public static StringBuilder negativePath(StringBuilder sb, short index) {
        // The sign is dropped and an 'n' is put in front: -3 gives n3.png and 0 gives n0.png.
        // Because -index is computed as an int, -32768 gives n32768.png.
        return sb.append('n').append(-index).append(".png");
    }

    /** The name table of a scene. */
    public static StringBuilder appendSlotName(StringBuilder sb, int sceneId) {
        // Scene 7 gives scene/7.names.
        return sb.append(PathResolver.folders[4]).append(sceneId).append(".names");
    }

    /** The name of a scene. */
    public static StringBuilder appendSlotSuffix(StringBuilder sb, int sceneId) {
        // Scene 7 gives scene7, with no folder and no extension.
        return sb.append("scene").append(sceneId);
    }

    /**
     * The stream is closed in finally even when a read throws, so callers hand ownership of it to
     * this method.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The loop stops at the -1 that marks end of stream; the buffer size only sets how
            // much is copied per chunk.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
