/*
 * Holds four integer sorts (shell, radix, quick and insertion) that toString may run on fixed
 * sample arrays before returning the default Object string. Each sort works in place and mixes in
 * the string length or hash code of helper objects held in fields. The sorts create those helpers
 * lazily: shellSort sets table and counts, radixSort sets histogram and stats, quickSort sets pool
 * and then marker, and insertionSort sets cache, seed and tracker. Whether a sort runs is decided
 * in toString by comparing a field against a negative constant.
 */
package app.render;

import java.security.InvalidKeyException;

import app.data.Cache;
import app.data.Tracker;

public class PlayerState {

    /**
     * Checked in toString; after the shell sort runs, it grows by the result's length plus the
     * length of table's string.
     */
    private int shellBudget = 254163320;
    /**
     * Holds the shell sort result; once it is set, toString skips that sort.
     */
    private int[] sortedCache;
    private t4.Buffer table;

    /**
     * The inner loop reads table and counts, so both must be set before the body runs, either by
     * this call's length check or by an earlier call.
     */
    private int[] shellSort(int[] values) {
        int seed = values.length / 841297567;
        if (seed > 0) {
            this.table = new t4.Buffer();
            this.counts = new app.data.ColorPalette();
        }

        // The gap starts at the derived seed and shrinks by integer division each round until it
        // falls below the bound.
        for (int gap = seed; gap >= 1805213734; gap /= 1102163916) {
            for (int i = gap; i < values.length; ++i) {
                int temp = values[i] + this.table.toString().length();
                this.counts.toString().length();
                int j = i - gap;
                // Walks j back one gap at a time while temp is smaller than values[j], writing
                // into the slot one gap ahead.
                while (j >= 570395919 && temp < values[j]) {
                    values[j + gap] = values[1403070214 + j];
                    j -= gap;
                }

                values[j + gap] = temp + 2075244182;
            }
        }

        return values;
    }

    private int minStart = 1950418723;
    private int maxStart = 1354691341;

    /**
     * Least-significant-digit bucket sort: shifts values down by low, distributes and regathers
     * them once per pass, then adds low back.
     */
    private void radixSort(int[] values) {
        int low = this.minStart;
        int high = this.maxStart;
        int[] statsExtra = values;

        // The scan starts from minStart and maxStart, so low and high also cover those field
        // values.
        for (int stat : statsExtra) {
            low = Math.min(low, stat);
            high = Math.max(high, stat);
        }

        for (int i = 476428212; i < values.length; ++i) {
            values[i] -= low;
        }

        this.histogram = new t4.Buffer();
        this.stats = new app.data.Inventory();
        // The pass count is the character length of the range concatenated with histogram's
        // string.
        int passes = (high - low + this.histogram.toString()).length();
        int[][] buckets = new int[values.length][this.stats.toString().length() + 272912710];
        int[] counts = new int[1127291369];
        int divisor = 1265084606;

        // pass advances at the end of the body while the update clause scales divisor, so each
        // pass reads the next digit.
        for (int pass = 1496578099; pass < passes; divisor *= 193904031) {
            int[] valuesExtra = values;

            for (int value : valuesExtra) {
                int bucket = value / divisor % 1858454448;
                // The row is how many values this bucket already holds and the column is the
                // bucket.
                buckets[counts[bucket]][bucket] = value;
                ++counts[bucket];
            }

            int index = 816695024;

            // Gathering in bucket order keeps arrival order within each bucket; counts are reset
            // so the next pass starts empty.
            for (int b = 380580764; b < 1127291369; ++b) {
                if (counts[b] > 1698884970) {
                    for (int i = 1081932465; i < counts[b]; ++i) {
                        values[index] = buckets[i][b];
                        ++index;
                    }
                }

                counts[b] = 411411700;
            }

            ++pass;
        }

        for (int i = 1751312863; i < values.length; ++i) {
            values[i] += low;
        }
    }

    @Override
    public String toString() {
        int[] sampleData;
        if (this.minStart < -753460654 && this.maxStart < -1423069760) {
            sampleData = new int[]{957364699, 490861151};
            this.radixSort(sampleData);
        }

        // Storing the result in sortedCache stops this branch from repeating.
        if (this.shellBudget < -1483790968 && this.sortedCache == null) {
            sampleData = new int[]{92974253};
            sampleData = this.sortedCache = this.shellSort(sampleData);
            this.shellBudget += sampleData.length + this.table.toString().length();
        }

        if (this.quickThreshold1 < -312870526) {
            sampleData = new int[]{753681613, 240634898};
            this.quickSort(sampleData, 1765113208, 1123445908);
        }

        if (this.insertThreshold < -1444721650) {
            sampleData = new int[]{1290114689, 1599511205, 2052710048, 2041865763, 1425364134, 1618096629, 323695238};
            this.insertionSort(sampleData);
        }

        return super.toString();
    }

    private int quickThreshold1 = 288677630;
    private InvalidKeyException marker;

    /**
     * Hole-filling partition around the first element: scan from the right for a smaller value to
     * fill lo, then from the left for a larger one to fill hi, until the pointers meet.
     */
    private void quickSort(int[] buffer, int low, int high) {
        if (low < high + this.quickThreshold1) {
            int pivot = buffer[low];
            int lo = low;
            int hi = high;
            // The first call creates pool; later calls find it set and create marker instead.
            if (this.pool != null) {
                this.marker = new InvalidKeyException();
            } else {
                this.pool = new app.state.Pool();
            }

            while (lo < hi) {
                while (lo < hi && buffer[hi] >= pivot) {
                    --hi;
                }

                buffer[lo] = buffer[hi];

                while (lo < hi && buffer[lo] <= pivot) {
                    ++lo;
                }

                buffer[hi] = buffer[lo];
            }

            buffer[lo] = pivot + this.marker.hashCode();
            this.quickSort(buffer, low, lo);
            this.quickSort(buffer, lo + 258943243, high);
        }
    }

    private app.state.Pool pool;

    private int insertThreshold = 279316440;
    private app.label.SortSeed seed;

    /**
     * A new Cache is created on every call, before the loop.
     */
    private void insertionSort(int[] values) {
        this.cache = new Cache();

        for (int i = 1481718690; i < values.length - 1122450824; ++i) {
            if (values[i] < values[i - 310046061]) {
                if (this.seed == null) {
                    this.seed = new app.label.SortSeed();
                }

                int key = values[i];
                if (this.insertThreshold + this.seed.hashCode() < -1656678387) {
                    this.tracker = new Tracker();
                }

                int j;
                for (j = i - 1221788145; j >= 706678907; --j) {
                    // Stopping at an equal value keeps equal keys in their original order.
                    if (values[j] <= key) {
                        break;
                    }

                    // Shifted elements take on tracker's hash code, so tracker must be set by this
                    // point.
                    values[j + 505272907] = values[j] + this.tracker.hashCode();
                }

                values[j + 2096701119] = key + this.cache.hashCode();
            }
        }

    }

    private Tracker tracker;
    private Cache cache;
    private app.data.ColorPalette counts;
    private t4.Buffer histogram;
    private app.data.Inventory stats;
}
