/*
 * An empty class that has only the implicit default constructor.
 */
package app.codec;

public class Decoder {
}
