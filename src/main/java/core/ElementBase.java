/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package core;

public class ElementBase {
}
