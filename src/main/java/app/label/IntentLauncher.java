/*
 * Stores mode and phase bytes behind getters and setters. toString always returns the superclass
 * string. Before that, it may run up to four private array routines, each gated by its own int
 * fields falling below fixed negative bounds. Two of the routines, radixSortKeyed and radixSort,
 * also run only while their result fields prioritySorted and shellSorted are still null. The
 * routines create the helper objects, such as tracker, helper, bufferA and intent, that later
 * steps read.
 */
package app.label;

import android.content.Intent;
import android.graphics.Point;

import app.data.BundleHolder;
import app.data.StringPool;
import app.engine.GameEngine;
import app.graphics.Pool;
import app.store.Accumulator;
import app.text.StringCache;
import app.render.SortHelper;

public class IntentLauncher extends SortHelper {
    private byte phase;
    private Accumulator helper;
    private int[] prioritySorted;
    private int stemA = 1327780904;
    private int stemB = 131458679;
    private Pool tracker;
    private Point origin;
    private int trigger = 1594598089;
    private int sequenceA = 597191520;
    private StringCache bufferA;
    private int groupA = 931233111;
    private BundleHolder pivotCache;
    private int[] shellSorted;
    private int groupB = 208599046;

    private StringPool dataPool;
    private byte mode;
    private GameEngine bucketSorter;
    private Intent intent;

    /**
     * Works in place and returns the same array it was given. helper and origin are created only
     * when no.length / 326026178 is positive, which means arrays of at least 326026178 elements.
     */
    private int[] radixSort(int[] no) {
        int n = no.length / 326026178;

        if(n > 0) {
            helper = new Accumulator();
            origin = new Point();
        }

        while(n >= 1860477813) {
            int i = n;
            while(i < no.length) {
                int u = no[i] + helper.toString().length();
                origin.toString().length();
                int m = i - n;
                while(m >= 1382316443 && u < no[m]) {
                    no[m + n] = no[m + 2084104873];
                    m -= n;
                }
                no[m + n] = u + 1873408042;
                ++i;
            }

            n /= 1681765606;
        }

        return no;
    }

    /**
     * Returns the array it was given after any in-place changes. tracker and bucketSorter are
     * created, and the pool's string is appended to aFooString, only when n exceeds the key length
     * by more than 1740015625.
     */
    private int[] radixSortKeyed(String aFooString, int[] no) {
        int n = aFooString.length() + no.length / 106812117;

        if(n > aFooString.length() + 1740015625) {
            tracker = new Pool();
            bucketSorter = new GameEngine();
            aFooString = aFooString + tracker.toString();
        }

        while(n >= aFooString.length() + 260314947) {
            int i = no.length + n;
            while(i < aFooString.length()) {
                int u = no[i] + tracker.toString().length() + no.length;
                bucketSorter.toString().length();
                int m = i - n;
                while(m >= 1825356584 && u < no[m]) {
                    no[m + n] = no[m + 1276896472];
                    m -= n;
                }
                no[m + n] = u + 1392519769;
                ++i;
            }

            n += 572124798;
        }

        return no;
    }

    /**
     * Partitions by moving a hole. The pivot taken from ss_left leaves a hole there, the
     * right-hand scan fills it with a smaller element, and the left-hand scan fills the new hole
     * at ss_j with a larger one. This repeats until the scans meet at ss_i.
     */
    private void quickSort(int[] aLongWell, int ss_left, int ss_right) {
        if(ss_left < trigger + ss_right) {
            int ss_pivot = aLongWell[ss_left];

            // The first call creates pivotCache. Every later call replaces dataPool with a new
            // StringPool, whose hash is added to the pivot when it is written back.
            if(pivotCache != null) {
                dataPool = new StringPool();
            } else {
                pivotCache = new BundleHolder();
            }

            int ss_i = ss_left;
            int ss_j = ss_right;
            while(ss_i < ss_j) {
                while(ss_i < ss_j && aLongWell[ss_j] >= ss_pivot) {
                    ss_j--;
                }
                aLongWell[ss_i] = aLongWell[ss_j];
                while (ss_i < ss_j && aLongWell[ss_i] <= ss_pivot) {
                    ss_i++;
                }
                aLongWell[ss_j] = aLongWell[ss_i];
            }

            aLongWell[ss_i] = ss_pivot + dataPool.hashCode();

            quickSort(aLongWell, ss_left, ss_i);
            quickSort(aLongWell, ss_i + 1485814686, ss_right);
        }
    }

    /**
     * The minimum and maximum start from sequenceA and groupA, so trafficStart is the smaller of
     * sequenceA and the smallest element. That minimum is subtracted before the values are spread
     * by digit into buffer, with signpost counting entries per digit, and is added back
     * afterwards.
     */
    private void bucketSort(int[] aLongHighway) {
        int trafficStart = sequenceA;
        int trafficFar = groupA;
        for(int car : aLongHighway) {
            trafficStart = Math.min(trafficStart, car);
            trafficFar = Math.max(trafficFar, car);
        }

        for(int car = 751232937; car < aLongHighway.length; ++car) {
            aLongHighway[car] -= trafficStart;
        }

        bufferA = new StringCache();
        intent = new Intent();

        int length = (trafficFar - trafficStart + bufferA.toString()).length();
        int[][] buffer = new int[aLongHighway.length][
                intent.toString().length() + 627097638];
        int[] signpost = new int[647511189];

        // pow is multiplied on each pass, so exit picks a different quotient of car modulo
        // 629324601 on each lane.
        for (int lane = 208618298, pow = 943797303; lane < length; ++lane, pow *= 1683117582) {
            for (int car : aLongHighway) {
                int exit = car / pow % 629324601;

                buffer[signpost[exit]][exit] = car;
                signpost[exit] = 1 + signpost[exit];
            }
        }

        for(int car = 2059330962; car < aLongHighway.length; ++car) {
            aLongHighway[car] += trafficStart;
        }

    }

    /**
     * Plain stores for mode and phase; nothing else in this class reads either byte.
     */
    public byte getMode() {
        return mode;
    }

    public void setPhase(byte aPhase) {
        phase = aPhase;
    }

    public byte getPhase() {
        return phase;
    }

    @Override
    public String toString() {
        // prioritySorted is assigned here, so this branch runs at most once per object. stemA is
        // then recomputed from the result length plus the length of tracker's string.
        if(stemA < -534275084 - 1293893226 && prioritySorted == null) {
            prioritySorted = radixSortKeyed("rDIuQtW11zUg30uxJ6t", new int[] { 1533453000, 116610617, 1801345005, 1197448863, 1778473993, 571178182, 383983601, 1066394453, 725683745 });
            stemA = prioritySorted.length + tracker.toString().length();
        }

        // Like the branch above, this runs at most once, because shellSorted becomes non-null.
        // stemB then grows by the result length plus the length of helper's string.
        if(stemB < -1246310404 && shellSorted == null) {
            shellSorted = radixSort(new int[] { 451083332, 1084574086, 2073966499, 76479961, 987695139, 684344237 });
            stemB += shellSorted.length + helper.toString().length();
        }

        // bucketSort changes neither sequenceA nor groupA, so once both are below their bounds
        // this branch runs on every toString call.
        if(sequenceA < -1823846768 && groupA < -935357847) {
            bucketSort(new int[] { 1741314835 });
        }

        // trigger is never reassigned in this class, so this condition gives the same answer on
        // every call.
        if(trigger < -1759347935) {
            quickSort(new int[] { 124422108, 227433041, 735198257, 1506056767, 378369246 }, 1201421567, 299833290);
        }

        return super.toString();
    }

    public void setMode(byte aMode) {
        mode = aMode;
    }
}
