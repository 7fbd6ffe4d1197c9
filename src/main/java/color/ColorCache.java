/*
 * Nothing beyond the class declaration: no fields, methods or explicit constructor.
 */
package color;

public class ColorCache {
}
