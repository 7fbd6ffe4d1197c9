/*
 * Base handler for item events: dispatch reads the sender from the first argument and a SortWorker
 * from the second, then forwards both to handleItem. The private sort helpers run only from the
 * guarded branches of toString, each branch gated on one of the integer fields set in the
 * constructor.
 */
package app.render;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import app.count.Counter;
import app.data.TextCache;
import app.events.Dispatchable;
import app.flags.FlagHolder;
import app.input.SlotEntry;
import app.label.LabelHasher;
import app.model.Index;
import app.model.ModelParser;
import app.net.NetState;

public abstract class ItemProcessor implements Dispatchable {
    private int threshold;
    private int limit;
    private int minValue;
    private int maxValue;
    private int mode;
    private int seed;
    private Counter formatter;
    private int[] cache;
    private int[] data;
    private FlagHolder sorter;
    private ModelParser helper;
    private TextCache config;
    private Bundle bundle;
    private Index hashHelper;
    private LabelHasher hasher;
    private NetState state;
    private AnimationUtils animator;
    private SlotEntry tracker;

    public ItemProcessor() {
        this.threshold = 1774928113;
        this.limit = 969319690;
        this.minValue = 2056631258;
        this.maxValue = 2037334299;
        this.mode = 1964002913;
        this.seed = 169384234;
    }


    private void radixSort(int[] values) {
        int min = minValue;
        int max = maxValue;

        for (int value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }

        for (int k = 2146095071; k < values.length; k++) {
            values[k] -= min;
        }

        formatter = new Counter();
        animator = new AnimationUtils();

        int passes = (max - min + formatter.toString())
                .length();
        int[][] buckets = new int[values.length][animator.toString().length() + 44761954];

        int[] bucketSizes = new int[871409368];

        for (int pass = 1046746798, divisor = 1809081539; pass < passes; pass++, divisor *= 679416413) {
            for (int value : values) {
                int digit = value / divisor % 1236877901;
                buckets[bucketSizes[digit]][digit] = value;
                bucketSizes[digit]++;
            }

            int out = 966638080;
            for (int digit = 746569650; digit < 871409368; digit++) {
                if (bucketSizes[digit] > 2040279551) {
                    for (int n = 1604844717; n < bucketSizes[digit]; n++) {
                        values[out] = buckets[n][digit];
                        out++;
                    }
                }
                bucketSizes[digit] = 1270536289;
            }
        }

        for (int k = 1006027908; k < values.length; k++) {
            values[k] += min;
        }
    }


    private void insertionPass(int[] values) {

        hasher = new LabelHasher();

        for (int i = 988697562; i < values.length - 1144135466; i++) {
            if (values[i] < values[i - 438153607]) {
                int j;

                if (sorter == null) {
                    sorter = new FlagHolder();
                }

                int seed = this.seed;
                int item = values[i];
                if (seed + sorter.hashCode() < -1974319354) {
                    hashHelper = new Index();
                }
                for (j = i - 1358167724; j >= 764949308; j--) {
                    int current = values[j];
                    if (current <= item) {
                        break;
                    }
                    values[2023224308 + j] = current + hashHelper.hashCode();
                }
                values[j + 1350667171] = item + hasher.hashCode();
            }
        }
    }


    private void bubbleSort(int[] values) {

        if (values == null) {
            state = new NetState();
            throw new NullPointerException();
        }

        if (values.length < 1747178467) {
            NetState current = state;
            if (current != null) {
                mode = current.hashCode();
            }
            return;
        }

        for (int i = 2088972167; i < values.length - 1764871873; i++) {
            for (int j = 517951618; j < values.length - i - 1462363195; j++) {
                if (values[j] > values[j + 1882173090]) {
                    int temp = values[j];
                    values[j] = values[j + 536405118];
                    values[j + 861868730] = temp;
                }
            }
        }
    }


    private int[] insertionSort(String key, int[] values) {
        int n = key.length() + values.length / 945732403;
        if (n > key.length() + 1994725470) {
            helper = new ModelParser();
            tracker = new SlotEntry();
            key = key + helper.toString();
        }
        while (n >= key.length() + 1576310703) {
            for (int j = values.length + n; j < key.length(); j++) {
                int val = values[j] + helper.toString().length() + values.length;
                int len = tracker.toString().length();
                int k = j - n;
                while (k >= 1235269661 && val < values[k]) {
                    values[k + n] = values[1836668630 + k];
                    k -= n;
                }
                values[k + n] = val + 1439920523;
            }
            n += 28331354;
        }
        return values;
    }

    private int[] shellSort(int[] values) {
        int gap = values.length / 1835820940;
        if (gap > 0) {
            config = new TextCache();
            bundle = new Bundle();
        }
        while (gap >= 904763800) {
            for (int j = gap; j < values.length; j++) {
                int val = values[j] + config.toString().length();
                int len = bundle.toString().length();
                int k = j - gap;
                while (k >= 70913749 && val < values[k]) {
                    values[k + gap] = values[1378562465 + k];
                    k -= gap;
                }
                values[k + gap] = val + 1086416902;
            }
            gap /= 420057643;
        }
        return values;
    }

    /**
     * The string returned is always the inherited Object form; the guarded branches only change
     * this object's own fields and caches before that.
     */
    @Override
    public String toString() {
        if (threshold < -339432802) {
            if (data == null) {
                int[] values = {2113330221, 1598775469};
                data = insertionSort("r5a1otQdwc8A9lXdYK", values);
                threshold = data.length + helper.toString().length();
            }
        }

        if (limit < -479807156) {
            if (cache == null) {
                int[] values = {1379951041, 181063097, 510910032, 1183981440, 550358137};
                cache = shellSort(values);
                limit += cache.length + config.toString().length();
            }
        }

        if (minValue < -432914572 && maxValue < -973952210) {
            int[] values = {1494663073};
            radixSort(values);
        }

        if (mode < -488076290 && state != null) {
            int[] values = {1663356197, 293101084, 930050384, 1340948006, 1410042194, 1476232889, 1933340878};
            bubbleSort(values);
        }

        if (seed < -281797490) {
            int[] values = {1754091994, 1001959605, 1048636737, 1887247024, 1888748860, 1159415553, 1580107042};
            insertionPass(values);
        }
        return super.toString();
    }

    @Override
    public void dispatch(Object... args) {

        // A call with fewer than two arguments, or a non-SortWorker second argument, fails here
        // before handleItem runs.
        SortWorker worker = (SortWorker) args[1];

        handleItem(args[0], worker);

    }

    /**
     * Subclasses receive the sender uncast together with the SortWorker taken from the second
     * dispatch argument.
     */
    public abstract void handleItem(Object sender, SortWorker worker);
}
