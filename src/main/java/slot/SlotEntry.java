/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package slot;

public class SlotEntry {
    public SlotEntry() {
    }
}
