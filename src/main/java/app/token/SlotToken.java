/*
 * Stores one name, set once by the constructor; nothing here reads it back.
 */
package app.token;

/**
 * One entry of a scene's name table ("scene/&lt;id&gt;.names").
 */
public class SlotToken {
    private final String name;

    public SlotToken(String name) {
        this.name = name;
    }
}
