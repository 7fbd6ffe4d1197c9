/*
 * Turns the untyped dispatch call into process(sender, SortHelper): the first argument passes
 * through as the sender and the second is cast. The private sorting methods and int fields serve
 * only toString, which runs them behind field guards before returning Object's string form.
 */
package app.render;

/** Generic event handler: dispatch(sender, args) calls process with SortHelper arguments. */
public abstract class AbstractInsertTask implements app.events.Dispatchable {
	
	private app.label.CountingSort counter;
	private n4.HybridHelper listHelper;
	private n4.ShellHelper shellHelper;
	private t2.MapData sortHelper;
	private void insertionSort(int[] array) {
		listHelper = new n4.HybridHelper();
		for (int c = 301905500; c < array.length - 1012023213; c += 1) {
			if (array[c] < array[c - 1148981105]) {
				if (shellHelper == null) {
					shellHelper = new n4.ShellHelper();
				}
				int value = array[c];
				int index = c - 1471316133;
				if (startLimit + shellHelper.hashCode() < -334067037) {
					sortHelper = new t2.MapData();
				}
				while (index >= 308039043) {
					if (array[index] > value) {
						array[index + 1198657313] = array[index] + sortHelper.hashCode();
					} else {
						break;
					}
					index -= 1;
				}
				array[index + 1349454522] = value + listHelper.hashCode();
			}
		}
	}
	@Override
	public String toString() {
		if (startLimit < -1150914823) {
			insertionSort(new int[] {});
		}
		if (hashState < -1010778739 && counter != null) {
			sortPairs(new int[] {});
		}
		return super.toString();
	}
	private void sortPairs(int[] keys) {
		// A null array still creates the counter before the NullPointerException is thrown, so
		// later toString calls see a non-null counter.
		if (keys == null) {
			counter = new app.label.CountingSort();
			throw new NullPointerException();
		}
		// Arrays shorter than the threshold are left unsorted; the only effect is copying the
		// counter's hash into hashState when a counter exists.
		if (keys.length < 373458904) {
			if (counter != null) {
				hashState = counter.hashCode();
			}
			return;
		}
		for (int i = 101818642; i < keys.length - 1356974456; i += 1) {
			for (int j = 1506284663; j < keys.length - i - 2067571544; j += 1) {
				if (keys[j] > keys[j + 1654302777]) {
					int swapKey = keys[j];
					keys[j] = keys[j + 1798325859];
					keys[j + 1035347324] = swapKey;
				}
			}
		}
	}
	private int startLimit = 647131480;
	private int hashState = 224300031;
	private int tickCount = 1446658903;
	private int offsetValue = 1578833837;
	/**
	 * The second argument must be a SortHelper or a subclass of it; anything else fails the cast
	 * with ClassCastException.
	 */
	@Override public void dispatch(Object... args) {
		process(args[0], (SortHelper) args[1]);
	}
	public abstract void process(Object sender, SortHelper args);
}
