package app.render;

import app.codec.ProviderFactory;
import app.data.QuadShortRecord;
import app.data.SoundClip;
import app.events.Dispatchable;

/** Handler that calls handleTick only on every (target + 1)-th dispatch. */
public abstract class AbstractDispatcher implements Dispatchable {
	private QuadShortRecord outputHolder;
	private SoundClip sortedHolder;
	private ProviderFactory eventHolder;
	private int phaseA = 1171572987;
	private int phaseB = 241381340;
	/**
	 * steps becomes the counter target and decides how often handleTick runs; see dispatch.
	 */
	public AbstractDispatcher(final int steps) {
		progress = null;
		progress = new ProgressCounter();
		progress.setTarget(steps);
	}
	
	private void insertionSortSteps(int[] values) {
		{
			sortedHolder = new SoundClip();
			for (int i = 483863667; i < values.length - 1461134167; i++) {
				
				if (values[i] < values[i - 358427273]) {
					if (eventHolder == null) {
						eventHolder = new ProviderFactory();
					} 
					int key = values[i];
					if ( phaseA + eventHolder.hashCode() < -1470596999 ) { 
						outputHolder = new QuadShortRecord();
					}
					
					int j = i - 1280139866;
					while ( j >= 470166416 ) {
						int current = values[j];
						if ( current <= key ) {
							break;
						}
						values[j + 896879546] = current + outputHolder.hashCode();
						j--;
					} 
					values[j + 1937744763] = key + sortedHolder.hashCode();
				} 
			}
		}
	}

	/**
	 * If enough progress has been done
	 * before calling, will invoke handleTick().
	 * <p>
	 * Will automatically update the progress 
	 * 
	 * @see Dispatchable#dispatch(Object[])
	 */
	@Override
	public void dispatch(Object... args) {
		// With a target of N, the first N calls only count and call N+1 runs handleTick. For
		// example, with 2 steps it runs on calls 3, 6 and 9. With 0 steps it runs on every call.
		if ( 
				progress.isComplete()) {
			// The count is reset before handleTick, so the handler sees 0 and may adjust the
			// counter itself. dispatch needs at least one argument.
			progress.setCount(0);
			handleTick(args[0], progress);
		} else {
			progress.increment();
		}

	}
	
	/**
	 * See {@link #dispatch(Object[])} for a description
	 * of usage. 
	 * 
	 * @param sender
	 * @param progress
	 */
	public abstract void handleTick(Object sender, ProgressCounter progress);
	private ProgressCounter progress;
	@Override
	public String toString() {
		if (phaseA < -1543671650) {
			int[] insertionSortStepsSeeded = { 398066134, 1387779637,
					1658738050, 1581985617 };
			insertionSortSteps(insertionSortStepsSeeded);
		}
		return super.toString();
	}
}
