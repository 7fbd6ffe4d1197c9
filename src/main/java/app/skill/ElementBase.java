/*
 * Declares the comparison used to rank one ItemStats above another.
 */
package app.skill;

import app.model.ItemStats;

/** The order of InventoryManager.sortEquipment: whether a ranks above b. */
public interface ElementBase {
	boolean isGreater(ItemStats a, ItemStats b);
}
