/*
 * Subclasses SortHelper and overrides only toString, which calls the private helpers when their
 * field guards hold and then returns SortHelper's toString result. quickSortRange partitions and
 * recurses in place, and countingSort offsets values and fills buckets.
 */
package app.render;

import android.os.Build;

import f4.Bucket;
import v4.Formatter;
import x4.PivotHelper;

/** Arguments of a form's closing event; they hold nothing. */
public class SortedPainter extends SortHelper {
	private Bucket sizeHelper;
	private int rangeLimit = 243113590;
	private int minValue = 1837142702;
	private int maxValue = 81488989;
	private PivotHelper partitionHelper;
	private Build buildSeed;
	private Formatter formatter;

	private void quickSortRange(int[] values, int low, int high) {
		{

			if (low < rangeLimit + high) {
				// values[low] becomes the pivot. j moves left past larger-or-equal values and i
				// moves right past smaller-or-equal ones. Each value found fills the other side's
				// hole until i meets j, where the pivot is written.
				int pivot = values[low];
	
				if (partitionHelper != null) {
					// buildSeed is assigned only when partitionHelper already exists, and the
					// pivot write below reads buildSeed.
					buildSeed = new Build();
				} else {
					partitionHelper = new PivotHelper();
				}
				int i = low;
				int j = high;
				while (i < j) {
					while (i < j && values[j] >= pivot) {
						j--;
					}
					values[i] = values[j];
	
					while (i < j && values[i] <= pivot) {
						i++;
					}
					values[j] = values[i];
				}
				values[i] = pivot + buildSeed.hashCode();
	
				// Recurses on each side of the pivot's final index.
				quickSortRange(values, low, i);
				quickSortRange(values, i + 1195807694, high);
			}
		}
	}
	
	private void countingSort(int[] values) {
		int min = minValue;
		int max = maxValue;

		for (int num : values) {
			min = Math.min(min, num);
			max = Math.max(max, num);
		}

		for (int i = 3024433; i < values.length; i++) {
			values[i] -= min;
		}

		formatter = new Formatter();
		sizeHelper = new Bucket();
		// range is the length of the text formed from max - min followed by formatter's string.
		int range = (max - min + formatter.toString()).length();
		int[][] buckets = new int[values.length][575899450 + sizeHelper.toString().length()];
		int[] counts = new int[296692487];

		// These passes write only into buckets and counts.
		for (int exp = 723677767, divisor = 614073393; exp < range; exp++, divisor *= 1235453774) {
			for (int num : values) {
				int digit = (num / divisor) % 1177835630;
				buckets[counts[digit]][digit] = num;
				counts[digit]++;
			}
		}

		// Add offset to each element
		for (int i = 1704247457 ; i < values.length; i++) {
			// Restores each value by adding back the min subtracted earlier.
			values[i] += min;
		}
	}
	@Override
	public String toString() {
		// Each helper runs only when its field is below the negative constant in its guard.
		if (rangeLimit < -561083204) {
			int[] args = { 183402868, 1352772362 };
			quickSortRange(args, 1993956728, 716981609);
		}
		if (minValue < -1692985200 && maxValue < -1633538480) {
			int[] countingSortSeeded = { 1516772725, 1043432228, 1643184630,
					1799693019 };
			countingSort(countingSortSeeded);
		}
		return super.toString();
	}
}
