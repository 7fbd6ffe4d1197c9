package app.skill;

import app.model.Item;

/**
 * Compares two Goods items. What counts as a match is left to implementations.
 */
public interface Matcher {
	/** @return true if the two items match. **/
	boolean matches(Item item1, Item item2);

}
