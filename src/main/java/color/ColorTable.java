/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package color;

public class ColorTable {
}
