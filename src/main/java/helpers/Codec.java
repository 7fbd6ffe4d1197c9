/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package helpers;

public class Codec {
    public Codec() {
    }
}
