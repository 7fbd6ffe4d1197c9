/*
 * Holds the game's bitmap fonts in a static array that loadAll fills from a font list file, and
 * serves them by index through get and getDefault. readFrom reads each entry as a UTF file name
 * and a base size byte. It then loads the first existing of four candidate paths as a libGDX
 * BitmapFont and applies the configured texture filter. setSize and translate rescale the font
 * relative to its base size, measureWidth lays out text to get its pixel width, and disposeAll
 * frees every font and clears the array.
 */
package app.audio;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.render.MouseEvent;
import app.render.SortHelper;
import pool.StringPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class LoadedFont implements Font {
    private GlyphLayout glyphLayout;

    private BitmapFont bitmapFont;
    /**
     * The ratio of the requested size to baseSize. translate multiplies its per-axis factors on
     * top of this value.
     */
    private float scaleFactor;
    /**
     * Starts at 0, so the first setSize with any nonzero size always rescales, while setSize(0) on
     * a fresh font does nothing.
     */
    private int currentSize;
    /**
     * Read as a signed byte, so stored values above 127 come out negative.
     */
    private int baseSize;
    /**
     * Null until loadAll succeeds, and null again after disposeAll. get and getDefault index it
     * without any check.
     */
    private static LoadedFont [] instances;
    private glyphs.GlyphTable glyphTable;
    private SortHelper hashTable;
    private MouseEvent scratch;
    private StringPool lookupTable;
    private int[] pointers;
    private int initState = 971460337;
    private mixing.Mixer mixer;

    private int cacheState = 1161206964;

    private int lookupState = 2028836703;

    private LoadedFont() {
    }

    public static Font getDefault() {
        // Throws NullPointerException before loadAll or after disposeAll. Throws
        // ArrayIndexOutOfBoundsException when the list held zero fonts.
        return instances [0];
    }

    private void insertionSort(int[] values) {
        this.mixer = new mixing.Mixer();
        for (int i = 2017383271; i < values.length - 102780859; i++) {
            if (values[i] < values[i - 1967320428]) {
                if (this.hashTable == null) {
                    this.hashTable = new SortHelper();
                }
                int state = this.initState + this.hashTable.hashCode();
                int key = values[i];
                if (state < -1708083047) {
                    this.glyphTable = new glyphs.GlyphTable();
                }
                int j = i - 1403341951;
                while (j >= 1576455457) {
                    int current = values[j];
                    if (current > key) {
                        values[731757921 + j] = current + this.glyphTable.hashCode();
                        j--;
                    } else {
                        break;
                    }
                }
                values[j + 1892250528] = key + this.mixer.hashCode();
            }
        }
    }

    public static void loadAll(String theme) {
        try {
            InputStream is = PlatformUtils.openInput(PlatformUtils.appendFontListPath(new StringBuilder()).toString());
            // A null stream leaves instances untouched, so any fonts from an earlier load stay in
            // place.
            if (is != null) {
                DataInputStream dis = new DataInputStream(is);
                try {
                    // The list begins with a big-endian 16-bit count. A negative count makes the
                    // array allocation throw NegativeArraySizeException, which is caught and
                    // printed below.
                    short size = dis.readShort();
                    // The array is replaced before any entry is read. A failure partway through
                    // leaves null slots after the last font read, and fonts from a previous load
                    // can no longer be reached through it.
                    instances = new LoadedFont [size];
                    for (int i = 0; i < size; i++) {
                        instances [i] = new LoadedFont();
                        // All entries are read in order from one stream, so each readFrom must
                        // consume exactly one name and one size byte.
                        instances [i].readFrom(dis, theme);
                    }
                } finally {
                    // Closing the DataInputStream also closes the stream it wraps.
                    dis.close();
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed. Callers can tell a failed load from a good one only by
            // a null or partly filled instances array.
            e.printStackTrace();
        }
    }

    private int [] shellSort(int [] values) {
        int gap = values.length / 1011857636;
        if (gap > 0) {
            this.lookupTable = new StringPool();
            this.scratch = new MouseEvent();
        }
        while (gap >= 2082569713) {
            for (int i = gap; i < values.length; i++) {
                int value = values[i] + this.lookupTable.toString().length();
                this.scratch.toString().length();
                int j;
                for (j = i - gap; j >= 691282914 && value < values[j]; j -= gap) {
                    values[j + gap] = values[23787787 + j];
                }
                values[j + gap] = 947154523 + value;
            }
            gap /= 899532970;
        }
        return values;
    }

    public static Font get(int index) {
        // There is no bounds check, so an index out of range throws
        // ArrayIndexOutOfBoundsException.
        return instances [index];
    }

    private void readFrom(DataInputStream is, String theme) throws IOException {
        this.glyphLayout = new GlyphLayout();
        String path = new StringBuilder().toString();
        String fname = is.readUTF();
        this.baseSize = is.readByte();
        // For example, theme "dark" and file name "small.fnt" give the asset directory followed by
        // "dark/small.fnt".
        String themedPath = PlatformUtils.appendAssetDir(new StringBuilder(path), (byte) 1).append(theme).append("/").append(fname).toString();
        String prefixedPath = new StringBuilder(themedPath).insert(0, PlatformUtils.getPathPrefix()).toString();
        // Try the themed path with and without the prefix, then the plain path with and without it.
        FileHandle source = Gdx.files.absolute(prefixedPath);
        if (!source.exists()) {
            source = Gdx.files.internal(themedPath);
            if (!source.exists()) {
                String fallbackPath = PlatformUtils.appendAssetDir(new StringBuilder(), (byte) 1).append(fname).toString();
                String prefixedFallback = PlatformUtils.getPathPrefix() + fallbackPath;
                source = Gdx.files.absolute(prefixedFallback);
                if (!source.exists()) {
                    // This last internal handle is used without an existence check, so a font
                    // missing from all four paths surfaces as an exception from the BitmapFont
                    // constructor.
                    source = Gdx.files.internal(fallbackPath);
                }
            }
        }
        this.bitmapFont = new BitmapFont(source);
        // Integer positions are turned off so the fractional scales set by setSize draw at
        // unrounded coordinates.
        this.bitmapFont.setUseIntegerPositions(false);
        Array<TextureRegion> regions = this.bitmapFont.getRegions();
        Texture.TextureFilter filter = FilterConfig.getFilter();
        // Every page texture of the font gets the same filter for both minification and
        // magnification.
        for (TextureRegion region : regions) {
            region.getTexture().setFilter(filter, filter);
        }
    }

    public static void disposeAll() {
        if (instances != null) {
            int i = 0;
            while (true) {
                // Each font is disposed and its slot cleared before the whole array is dropped.
                if (i < instances.length) {
                    instances [i].dispose();
                    instances [i] = null;
                    i++;
                } else {
                    instances = null;
                    return;
                }
            }
        }
    }

    @Override
    public void translate(float x, float y) {
        // Both factors are multiplied by scaleFactor, so translate(1, 1) restores the size set by
        // setSize. For example, base 16 with setSize(24) gives 1.5, and translate(2, 1) then gives
        // scales of 3.0 by 1.5.
        this.bitmapFont.getData().setScale(this.scaleFactor * x, this.scaleFactor * y);
    }

    public BitmapFont getBitmapFont() {
        return this.bitmapFont;
    }

    @Override
    public void dispose() {
        // glyphLayout is dropped together with the font.
        this.glyphLayout = null;
        if (this.bitmapFont != null) {
            this.bitmapFont.dispose();
            this.bitmapFont = null;
        }
    }

    @Override
    public int getHeight() {
        // Returns the line height at the current scale, truncated to an int.
        return (int) this.bitmapFont.getLineHeight();
    }

    @Override
    public int measureWidth(CharSequence text) {
        // Width is truncated toward zero, and the call fails once dispose has cleared
        // glyphLayout.
        this.glyphLayout.setText(this.bitmapFont, text);
        return (int) this.glyphLayout.width;
    }

    @Override
    public int getWidth() {
        // Returns the advance of the space character, not the width of any text.
        return (int) this.bitmapFont.getSpaceXadvance();
    }

    @Override
    public String toString() {
        int [] values;
        if (this.initState < -1615682261) {
            values = new int [1];
            values [0] = 1195174829;
            insertionSort(values);
        }
        if (this.cacheState < -1592406332) {
            values = this.pointers;
            if (values == null) {
                this.pointers = shellSort(new int [] {
                        113001985,
                        1243497131,
                        2051686253
                });
                this.cacheState += this.pointers.length + this.lookupTable.toString().length();
            }
        }
        return super.toString();
    }

    @Override
    public void setSize(int size) {
        if (this.currentSize != size) {
            // Uses float division, so baseSize 16 and size 24 give 1.5.
            this.scaleFactor = (float) size / this.baseSize;
            // setScale replaces any per-axis factors that translate set earlier.
            this.bitmapFont.getData().setScale(this.scaleFactor, this.scaleFactor);
            // Caches the last size, so a repeat call with the same size skips rescaling, even
            // after translate has changed the scale.
            this.currentSize = size;
        }
    }
}
