/*
 * An empty class with no fields, constructors or methods declared.
 */
package app.input;

public class SlotEntry {
}
