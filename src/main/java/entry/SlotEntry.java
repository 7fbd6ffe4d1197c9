/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package entry;

public class SlotEntry {
}
