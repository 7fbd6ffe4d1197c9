/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package v4;

public class Formatter {
}
