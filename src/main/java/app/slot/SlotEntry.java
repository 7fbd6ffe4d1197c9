/*
 * A class in the slot package that declares no members at all.
 */
package app.slot;

public class SlotEntry {
}
