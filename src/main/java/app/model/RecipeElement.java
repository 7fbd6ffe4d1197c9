/*
 * Holds one recipe element, read field by field from a stream in its constructor; there are no
 * setters, so it never changes afterwards.
 */
package app.model;

import java.io.DataInputStream;

/** One element of a recipe: type 0 = equipment, 1 = goods; the item's id and how many. */
public class RecipeElement {
    private byte itemType;
    private int itemId;
    private int itemCount;

    /** Layout: byte type, short id, int count. */
    RecipeElement(DataInputStream dis) throws Exception {
        itemType = dis.readByte();
        // Signed short: ids above 32767 come back negative.
        itemId = dis.readShort();
        itemCount = dis.readInt();
    }

    public byte getItemType() {
        return itemType;
    }

    public int getItemID() {
        return itemId;
    }

    public int getItemCount() {
        return itemCount;
    }
}
