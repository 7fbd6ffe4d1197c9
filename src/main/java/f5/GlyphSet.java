/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package f5;

public class GlyphSet {
    public GlyphSet() {
    }
}
