/*
 * An Addin whose getPatterns answers null for every id, so callers must handle a missing table.
 */
package app.pattern;

import app.addin.Addin;

/**
 * Addin 8: the tables of step patterns, by table id. Nothing fills the tables, so no table is
 * loaded.
 */
public class PatternSource extends Addin {
    public PatternSource() {
    }

    public Pattern[] getPatterns(short id) {
        return null;
    }
}
