/*
 * Declares an empty class with no fields, methods or written constructor.
 */
package t2;

public class MapData {
}
