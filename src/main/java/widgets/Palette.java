/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package widgets;

public class Palette {
}
