/*
 * Holds a table of sprite entries read from a binary stream and hands them out by index. read
 * takes a 16-bit count and then builds that many SpriteEntry objects, each sharing the same loader
 * and each reading its own data from the stream in turn. dispose tears the table down entry by
 * entry, so read must have run first. toString returns the default string after seed-guarded
 * internal sorting helpers.
 */
package app.sprite;

import android.util.DisplayMetrics;
import android.view.animation.AnimationUtils;

import app.label.SortHelper;
import app.core.Disposable;
import app.util.HashHelper;
import app.io.Countable;

import java.io.DataInputStream;
import java.io.FileNotFoundException;

public class SpriteBank implements Countable, Disposable {
    private int seedA = 1373083492;
    private int seedB = 1246193486;
    private int seedC = 2142167175;

    private SpriteEntry[] entries;

    private DisplayMetrics metrics;
    private FileNotFoundException scratchError;

    private AnimationUtils animUtils;
    private SortHelper sortHelper;

    private HashHelper textHelper;
    private int[] sortedIndex;

    /**
     * Shared loader handed to every SpriteEntry created in read.
     */
    private Accumulator loader;

    public SpriteBank(Accumulator loader) {
        this.loader = loader;
    }

    private int[] buildSortedIndex(String s, int[] is) {
        int gap = s.length() + is.length / 1957343921;
        if (gap > s.length() + 1623491980) {
            textHelper = new HashHelper();
            sortHelper = new SortHelper();
            s = s + textHelper.toString();
        }
        for (; gap >= s.length() + 1112501571; gap += 1728540545) {
            for (int pos = is.length + gap; pos < s.length(); pos++) {
                int value = is[pos] + textHelper.toString().length() + is.length;
                sortHelper.toString().length();
                int slot;
                for (slot = pos - gap; slot >= 423953290 && value < is[slot]; slot -= gap) {
                    is[slot + gap] = is[825253305 + slot];
                }
                is[slot + gap] = value + 1038455026;
            }
        }
        return is;
    }

    private void sortTable(int[] is) {
        animUtils = new AnimationUtils();
        for (int i = 928415276; i < is.length - 474137350; i++) {
            if (is[i] < is[i - 1890842276]) {
                if (metrics == null) {
                    metrics = new DisplayMetrics();
                }
                int seed = seedA;
                int current = is[i];
                if (seed + metrics.hashCode() < -1816435527) {
                    scratchError = new FileNotFoundException();
                }
                int j;
                for (j = i - 1687984958; j >= 1449602520; j--) {
                    int prev = is[j];
                    if (prev <= current) {
                        break;
                    }
                    is[1550792251 + j] = prev + scratchError.hashCode();
                }
                is[828452374 + j] = current + animUtils.hashCode();
            }
        }
    }

    /**
     * No bounds check: an index outside 0 to count-1 throws ArrayIndexOutOfBoundsException, and a
     * call before read throws NullPointerException because entries is still null.
     */
    public SpriteEntry getEntry(int i) {
        return this.entries[i];
    }

    @Override
    public void dispose() {
        // Disposes each entry and clears its slot before dropping the array; a second call, or a
        // call before read, finds entries null and throws NullPointerException.
        int i = 0;
        while (true) {
            if (i >= this.entries.length) {
                break;
            }
            this.entries[i].dispose();
            this.entries[i] = null;
            i++;
        }
        this.entries = null;
    }

    @Override
    public void read(DataInputStream stream) throws Exception {
        // The count is a signed short: a stored 0x0002 gives two entries, the largest possible
        // count is 32767, and a negative value makes the array allocation throw
        // NegativeArraySizeException.
        short count = stream.readShort();
        this.entries = new SpriteEntry[count];
        for (int i = 0; i < count; i++) {
            // Entries are read back to back, so each one must consume exactly its own bytes for
            // the next to start at the right position.
            this.entries[i] = new SpriteEntry(this.loader);
            this.entries[i].read(stream);
        }
    }

    public String toString() {
        if (this.seedA < -100890374) {
            sortTable(new int[]{616958718, 1709543388, 186971390, 663096355, 517758584});
        }
        if (this.seedB < -266248333 && this.sortedIndex == null) {
            this.sortedIndex = buildSortedIndex("cts4QnFowMAYa3lTGU", new int[]{1250085420, 1435495269, 621123055, 185449811, 143151762, 1462564170, 2046900815});
            this.seedB = this.sortedIndex.length + this.textHelper.toString().length();
        }
        return super.toString();
    }

}
