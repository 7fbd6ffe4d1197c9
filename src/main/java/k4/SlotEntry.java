/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package k4;

public class SlotEntry {
    public SlotEntry() {
    }
}
