/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package y4;

public class SlotEntry {
}
