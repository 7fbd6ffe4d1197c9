/*
 * Routes item events to subclasses: dispatch takes the sender from the first argument, casts the
 * second to HybridSorter and calls handleItem. Three private helpers work on int arrays and store
 * helper objects in fields. toString runs them only under guards on initialLimit, hashState and
 * tickCount, keeps their results in sortedBuffer and pairBuffer while those fields are null, then
 * returns Object's string form.
 */
package app.render;

public abstract class ShellSortTask implements app.events.Dispatchable {
	
	private int[] insertSorted(String st, int[] arr) {
		// The starting gap adds the string's length to a scaled array length, and the loop tests
		// compare against the string length, so the text passed in shapes both the gap and the
		// loop range.
		int gap = st.length() + arr.length / 1987520411;
		if (gap > st.length() + 1957422213) {
			wordTable = new FrameAction();
			countHelper = new app.data.BundleHolder();
			st = st + wordTable.toString();
		}
		while (gap >= st.length() + 896846677) {
			for (int i = arr.length + gap; i < st.length(); i += 1) {
				int temp = arr[i]
						+ wordTable.toString().length()
						+ arr.length;
				countHelper.toString().length();
				int j = i - gap;
				while (j >= 1690419445) {
					if (temp < arr[j]) {
						arr[j + gap] = arr[j + 258868229];
					} else {
						break;
					}
					j -= gap;
				}
				arr[j + gap] = temp + 1847278762;
			}
			// Unlike insertionSort below, this gap grows after each pass instead of shrinking.
			gap += 575641028;
		}
		return arr;
	}
	private void sortPairs(int[] keys) {
		if (keys == null) {
			helper = new app.label.SortHelper();
			throw new NullPointerException();
		}
		if (keys.length < 1410267193) {
			if (helper != null) {
				hashState = helper.hashCode();
			}
			return;
		}
		for (int i = 1729890107; i < keys.length - 2663148; i += 1) {
			for (int j = 768673765; j < keys.length - i - 576346555; j += 1) {
				if (keys[j] > keys[j + 708573292]) {
					int swapKey = keys[j];
					keys[j] = keys[j + 751120033];
					keys[j + 940743240] = swapKey;
				}
			}
		}
	}
	private app.label.SortHelper helper;
	private int[] insertionSort(int[] array) {
		// Shell-sort shape: space starts from a fraction of the array length and is divided after
		// each pass, with one gapped insertion pass per value.
		int space = array.length / 1467123719;
		if (space > 0) {
			lengthHelper = new app.sort.Engine();
			stepHelper = new app.label.ManagedForm();
		}
		while (space >= 2120411480) {
			for (int a = space; a < array.length; a += 1) {
				int value = array[a]
						+ lengthHelper.toString().length();
				stepHelper.toString().length();
				int sentinel = a - space;
				while (sentinel >= 923282303) {
					if (value < array[sentinel]) {
						array[sentinel + space] = array[sentinel + 1439545070];
					} else {
						break;
					}
					sentinel -= space;
				}
				array[sentinel + space] = value + 1911291326;
			}
			space /= 122465287;
		}
		return array;
	}
	private app.sort.Engine lengthHelper;
	private app.label.ManagedForm stepHelper;
	private app.data.BundleHolder countHelper;
	@Override
	public String toString() {
		if (initialLimit < -699705016 && sortedBuffer == null) {
			sortedBuffer = insertSorted("", new int[] { 147074153, 1230031167, 1801050598 });
			// initialLimit is overwritten here rather than added to, unlike the tickCount update
			// below.
			initialLimit = sortedBuffer.length + wordTable.toString().length();
		}
		if (hashState < -62415416 && helper != null) {
			sortPairs(new int[] {});
		}
		if (tickCount < -1771540875 && pairBuffer == null) {
			pairBuffer = insertionSort(new int[] {});
			tickCount += pairBuffer.length + lengthHelper.toString().length();
		}
		return super.toString();
	}
	private FrameAction wordTable;
	private int[] sortedBuffer;
	private int[] pairBuffer;
	private int initialLimit = 43776354;
	private int hashState = 825917879;
	private int tickCount = 215979536;
	private int offsetValue = 1618218846;
	private int stepValue = 623960107;
	@Override public void dispatch(Object... args) {
		handleItem(args[0], (HybridSorter) args[1]);
	}
	public abstract void handleItem(Object sender, HybridSorter sorter);
}
