/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package visual;

public class Sprite {
}
