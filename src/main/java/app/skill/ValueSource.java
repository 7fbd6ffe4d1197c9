package app.skill;

import app.core.Disposable;

/**
 * Indexed stat values. In Skill, getValue may scale what getRaw returns.
 */
public interface ValueSource extends Disposable {
	
	/** Get the current value of a data stat.
	 *
	 * @see #getRaw(int)
	 */
	int getValue(int index);

	boolean hasValue(int index);

	/** Get the value of a raw data stat.
	 *
	 * @see #getValue(int)
	 */
	int getRaw(int index);

}
