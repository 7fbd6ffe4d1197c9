/*
 * An addin whose text lookup returns null for every id, and whose translate returns its argument
 * unchanged, including null.
 */
package app.text;

import app.addin.Addin;

/**
 * Addin 0: the game's texts by id. Nothing fills the table, so no text is loaded and translate
 * hands the text back as it is.
 */
public class TextProvider extends Addin {
    public TextProvider() {
    }

    public String getText(int id) {
        return null;
    }

    public String translate(String text) {
        return text;
    }
}
