/*
 * Reads the shared head of a bag item: id, sort order, the items it composes into, and its two
 * recipe lists. Compose targets are stored as type and id pairs and turned into records through
 * the owning GameData only when asked, so the goods and equipment sections must be loaded by then.
 * dispose drops the recipes, and the getters return null afterwards.
 */
package app.model;

import java.io.DataInputStream;

/**
 * Base of the bag items (Goods, EquipmentItem): id, sort order and recipes.
 */
public abstract class ItemBase implements Loadable {
    protected GameData loader;
    private int id;
    private int orderId;
    /** Item type (0 = equipment, 1 = goods) and id of each item this one is an element of. */
    private byte[] composeTypes;
    private short[] composeIds;
    private CraftingPart[] compositionParts;
    private CraftingPart[] decompositionParts;

    protected ItemBase(GameData loader) {
        this.loader = loader;
    }

    /**
     * Layout: short id, int orderId, byte n + n x (byte item type, short id) of the items this one
     * composes into, then the composition and the decomposition recipes.
     */
    @Override
    public Loadable readFrom(DataInputStream dis) throws Exception {
        // readShort is signed, so ids above 32767 come back negative.
        id = dis.readShort();
        orderId = dis.readInt();
        // A signed byte, so more than 127 entries read as negative and array creation throws.
        int n = dis.readByte();
        composeTypes = new byte[n];
        composeIds = new short[n];
        for (int i = 0; i < n; i++) {
            composeTypes[i] = dis.readByte();
            composeIds[i] = dis.readShort();
        }
        // The composition recipes are read before the decomposition recipes, and each list carries
        // its own byte count.
        compositionParts = CraftingPart.readArray(dis);
        decompositionParts = CraftingPart.readArray(dis);
        return this;
    }

    @Override
    public void dispose() {
        // After this, getCompositionParts and getDecompositionParts return null, the same as the
        // Item defaults.
        compositionParts = decompositionParts = null;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    /** 0 = equipment, 1 = goods (the item type of recipe elements). */
    public abstract byte getItemType();

    @Override
    public Item[] getCanComposeItems() {
        // A new array is built on every call. Type 0 resolves as equipment and any other type as
        // goods. Example: type 0 with id 4 gives loader.getEquipment(4).
        Item[] items = new Item[composeIds.length];
        for (int i = 0; i < items.length; i++)
            items[i] = composeTypes[i] == 0 ? loader.getEquipment(composeIds[i]) : loader.getGoods(composeIds[i]);
        return items;
    }

    @Override
    public CraftingPart[] getCompositionParts() {
        return compositionParts;
    }

    @Override
    public CraftingPart[] getDecompositionParts() {
        return decompositionParts;
    }

    /** An instance of this equipment came into the bag: it is one of the template's live entries. */
    public void onAddToBag(ItemStats stats) {
        // The template is reached through the instance's own stats, not this record, so the entry
        // is added to whatever getEquipment returns.
        stats.getEquipment().addEntry(stats);
    }

    /** An instance left the bag for good (used up, composed, thrown away). */
    public void onRemoveFromBag(ItemStats stats) {
        // Mirrors onAddToBag, so each instance must pass through both calls once for the
        // template's entries to stay balanced.
        stats.getEquipment().removeEntry(stats);
    }
}
