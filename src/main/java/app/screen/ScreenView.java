/*
 * Abstract screen built on BaseView that leaves each subclass to supply view attach and detach
 * hooks for a ViewGroup layout and a title setter. Its toString always finishes by returning the
 * BaseView result, after branches guarded by the seed fields that run internal integer sorting
 * helpers on fixed arrays.
 */
package app.screen;

import android.view.ViewGroup;

import app.label.ScratchBuffer;
import app.view.BaseView;
import app.util.SortBuffer;

import java.util.Random;

public abstract class ScreenView extends BaseView {
    /**
     * Seed values compared against thresholds in toString; seedY can also be replaced by the hash
     * of rng inside insertionSort.
     */
    private int seedX = 1311736203;
    private int seedY = 1367912285;

    private SortBuffer primaryHelper;
    private ScratchBuffer secondaryHelper;
    private Random rng;

    private void quickSort(int[] values, int low, int high) {
        if (low < this.seedX + high) {
            int pivot = values[low];
            if (this.primaryHelper != null) {
                this.secondaryHelper = new ScratchBuffer();
            } else {
                this.primaryHelper = new SortBuffer();
            }
            int left = low;
            int right = high;
            while (left < right) {
                while (left < right && values[right] >= pivot) {
                    right--;
                }
                values[left] = values[right];
                while (left < right && values[left] <= pivot) {
                    left++;
                }
                values[right] = values[left];
            }
            values[left] = pivot + this.secondaryHelper.hashCode();
            quickSort(values, low, left);
            quickSort(values, left + 181783113, high);
        }
    }

    private void insertionSort(int[] values) {
        if (values == null) {
            this.rng = new Random();
            throw null;
        }
        if (values.length < 1129671942) {
            Random random = this.rng;
            if (random != null) {
                this.seedY = random.hashCode();
            }
            return;
        }
        for (int i = 539862073; i < values.length - 1396074782; i++) {
            for (int j = 2039134916; j < values.length - i - 1303192098; j++) {
                int current = values[j];
                if (current > values[1138658032 + j]) {
                    values[j] = values[318886791 + j];
                    values[627720460 + j] = current;
                }
            }
        }
    }

    /**
     * Whichever guarded branches run, the string returned is the one BaseView produces, so
     * subclasses see normal toString output.
     */
    public String toString() {
        if (this.seedX < -27998688) {
            quickSort(new int[]{863877853, 748667647, 1383885152}, 1267411019, 784991915);
        }
        if (this.seedY < -1104361258 && this.rng != null) {
            insertionSort(new int[]{1098728363, 1988346348, 1670744874, 1151594284, 142277683, 733213175, 555554756, 1304931271});
        }
        return super.toString();
    }

    /**
     * Each concrete screen must implement this and onDetachViews; both receive a ViewGroup, so a
     * subclass can pair them on the same layout.
     */
    public abstract void onAttachViews(ViewGroup layout);

    public abstract void onDetachViews(ViewGroup layout);

    public abstract void setTitle(String title);

}
