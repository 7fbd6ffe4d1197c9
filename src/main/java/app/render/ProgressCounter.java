/*
 * Counts steps toward a target. setTarget sets the goal, increment adds one, setCount resets the
 * count, and isComplete checks for exact equality. AbstractDispatcher uses it like this: on each
 * dispatch it calls isComplete, calls setCount(0) when that returns true, and otherwise calls
 * increment. The private array helpers are reached only from toString, which returns Object's
 * result.
 */
package app.render;

import android.view.animation.AnimationUtils;

import java.io.FileNotFoundException;

import app.core.Disposable;
import app.codec.ProviderFactory;
import app.data.SoundClip;

/**
 * Simple progress counter.
 */
public class ProgressCounter implements Disposable
{

	/** Current count */
	private int count = 0;
	
	/** Maximum step count */
	private int target = 0;
	
	/**
	 * Sets the number of elements to track.
	 * @param target number of steps to 
	 *   reach completion
	 */
	public void setTarget(int target)
	{
		// Not checked against the current count. For example, with target 2 and count already 3,
		// isComplete stays false until setCount lowers the count.
		this.target = target;
	}
	
	/**
	 * Sets the number of steps from the beginning.
	 * @param count the new count
	 */
	public void setCount(int count)
	{
		// Any value is accepted, including values past target. 0 restarts a counting cycle.
		this.count = count;
	}
	
	/**
	 * Increments the count.
	 */
	public void increment()
	{
		// There is no upper bound. With target 3, the counts 3 and then 4 give isComplete true and
		// then false.
		this.count++;
	}
	
	/**
	 * Predicate to check if the given steps are done.
	 * @return <code>true</code>, or <code>false</code>
	 */
	public boolean isComplete()
	{
		// Uses exact equality rather than >=, so a fresh counter with target 0 reports complete at
		// once.
		return count == target;
	}

	/** Holds no resources, so there is nothing to release. */
	@Override
	public void dispose()
	{
	}

	/**
	 * The counting methods never touch these fields; only the helpers and toString use them.
	 */
	private int phaseA = 1386283637;

	private int[] sortedCache;
	private FileNotFoundException exceptionHolder;
	private int phaseB = 1858411675;
	private ProviderFactory queueHolder;
	private int phaseC = 1648573602;
	private int phaseD = 1135386720;
	private int[] sortedBuffer;
	private int phaseE = 541375465;
	private SoundClip configHolder;
	private int phaseF = 1197470618;
	private AnimationUtils animationHelper;

	/**
	 * Gap-based pass done in place that returns the same array. configHolder and animationHelper
	 * are assigned only when the starting gap is positive, and the inner loop reads both.
	 */
	private int[] insertionSortSteps(int[] values) {
		{
			int step = values.length / 1278605199;
			if ( step > 0) { 
				configHolder = new SoundClip();
				animationHelper = new AnimationUtils();
			}
			
			while (step >= 1720447746) {
				for (int i = step; i < values.length; i++) {
					
					int value = values[i] + configHolder.toString().length();
					animationHelper.toString().length();
					int j = i - step;
					while ( j >= 700114786 && value < values[j]) {
						values[j + step] = values[j + 398369422];
						j = j - step;
					}
					
					values[j + step] = value + 1462900108;
				}
				
				step = step / 1506046946;
			}
		}
		
		return values;
	}

private int[] shellSortSeeded(String seed, int[] values) {
	{
		// Same pattern as the other gap pass, except that the gap also counts the seed's length.
		int step = seed.length() + values.length / 527957505;
		if ( step > seed.length() + 2126228306) { 
			exceptionHolder = new FileNotFoundException();
			queueHolder = new ProviderFactory();
			// seed grows by exceptionHolder's text, which raises the bound recomputed from
			// seed.length() on each round.
			seed += exceptionHolder.toString();
		}
		
		while (step >= seed.length() + 1403258527) {
			for (int i = values.length + step; i < seed.length(); i++) {
				
				int value = values[i] + exceptionHolder.toString().length() + values.length;
				queueHolder.toString().length();
				int j = i - step;
				while ( j >= 2137103704 && value < values[j]) {
					values[j + step] = values[j + 5487239];
					j = j - step;
				}
				
				values[j + step] = value + 1543020416;
			}
			
			step = step + 1318010956;
		}
	}
	
	return values;
}
	@Override
	public String toString() {
		// Needs sortedCache to be null, so once this branch has succeeded it is skipped.
		if (phaseA < -131463080 && sortedCache == null) {
			String shellSortSeededSeed = "mC5mdSlBA";
			int[] values = new int[] { 943575068, 300135229, 1829266261,
					1916667067, 396472948 };
			sortedCache = shellSortSeeded(shellSortSeededSeed, values);
			// Reads exceptionHolder, so this line relies on shellSortSeeded having assigned it.
			phaseA = sortedCache.length + exceptionHolder.toString().length();
		}
		if (phaseB < -570136822 && sortedBuffer == null) {
			int[] insertionSortStepsSeeded = new int[] { 848112940, 1885193682,
					1292979705 };
			sortedBuffer = insertionSortSteps(insertionSortStepsSeeded);
			// Reads configHolder, which only insertionSortSteps assigns.
			phaseB = phaseB + sortedBuffer.length + configHolder.toString().length();
		}
		return super.toString();
	}
	
}
