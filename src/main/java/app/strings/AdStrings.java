/*
 * Builds a public table of 61 strings once, when the class loads. Each entry is "#" followed by
 * its index, so entry 5 is "#5". Calling init again rebuilds the same values in the same array.
 */
package app.strings;

/**
 * The game's one hidden string table. Its plain text is not part of this source:
 * each entry is an opaque token made from its index, such as "#21". A token serves wherever two
 * places only have to agree (an intent extra's key, a key in the shipped ads properties or promo
 * config); where an entry's real meaning is needed (an intent action, a package or class name),
 * that part can't work.
 */
public final class AdStrings {
    public static final String[] values = new String[61];

    static {
        init();
    }

    private AdStrings() {
    }

    /** Fills the table with its tokens; decodes nothing. */
    public static void init() {
        for (int i = 0; i < values.length; i++) {
            values[i] = "#" + i;
        }
    }
}
