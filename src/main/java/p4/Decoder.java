/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package p4;

public class Decoder {
    public Decoder() {
    }
}
