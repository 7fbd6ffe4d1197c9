/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package codec;

public class Codec {
}
