/*
 * Reads a recipe from a stream: the money, then a byte-counted array of elements, each read by
 * RecipeElement in turn. readArray reads a byte-counted list of recipes the same way and is what
 * ItemBase uses for its two recipe lists.
 */
package app.model;

import java.io.DataInputStream;

/** A recipe: its elements and the money it costs (decomposition). */
public class CraftingPart {
    private int money;
    private RecipeElement[] elements;

    /** Layout: int money, byte count, then each element. */
    CraftingPart(DataInputStream dis) throws Exception {
        money = dis.readInt();
        // readByte is signed, so a count above 127 reads as negative and array creation throws
        // NegativeArraySizeException.
        elements = new RecipeElement[dis.readByte()];
        for (int i = 0; i < elements.length; i++)
            elements[i] = new RecipeElement(dis);
    }

    static CraftingPart[] readArray(DataInputStream dis) throws Exception {
        // The same signed byte count applies here, and a count of zero gives an empty array, not
        // null.
        CraftingPart[] parts = new CraftingPart[dis.readByte()];
        for (int i = 0; i < parts.length; i++)
            parts[i] = new CraftingPart(dis);
        return parts;
    }

    public RecipeElement[] getPartsElements() {
        return elements;
    }

    public int getMoney() {
        return money;
    }
}
