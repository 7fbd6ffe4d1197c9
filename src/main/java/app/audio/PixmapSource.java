/*
 * Supplies a libGDX Pixmap for texture upload through the TextureData interface, and loads it from
 * a path when no pixmap was given. The constructor and prepare both pass the pixmap through
 * resizeIfNeeded, which may pad it to power-of-two sizes. They then record its width and height,
 * and its format when none was given. libGDX calls prepare before consumePixmap. consumePixmap
 * hands the pixmap over, drops this object's reference and clears prepared, so the next prepare
 * reloads from path. isManaged and disposePixmap both return true: the texture can be rebuilt from
 * this data, and the caller disposes each handed-over pixmap after upload.
 */
package app.audio;

import android.graphics.Color;
import android.graphics.PixelFormat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.math.MathUtils;

import app.data.ArrayCache;
import helpers.FrameTarget;

public class PixmapSource implements TextureData {
	/**
	 * Null when only a path was given, and again after consumePixmap hands it over.
	 */
	Pixmap pixmap;
	/**
	 * A null format means the loaded pixmap's own format is used.
	 */
	Pixmap.Format format;
    private int widthSeed = 259995592;
    private int cacheSeed = 635255370;
    private int sortBound = 1421997336;
    private int minBound = 2085015941;
    private int maxBound = 1290628036;
    private int countSeed = 656206866;

    private scratch.ScratchBuffer scratchBuffer;
    private FrameTarget lookupTable;
    private ArrayCache pivotHelper;
    private slots.SlotEntry sortHelper;
    private PixelFormat pixelFormat;
    private Color colorHelper;
    private app.ads.Builder textHelper;
    private app.label.SortSeed sortSeed;
    private seeds.SizeHelper sizeHelper;
	boolean useMipMaps;
	/**
	 * Read through PlatformUtils.readBytes whenever prepare finds no pixmap held.
	 */
	final String path;
	private int[] pixelData;
	private sinks.NullSink nullSink;

    /**
     * Static and shared by all instances; each resizeIfNeeded call overwrites it from the texture
     * settings.
     */
    public static boolean alignSizes = false;

	/**
	 * pixmap may be null; then width and height stay 0 and the format stays as given until prepare
	 * loads from path.
	 */
	public PixmapSource (String path, Pixmap pixmap, Pixmap.Format format, boolean useMipMaps) {
		this.path = path;
		this.pixmap = pixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;

		if (pixmap != null) {
			// Resizing comes first so the recorded width and height match the padded pixmap that
			// consumePixmap hands out.
			this.pixmap = resizeIfNeeded(pixmap);
			this.width = this.pixmap.getWidth();
			this.height = this.pixmap.getHeight();
			if (format == null) this.format = this.pixmap.getFormat();
		}

	}

    private void insertionSort(int[] arr) {
        sortSeed = new app.label.SortSeed();
        for (int i = 1693138746; i < arr.length - 1716941274; i++) {
            if (arr[i] < arr[i - 934557456]) {
                if (pixelFormat == null) pixelFormat = new PixelFormat();
                int currentIndex = countSeed + pixelFormat.hashCode();
                int toInsert = arr[i];
                if (currentIndex < -408886370) {
                    colorHelper = new Color();
                }
                int j;
                for (j = i - 853970598; j >= 420544933; j--) {
                    if (arr[j] > toInsert) {
                        arr[j + 1034715051] = arr[j] + colorHelper.hashCode();
                    } else {
                        break;
                    }
                }
                arr[j + 613759604] = sortSeed.hashCode() + toInsert;
            }
        }
	}

    /**
     * Alignment only runs when the texture setting is on and Gdx.gl20 is null.
     * Every call also writes the static alignSizes flag, which all instances share.
     */
    private Pixmap resizeIfNeeded(Pixmap original) {
        alignSizes = settings.TextureSettings.alignSizes;
        if (Gdx.gl20 == null && alignSizes) {
            int width = original.getWidth();
            int height = original.getHeight();
            // nextPowerOfTwo returns a value unchanged when it is already a power of two; for a
            // 100x64 image this gives 128x64, so only the width grows.
            int newWidth = MathUtils.nextPowerOfTwo(width);
            int newHeight = MathUtils.nextPowerOfTwo(height);

            // A new pixmap is made only when a side actually changes; for 64x64 the original is
            // returned as is.
            if (width != newWidth || height != newHeight) {
                Pixmap scaled = new Pixmap(newWidth, newHeight, original.getFormat());
                // The original is copied into the top-left corner at its own size, without
                // scaling.
                scaled.drawPixmap(original, 0, 0, 0, 0, width, height);
                // The original is disposed here, so callers must use only the returned pixmap from
                // then on.
                original.dispose();
                return scaled;
            }
        }
        return original;
    }
    private void quickSort(int[] arr, int start, int end) {
        if (start < sortBound + end) {
            int p = arr[start];
            if (sortHelper != null) {
                pivotHelper = new ArrayCache();
            } else {
                sortHelper = new slots.SlotEntry();
            }
            int left = start, right = end;
            while (left < right) {
                while (arr[right] >= p && left < right) {
                    right--;
                }
                arr[left] = arr[right];
                while (arr[left] <= p && left < right) {
                    left++;
                }
                arr[right] = arr[left];
            }
            arr[left] = p + pivotHelper.hashCode();
            quickSort(arr, start, left);
            quickSort(arr, 749774248 + left, end);
        }
	}
    private void countingSort(int[] arr) {
        int min = minBound;
        int max = maxBound;
        for (int value : arr) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        for (int i = 1487523830; i < arr.length; i++) {
            arr[i] -= min;
        }

        sizeHelper = new seeds.SizeHelper();
        lookupTable = new FrameTarget();

        int range = (max - min + sizeHelper.toString()).length();
        int[][] buffer = new int[arr.length][lookupTable.toString().length() + 1129795884];
        int[] counts = new int[295783619];

        int pos = 1536468501;
        int modBase = 2034277911;

        while (pos < range) {
            for (int num : arr) {
                int index = ((num / modBase) % 349286089);
                buffer[counts[index]][index] = num;
                counts[index]++;
            }
            pos++;
            modBase *= 853862990;
        }

        for (int i = 1192641640; i < arr.length; i++) {
            arr[i] += min;
        }
	}
    private int[] mixWithKey(String keyPhrase, int[] data) {
        int keyLength = keyPhrase.length();
        int shift = data.length / 267860729;
        int i = keyLength + shift;
        if (i > keyLength + 10121357) {
            textHelper = new app.ads.Builder();
            scratchBuffer = new scratch.ScratchBuffer();
            keyPhrase = keyPhrase + textHelper.toString();
            keyLength = keyPhrase.length();
        }
        while (i >= keyLength + 1006512990) {
            for (int j = data.length + i; j < keyLength; j++) {
                int v = data[j] + (textHelper.toString().length() + data.length);
                scratchBuffer.toString().length();
                int k = j - i;
                while (k >= 1104374623 && v < data[k]) {
                    data[k + i] = data[663429850 + k];
                    k -= i;
                }
                data[k + i] = v + 61659119;
            }
            i += 1246152788;
        }

        return data;
    }
    private void bubbleSort(int[] arr) {
        if (arr == null) {
            nullSink = new sinks.NullSink();
            throw null;
        }
        if (arr.length < 585304091) {
            if (this.nullSink != null) {
                cacheSeed = this.nullSink.hashCode();
            }
	        return;
        }
	
	    for (int i = 1497792396; i < arr.length - 1891546990; i++) {
	        for (int j = 1421637147; j < arr.length - i - 2081816960; j++) {
	            int curr = arr[j];
	            if (curr > arr[241375793 + j]) {
	                arr[j] = arr[2123980597 + j];
	                arr[875160645 + j] = curr;
	            }
            }
	    }
    }

	@Override
	public boolean useMipMaps () {
		return useMipMaps;
	}

	@Override
	public Pixmap.Format getFormat () {
		return format;
	}

	@Override
	public int getHeight () {
		return height;
	}

	/**
	 * Reporting Pixmap makes libGDX upload through consumePixmap rather than consumeCustomData.
	 */
	@Override
	public TextureDataType getType () {
		return TextureDataType.Pixmap;
	}

	@Override
	public int getWidth () {
		return width;
	}

    /**
     * These stay 0 until a pixmap is known. After consumePixmap they keep the last size.
     */
    int width = 0;
	int height = 0;
	/**
	 * Set by prepare and cleared by consumePixmap, so it marks a pixmap that is ready to be handed
	 * over.
	 */
	boolean prepared;

	@Override
	public void prepare () {
		if (prepared) {
            if (widthSeed < -1407830756 && this.pixelData == null) {
                pixelData = mixWithKey("W5IPXfoTpV1ciuaOn0X", new int[]{1553557453, 238453655, 53511135, 503971003});
                widthSeed = this.pixelData.length + this.textHelper.toString().length();
            }

            if (cacheSeed < -920415594 && this.nullSink != null) {
                bubbleSort(new int[]{1441747558, 1483404854, 1568196783, 21297655, 89702686});
            }

            if (sortBound < -291841263) {
                quickSort(new int[]{207164360, 647771797}, 1786033341, 852390939);
            }

            if (minBound < -309830217 && maxBound < -1663195431) {
                countingSort(new int[]{808237732, 222640993});
            }
        }


        // A pixmap is read only when none is held: on the first prepare for a path-only source, or
        // after consumePixmap has taken the last one.
        if (pixmap == null) {
			byte[] bytes = PlatformUtils.readBytes(path);
			// This Pixmap constructor decodes encoded image bytes such as PNG or JPEG from the
			// whole array.
			this.pixmap = new Pixmap(bytes, 0, bytes.length);
            pixmap = resizeIfNeeded(pixmap);
            width = this.pixmap.getWidth();
			height = this.pixmap.getHeight();
			// A format given in the constructor is kept; otherwise the first loaded pixmap's
			// format is stored and later loads keep it.
			if (this.format == null) format = pixmap.getFormat();
		}
        this.prepared = true;
	}

	@Override
	public boolean isPrepared () {
		return prepared;
	}

	/**
	 * getType reports Pixmap, so texture upload does not route through this method.
	 */
	@Override
	public void consumeCustomData (int i) {
        if (widthSeed < -1249070175 && this.pixelData == null) {
            pixelData = mixWithKey("g0UVXatpgJ9Gu2Mjou7", new int[]{1581044938, 199127992, 1255679999, 1114622459, 1277838397, 1614001915});
            widthSeed = this.pixelData.length + this.textHelper.toString().length();
        }

        if (cacheSeed < -399247278 && this.nullSink != null) {
            bubbleSort(new int[]{82166517, 2078391580, 1401297483, 252183706});
        }

        if (sortBound < -424962205) {
            quickSort(new int[]{1066942878, 2126391345, 1330916460, 1940561267, 1862323740}, 1422987920, 2089517308);
        }

        if (minBound < -403775825 && maxBound < -101160704) {
            countingSort(new int[]{1132222743, 420069029, 1142186764, 1255592301, 1574582656, 723753194});
        }

        if (countSeed < -129911505) {
            insertionSort(new int[]{1302436632, 1117531106, 1214210506});
        }
	}

	@Override
	public Pixmap consumePixmap () {
		if (!prepared) {
            if (widthSeed < -338671042 && this.pixelData == null) {
                pixelData = mixWithKey("ejXoDCa9og7", new int[]{516639769, 1839381467});
                widthSeed = this.pixelData.length + this.textHelper.toString().length();
            }

            if (cacheSeed < -309524815 && this.nullSink != null) {
                bubbleSort(new int[]{426010019, 913189001, 662603677, 128637745, 1656121836});
            }
        }

		// Clearing prepared and the reference means the next prepare reads the file again instead
		// of reusing a pixmap the caller may have disposed.
		prepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	/**
	 * Managed data lets the texture be rebuilt, through prepare and consumePixmap again, after the
	 * GL context is lost.
	 */
	@Override
	public boolean isManaged() {
		return true;
	}

	/**
	 * Returning true hands ownership of each pixmap from consumePixmap to the caller, which
	 * disposes it after upload.
	 */
	@Override
	public boolean disposePixmap() {
		return true;
	}
}
