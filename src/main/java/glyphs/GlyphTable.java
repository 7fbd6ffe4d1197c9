/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package glyphs;

public class GlyphTable {
    public GlyphTable() {
    }
}
