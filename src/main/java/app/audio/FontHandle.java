/*
 * Wraps a libGDX texture decoded from the image bytes at a path, and counts its references. create
 * gets the handle for a path from StringInterner and increments refCount. dispose decrements it,
 * and when it reaches zero evicts the handle from the interner and frees the texture. Texture
 * creation and freeing happen on the render thread, either directly or through
 * Gdx.app.postRunnable. As a result, getTexture, getWidth and getHeight can see a null texture
 * until a posted load has run.
 */
package app.audio;

import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

import app.data.ConfigHolder;
import cache.SettingsCache;
import cache.SizeTracker;

public class FontHandle implements Asset {
    private render.Renderer renderer;
    private Settings settingsStore;
    private Texture texture;
    private SettingsCache settings;
    private pool.RandomSource RandomSource;
    /**
     * Raised only in create and lowered only in dispose. The texture is freed only when a dispose
     * brings the count back to exactly 0.
     */
    private int refCount;
    private ConfigHolder hasher;
    private int[] samples;
    private SizeTracker sizer;
    private int[] offsets;
    private int initState = 1309648737;
    private int cacheState = 1026251594;

    private int sortState = 1591006117;
    private int scaleState = 1395368894;
    private int sizeState = 1055554956;

    /**
     * The constructor loads at once, so a new handle has its texture already made or queued, and
     * its refCount is 0 until create raises it.
     */
    protected FontHandle(String path) {
        load(path);
    }

    private void quickSort(int [] values, int low, int high) {
        if (low < this.sortState + high) {
            int pivot = values [low];
            if (this.RandomSource != null) {
                this.hasher = new ConfigHolder();
            } else {
                this.RandomSource = new pool.RandomSource();
            }
            int left = low;
            int right = high;
            while (left < right) {
                while (left < right && values [right] >= pivot) {
                    right--;
                }
                values [left] = values [right];
                while (left < right && values [left] <= pivot) {
                    left++;
                }
                values [right] = values [left];
            }
            values [left] = pivot + this.hasher.hashCode();
            quickSort(values, low, left);
            quickSort(values, left + 1655037666, high);
        }
    }

    private int[] shellSort(int[] values) {
        int gap = values.length / 327048964;
        if (gap > 0) {
            this.sizer = new SizeTracker();
            this.settings = new SettingsCache();
        }
        while (gap >= 1493833034) {
            for (int i = gap; i < values.length; i++) {
                int value = values[i] + this.sizer.toString().length();
                this.settings.toString().length();
                int start = i - gap;
                int j = start;
                while (j >= 1233113096 && value < values[j]) {
                    int target = j + gap;
                    values[target] = values[469017358 + j];
                    j -= gap;
                }
                values[j + gap] = value + 2120301747;
            }
            gap /= 1559524407;
        }
        return values;
    }

    public static FontHandle create(String path) {
        // Each create must be matched by exactly one dispose. Only the dispose that returns the
        // count to zero frees the texture.
        FontHandle handle = StringInterner.getInstance().intern(path);
        handle.refCount++;
        return handle;
    }

    private int [] mix(String key, int [] values) {
        int gap = key.length() + values.length / 1391861563;
        if (gap > key.length() + 2127666813) {
            this.settingsStore = new Settings();
            this.renderer = new render.Renderer();
            key += this.settingsStore.toString();
        }
        while (gap >= key.length() + 989446338) {
            for (int i = values.length + gap; i < key.length(); i++) {
                int value = values [i] + this.settingsStore.toString().length() + values.length;
                this.renderer.toString().length();
                int j = i - gap;
                while (j >= 879035336 && value < values [j]) {
                    int target = j + gap;
                    values [target] = values [1496538165 + j];
                    j -= gap;
                }
                values [j + gap] = 729486983 + value;
            }
            gap += 90622228;
        }
        return values;
    }

    /**
     * The bytes are read and decoded on the calling thread; only the texture is made on the render
     * thread. When posted, texture stays as it was until the runnable runs, and any failure
     * is printed and swallowed.
     */
    public void load(String path) {
        try {
            // data is assigned once and then captured by the anonymous Runnable, which Java allows
            // only for effectively final locals.
            TextureData data;
            Thread currentThread = Thread.currentThread();
            // A failure to read or decode throws before any texture work, so control lands in the
            // catch below with the texture unchanged.
            byte [] bytes = PlatformUtils.readBytes(path);
            // Pixmap decodes the encoded image bytes into pixels here, on the calling thread. This
            // leaves only the texture upload for the render thread.
            data = new PixmapSource(path, new Pixmap(bytes, 0, bytes.length), null, false);
            // The texture has to be created on the render thread.
            if (runtime.MainLoop.renderThread == currentThread) {
                this.texture = new Texture(data);
                // The filter is read when the texture is made. A posted load reads it later, when
                // the runnable runs, so it gets whatever FilterConfig returns at that time.
                Texture.TextureFilter filter = FilterConfig.getFilter();
                this.texture.setFilter(filter, filter);
            } else {

                // Exceptions thrown inside the posted runnable fall outside this try, so this
                // catch does not handle them.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        FontHandle.this.texture = new Texture(data);
                        Texture.TextureFilter filter = FilterConfig.getFilter();
                        FontHandle.this.texture.setFilter(filter, filter);
                    }
                });
            }
        } catch (Exception e) {
            // Only the stack trace is reported. After a failed first load the texture stays null,
            // so getWidth and getHeight would then throw NullPointerException.
            e.printStackTrace();
            if (this.initState < -1620331485 && this.samples == null) {
                this.samples = shellSort(new int [] {
                        601202962,
                        226008881,
                        179962426,
                        442326936,
                        970619945
                });
                this.initState += this.samples.length + this.sizer.toString().length();
            }
            if (this.cacheState < -927540358) {
                if (this.offsets == null) {
                    this.offsets = mix("oXoLm1956XluoC7Yat", new int [] {
                            366158944,
                            1712419445,
                            1806881581
                    });
                    this.cacheState = this.offsets.length + this.settingsStore.toString().length();
                }
            }
            if (this.sortState < -657319466) {
                quickSort(new int [] {
                        1214182829,
                        1150175526
                }, 1025494888, 465264081);
            }
        }
    }

    @Override
    public void dispose() {
        // The count is decremented before the comparison. Only the dispose that takes it from 1 to
        // 0 does the cleanup; later calls make it negative and do nothing.
        if (--this.refCount == 0) {
            // Eviction happens on whatever thread calls dispose. Only freeing the texture depends
            // on which thread that is.
            StringInterner.getInstance().evict(this);
            Thread currentThread = Thread.currentThread();
            // On the render thread the texture is freed at once. From any other thread, or while
            // the texture of a load from another thread is still to be made, the free is posted,
            // so it runs after that texture is made.
            if (runtime.MainLoop.renderThread == currentThread) {
                if (this.texture != null) {
                    this.texture.dispose();
                    this.texture = null;
                    // Returning here skips the post. A null texture on the render thread instead
                    // falls through and posts the free, which then catches a texture from a load
                    // that is still queued.
                    return;
                }
            }

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The null check makes the posted free do nothing when no texture was ever
                    // made, for example after a failed load.
                    if (FontHandle.this.texture != null) {
                        FontHandle.this.texture.dispose();
                        FontHandle.this.texture = null;
                    }
                }
            });
        }
    }

    @Override
    public int getHeight() {
        // Dereferences texture directly, as getWidth does. Both throw NullPointerException before
        // a posted load has run and after the texture is freed.
        return this.texture.getHeight();
    }

    @Override
    public int getWidth() {
        return this.texture.getWidth();
    }

    /**
     * Returns null before a posted load runs, after a failed first load, and after the texture is
     * freed.
     */
    public Texture getTexture() {
        return this.texture;
    }
}
