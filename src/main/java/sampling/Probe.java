/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package sampling;

public class Probe {
}
