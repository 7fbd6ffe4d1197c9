/*
 * A bag item that adds to ItemBase a held count and a byte-counted list of property values. Its
 * item type is always 1. The count is not read from the stream; it changes only through setCount,
 * and GameData.reset sets it back to zero.
 */
package app.model;

import java.io.DataInputStream;

/**
 * A stackable bag item. The stack's size in the bag lives here (InventoryManager).
 */
public class Goods extends ItemBase {
    /**
     * Starts at 0 and is never read from the data file.
     */
    private int count;
    /** What one unit adds to each actor property when used. */
    private int[] propertyDatas;

    protected Goods(GameData loader) {
        super(loader);
    }

    /** Layout: the ItemBase block, then byte n + n x int property values. */
    @Override
    public Loadable readFrom(DataInputStream dis) throws Exception {
        super.readFrom(dis);
        // Read after the ItemBase block. The count byte is signed, so values above 127 throw
        // NegativeArraySizeException.
        propertyDatas = new int[dis.readByte()];
        for (int i = 0; i < propertyDatas.length; i++)
            propertyDatas[i] = dis.readInt();
        return this;
    }

    @Override
    public byte getItemType() {
        // 1 is the value ItemBase.getCanComposeItems does not treat as equipment, so such lookups
        // resolve through GameData.getGoods.
        return 1;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int[] getPropertyDatas() {
        return propertyDatas;
    }
}
