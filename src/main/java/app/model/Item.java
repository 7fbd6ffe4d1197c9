/*
 * Default methods let any record implement this with no code: its id is -1 and its recipe lookups
 * return null, until a class such as ItemBase overrides them.
 */
package app.model;

/**
 * Root of the game data records. Only bag items (ItemBase) have an id and recipes; the other
 * records answer with none.
 */
public interface Item {
    /**
     * -1 means the record has no id of its own.
     */
    default int getId() {
        return -1;
    }

    /** The items this one is an element of, or null. */
    default Item[] getCanComposeItems() {
        return null;
    }

    /** The recipes that make this item, or null. */
    default CraftingPart[] getCompositionParts() {
        return null;
    }

    /** The ways this item breaks down, or null. */
    default CraftingPart[] getDecompositionParts() {
        return null;
    }
}
