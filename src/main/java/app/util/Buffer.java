/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package app.util;

public class Buffer {
}
