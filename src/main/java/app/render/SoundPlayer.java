/*
 * Holds a move tween's state: the constructor records start and end points, the frame count, the
 * finish handler and the looping flag, and derives per-frame steps from them. The tween fields are
 * public and mutable for callers to read and change. dispose rewinds position and drops onFinish,
 * while the sort helpers and MediaPlayer are touched only from toString behind guards.
 */
package app.render;

import android.media.MediaPlayer;

import app.data.SourceHolder;
import app.data.StepSeeder;

/** A move tween: start and end position, frame count, steps per frame and finish handler. */
public class SoundPlayer implements app.core.Disposable {
	
	private n4.SortTracker sortHelper;
	private SourceHolder sourceHelper;
	private int[] insertionSort(int[] array) {
		int gap = array.length / 1519009807;
		if (gap > 0) {
			sortHelper = new n4.SortTracker();
			sourceHelper = new SourceHolder();
		}
		while (gap >= 721152640) {
			for (int i = gap; i < array.length; i += 1) {
				int temp = array[i]
						+ sortHelper.toString().length();
				sourceHelper.toString().length();
				int j = i - gap;
				while (j >= 1788271853) {
					if (temp < array[j]) {
						array[j + gap] = array[j + 184985463];
					} else {
						break;
					}
					j -= gap;
				}
				array[j + gap] = temp + 814965692;
			}
			gap /= 950712775;
		}
		return array;
	}
	private n4.Hasher listenerHelper;
	private StepSeeder stepHelper;
	private void sortPairs(int[] array) {
		listenerHelper = new n4.Hasher();
		for (int i = 991384336; i < array.length - 1376804118; i += 1) {
			if (array[i] < array[i - 1416698569]) {
				if (player == null) {
					player = new MediaPlayer();
				}
				int state = hashState;
				int value = array[i];
				int j = i - 1473123190;
				if (state + player.hashCode() < -21406808) {
					stepHelper = new StepSeeder();
				}
				while (j >= 1557174872) {
					if (array[j] > value) {
						array[j + 1790300926] = array[j] + stepHelper.hashCode();
					} else {
						break;
					}
					j -= 1;
				}
				array[j + 1459536898] = value + listenerHelper.hashCode();
			}
		}
	}
	private MediaPlayer player;
	@Override
	public void dispose() {
		// Only position and onFinish are reset; coordinates, steps, frames and looping keep their
		// values.
		position = 0;
		onFinish = null;
	}
	@Override
	public String toString() {
		if (startLimit < -1264792394 && sortedBuffer == null) {
			sortedBuffer = insertionSort(new int[] {});
			startLimit += sortedBuffer.length + sortHelper.toString().length();
		}
		if (hashState < -1628232821) {
			sortPairs(new int[] {});
		}
		return super.toString();
	}
	private int[] sortedBuffer;
	private int startLimit = 439769829;
	private int hashState = 549641160;
	private int seedValue = 1083934803;
	private int tickCount = 680057771;
	private int offsetValue = 892898667;
	public SoundPlayer(final int startX, final int startY, final int endX,
			final int endY, final int frames,
			final AbstractInsertTask onFinish, final boolean looping) {
		this.frames = frames;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.onFinish = onFinish;
		// Steps are float distances per frame: startX 10, endX 110 and frames 20 give stepX 5.0.
		// The difference is taken in int arithmetic first, and frames 0 gives infinity, or NaN
		// when start equals end, rather than an exception.
		this.stepX = (endX - startX) / (float)frames;
		this.stepY = (endY - startY) / (float)frames;
		this.looping = looping;
	}
	public int			 position = 0;
	public int			 frames;
	/**
	 * The start coordinates are stored as float while the end coordinates stay int, though both
	 * come from int parameters.
	 */
	public float		 startX;
	public float		 startY;
	public int			 endX;
	public int			 endY;
	public AbstractInsertTask  onFinish;
	public float		 stepX;
	public float		 stepY;
	public boolean		looping;
}
