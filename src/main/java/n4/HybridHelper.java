/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package n4;

public class HybridHelper {
}
