/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package g4;

public class Codec {
    public Codec() {
    }
}
