package app.skill;

import app.model.Goods;

/**
 * Compares two Goods items. What counts as a match is left to implementations.
 */
public interface Matcher {
	/** @return true if the two items match. **/
	boolean matches(Goods item1, Goods item2);

}
