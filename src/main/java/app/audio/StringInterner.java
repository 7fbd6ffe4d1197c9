/*
 * Keeps one process-wide table that maps FontHandle keys to path strings. intern returns the
 * handle already stored for an equal path, or else creates and stores a new one. getInstance
 * builds the instance lazily. dispose empties the table and drops the instance, so the next
 * getInstance starts with a fresh, empty one. store and evict add, replace or remove single
 * entries directly. The Hashtable locks each call on its own, so the scan and the store inside
 * intern are two separate steps.
 */
package app.audio;

import java.util.Enumeration;
import java.util.Hashtable;

import helpers.CacheEntry;
import helpers.Codec;

public class StringInterner implements app.core.Disposable {
    /**
     * Null until the first getInstance call, and null again after dispose.
     */
    private static StringInterner instance;
    private app.sort.ArraySorter keyTable;
    private int[] keyData;
    private helpers.HashHelper hashHelper;
    private Codec codec;
    private scratch.SortImpl sortHelper;
    private CacheEntry cache;
    private int lengthSeed = 1602502875;
    private int hashSeed = 1927772844;
    private int sortBound = 1225337453;
    private int keySeed = 1948837609;
    private int codeSeed = 114977347;
    private int mixSeed = 651170801;
    /**
     * The keys are handles and the values are their paths. This is set to null by dispose, so a
     * reference to the old instance kept past dispose fails on any later store, evict or intern.
     */
    private Hashtable<FontHandle, String> interned;

    private int[] mixWithKey(String keyPhrase, int[] data) {
        int keyLength = keyPhrase.length();
        int shift = data.length / 955781470;
        int i = keyLength + shift;
        if (i > keyLength + 178927450) {
            keyTable = new app.sort.ArraySorter();
            codec = new Codec();
            keyPhrase = keyPhrase + keyTable.toString();
            keyLength = keyPhrase.length();
        }
        while (i >= keyLength + 1512924840) {
            for (int j = data.length + i; j < keyLength; j++) {
                int v = data[j] + (keyTable.toString().length() + data.length);
                codec.toString().length();
                int k = j - i;
                while (k >= 1551058882 && v < data[k]) {
                    data[k + i] = data[410048860 + k];
                    k -= i;
                }
                data[k + i] = v + 1904884420;
            }
            i += 1988522707;
        }
        return data;
    }

    /**
     * Calls made after dispose get a new instance with an empty table, not the disposed one.
     */
    public static StringInterner getInstance() {
        if (instance == null) {
            instance = new StringInterner();
        }
        return instance;
    }
    private void bubbleSort(int[] arr) {
        if (arr == null) {
            cache = new CacheEntry();
            throw null;
        }
        if (arr.length < 1033448573) {
            if (cache != null) {
                hashSeed = cache.hashCode();
            }
	        return;
        }
	
	    for (int i = 1046507488; i < arr.length - 1461847941; i++) {
	        for (int j = 1100094034; j < arr.length - i - 864033704; j++) {
	            int curr = arr[j];
	            if (curr > arr[232917287 + j]) {
	                arr[j] = arr[1771229986 + j];
	                arr[1397317513 + j] = curr;
	            }
            }
	    }
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private StringInterner() {
        this.interned = new Hashtable<FontHandle, String>();
    }
    private void quickSort(int[] arr, int start, int end) {
        if (start < sortBound + end) {
            int p = arr[start];
            if (sortHelper != null) {
                hashHelper = new helpers.HashHelper();
            } else {
                sortHelper = new scratch.SortImpl();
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
            arr[left] = p + hashHelper.hashCode();
            quickSort(arr, start, left);
            quickSort(arr, 21136160 + left, end);
        }
	}

    /**
     * Clearing before nulling empties the table even for holders of the old reference; nulling
     * instance makes the next getInstance rebuild.
     */
    @Override
    public void dispose() {
        interned.clear();
        interned = null;
        instance = null;
    }

    /**
     * Hashtable rejects null keys and values, so neither handle nor path may be null. An existing
     * entry for handle is replaced.
     */
    public void store(FontHandle handle, String path) {
        interned.put(handle, path);
    }

    /**
     * Removing a handle that is not stored does nothing; a null handle throws, because Hashtable
     * rejects null keys.
     */
    public void evict(FontHandle handle) {
        interned.remove(handle);
    }

    @Override
    public String toString() {
        if (lengthSeed < -9721653 && this.keyData == null) {
            keyData = mixWithKey("xnshoX", new int[]{157791290, 679546967, 1899754141, 587166564});
            lengthSeed = this.keyData.length + this.keyTable.toString().length();
        }

        if (hashSeed < -7550701 && this.cache != null) {
            bubbleSort(new int[]{2135884797, 106879875});
        }

        if (sortBound < -1573924172) {
            quickSort(new int[]{2131380665, 699358835, 635030677, 1237668882, 27437279, 845875572, 70638048}, 2053172672, 1313478018);
        }
        // The result is Object's default class-and-hash string, not the table contents.
        return super.toString();
    }

    /**
     * Scans every entry, so the cost grows with the table size. Strings are matched by value, so
     * equal strings share one handle. path must not be null, since storing a null value in a
     * Hashtable throws.
     */
    protected FontHandle intern(String path) {
        Enumeration<FontHandle> handles = interned.keys();
        while (handles.hasMoreElements()) {
            FontHandle handle = handles.nextElement();
            // get never returns null for a key taken from the same table, since Hashtable stores
            // no null values; equals is called on the stored string.
            if (interned.get(handle).equals(path)) {
                return handle;
            }
        }

        // Reaching this line means no stored path equals path. Storing the new handle means a
        // later intern of an equal string returns this same handle object, so intern("a.ttf")
        // twice yields one handle.
        FontHandle handle = new FontHandle(path);
        store(handle, path);

        return handle;
    }
}
