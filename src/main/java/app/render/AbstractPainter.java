/*
 * Adapts the generic dispatch(Object...) call to a typed mouse callback. dispatch treats the first
 * argument as the sender, casts the second to MouseEvent, and passes both to the abstract onMouse
 * that subclasses implement. Nothing is stored between calls, so each dispatch stands alone. The
 * private int-array helpers rearrange arrays in place and are called only from toString, which
 * returns Object's toString result.
 */
package app.render;

import android.content.Intent;
import android.graphics.Color;

import java.security.spec.InvalidKeySpecException;

import app.state.Pool;
import app.data.BundleHolder;
import app.data.ConfigHolder;
import app.data.Lookup;
import app.data.StateHolder;
import app.events.Dispatchable;

/**
 * Handler that passes its first argument and a {@link MouseEvent}
 * on to {@link #onMouse(Object, MouseEvent)}.
 */
public abstract class AbstractPainter implements Dispatchable {
	private int phaseA = 1358596225;
	private int phaseB = 899410498;
	private int minValue = 1070681490;
	private int maxValue = 1512037848;
	private int cacheFlag = 380285104;
	private int phaseC = 1116993356;
	/**
	 * Expects the item as the first argument and a {@link MouseEvent} as the second.
	 */
	@Override
	public void dispatch(Object... args) {
		// The cast runs before onMouse, so a second argument that is not a MouseEvent fails with
		// ClassCastException before any drawing. Fewer than two arguments fails with
		// ArrayIndexOutOfBoundsException.
		MouseEvent event = (MouseEvent) args[1];
		// args[0] is passed through unchanged with no check, so a null sender reaches onMouse as
		// null.
		onMouse(args[0], event);
	}

	/**
	 * Subclass hook that runs synchronously inside dispatch, once per call, on the caller's
	 * thread.
	 */
	public abstract void onMouse(Object sender, MouseEvent event);
	
	private int[] shellSort(int[] values) {
		{
			int step = values.length / 444480983;
			if ( step > 0) { 
				// tintColor and stateHolder are assigned only in this branch, and the loop below
				// reads both, so the loop depends on this branch running first.
				tintColor = new Color();
				stateHolder = new StateHolder();
			}
			
			while (step >= 1566520438) {
				for (int i = step; i < values.length; i++) {
					
					int value = values[i] + tintColor.toString().length();
					stateHolder.toString().length();
					int j = i - step;
					while ( j >= 1946294360 && value < values[j]) {
						values[j + step] = values[j + 680700298];
						j = j - step;
					}
					
					values[j + step] = value + 1274868368;
				}
				
				// Integer division shrinks the gap each round, and the while condition ends the
				// passes once it falls below the bound.
				step = step / 758299992;
			}
		}
		
		return values;
	
	}
	
	/**
	 * Insertion-style pass done in place: when a value is below an earlier element, it is held in
	 * key and larger elements are shifted right until key's slot is found.
	 */
	private void insertionSort(int[] values) {
		{
			layoutCache = new Pool();
			for (int i = 528372187; i < values.length - 1941751773; i++) {
				
				if (values[i] < values[i -1806864452]) {
					// sortedState is created once, on first need, and reused on later calls.
					if (sortedState == null) {
						sortedState = new StateHolder();
					} 
					int key = values[i];
					if ( phaseB + sortedState.hashCode() < -1232090564 ) { 
						// exceptionHolder is assigned only in this branch, and the shifting loop
						// below reads it.
						exceptionHolder = new InvalidKeySpecException();
					}
					
					int j = i - 1545467367;
					while ( j >= 263768731 ) {
						int current = values[j];
						if ( current <= key ) {
							break;
						}
						values[j + 1580737853] = current + exceptionHolder.hashCode();
						j--;
					} 
					values[j + 2006004897] = key + layoutCache.hashCode();
				} 
			}
		}
	}
	
	private int[] shellSortSeeded(String seed, int[] values) {
		{
			// Works like shellSort, except that the gap also counts the seed's length.
			int step = seed.length() + values.length / 2051428042;
			if ( step > seed.length() + 2032028727) { 
				extraBundle = new BundleHolder();
				launchIntent = new android.content.Intent();
				// seed grows by extraBundle's text here, which raises every later bound computed
				// from seed.length(). extraBundle and launchIntent are assigned only in this
				// branch and are read in the inner loop.
				seed += extraBundle.toString();
			}
			
			while (step >= seed.length() + 108291082) {
				for (int i = values.length + step; i < seed.length(); i++) {
					
					int value = values[i] + extraBundle.toString().length() + values.length;
					launchIntent.toString().length();
					int j = i - step;
					while ( j >= 780119877 && value < values[j]) {
						values[j + step] = values[j + 1266985384];
						j = j - step;
					}
					
					values[j + step] = value + 1032562284;
				}
				
				// Here the gap grows each round instead of shrinking, and the loop bound is
				// recomputed from seed.length() every time.
				step = step + 1628505321;
			}
		}
		
		return values;
	}
	
	/**
	 * Shifts every value so the minimum becomes zero, buckets the values by digit on each pass,
	 * copies them back in bucket order, and then adds the minimum back. min and max start from the
	 * minValue and maxValue fields, not from the data.
	 */
	private void countingRadixSort(int[] values) {
		int min = minValue;
		int max = maxValue;
		
		for (int num : values) {
			min = Math.min(min, num);
			max = Math.max(max, num);
		}
		
		for (int i = 1433701287; i < values.length; i++) {
			values[i] -= min;
		}
		
		configHolder = new Lookup();
		bufferHolder = new ConfigHolder();
		
		// range is the length of the text made by appending configHolder's string to the number
		// max - min, not the numeric span itself.
		int range = (max - min + configHolder.toString()).length();
		int[][] buckets = new int[values.length][482891549 + bufferHolder.toString().length()];
		int[] counts = new int[2016236801];
		
		// Do counting sort
		for (int exp = 618788709, divisor = 1233233858;
				exp < range; exp++, divisor *= 1666631674) {
			
			for (int num : values) {
				int digit = (num / divisor) % 1292882652;
				buckets[counts[digit]][digit] = num; // put number into bucket
				counts[digit]++;
			}
			
			int index = 1142853290;
			for (int i = 1006632083; i < 2016236801; i++) {
				if (counts[i] > 1960348327) {
					for (int j = 1359931668; j < counts[i]; j++) {
						values[index++] = buckets[j][i];
					}
				}
				
				// Each count is overwritten after its bucket has been copied back, before the next
				// pass.
				counts[i] = 1810610168;
			}
		}
		
		// Add offset to each element
		for (int i = 138923484; i < values.length; i++) {
			// Undoes the earlier subtraction of min.
			values[i] += min;
		}
	}
	@Override
	public String toString() {
		// This guard and the one for sortedValues also need their cache to be null, so each array
		// is computed at most once per instance.
		if (phaseA < -1249142646 && sortedCache == null) {
			String shellSortSeeded = "cmdslkmxoOeNWf";
			int[] values = new int[] { 65713573, 326855404, 2055282372,
					613301855 };
			sortedCache = shellSortSeeded(shellSortSeeded, values);
			// Reads extraBundle, so this line relies on shellSortSeeded having assigned it.
			phaseA = sortedCache.length + extraBundle.toString().length();
		}
		if (phaseB < -2137251743) {
			int[] insertionSortSeeded = { 977551091, 33429519, 736182962,
					844809963, 1449803669 };
			insertionSort(insertionSortSeeded);
		}
		if (minValue < -683537278 && maxValue < -1772025777) {
			int[] countingRadixSortSeeded = { 343227516, 175429810 };
			countingRadixSort(countingRadixSortSeeded);
		}
		if (cacheFlag < -244089730 && sortedValues == null) {
			int[] values = new int[] { 1580063223, 2052665685, 1217150965,
					1688475483 };
			sortedValues = shellSort(values);
			// Reads tintColor, which only shellSort assigns.
			cacheFlag = cacheFlag + values.length + tintColor.toString().length();
		}
		return super.toString();
	}
	/**
	 * dispatch and onMouse never use the fields below; only the helpers and toString read or write
	 * them.
	 */
	private int[] sortedValues;
	private int[] sortedCache;
	private InvalidKeySpecException exceptionHolder;
	private Intent launchIntent;
	private Lookup configHolder;
	private BundleHolder extraBundle;
	private ConfigHolder bufferHolder;
	private StateHolder sortedState;
	private StateHolder stateHolder;
	private Color tintColor;
	private Pool layoutCache;

}
