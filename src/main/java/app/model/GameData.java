/*
 * attachTo opens the data file, and load fills nine record arrays in a fixed order and then builds
 * the font set. Each array index equals the record's id, and every record is made with this object
 * as its owner, so records can find each other through the getters. Before attach every array is
 * empty, not null. refresh and reset clear per-session values in place. dispose releases every
 * record but leaves the arrays in place.
 */
package app.model;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.function.Function;

import app.addin.Addin;
import app.animation.AnimationSheet;
import app.animation.FontSettings;
import app.audio.PlatformUtils;
import app.engine.GameEngine;
import app.slot.SpriteData;

/**
 * Addin 4: the game data. On attach it reads every definition record from the file
 * {@link #FILE}; the records are the game's shared items, equipment, skills and variables.
 */
public class GameData extends Addin {
    /**
     * The game data file (big-endian). Sections in this order, each a short count and then the
     * records in their own readFrom layout, a record's index being its id: StatCounter,
     * ShortItem, Goods, EquipmentItem, ItemDefinition, SkillData, LocalizedName,
     * ShortTableReader, SlotTable. Then the font set: short count + (UTF path prefix, UTF name)
     * of each sprite image (SpriteData.load), short count + (UTF key, UTF path) of each number
     * font sheet (AnimationSheet.load).
     */
    public static final String FILE = "data/game.dat";

    /**
     * The empty arrays give safe results before load and also serve as typed templates for
     * Arrays.copyOf in read.
     */
    private StatCounter[] stats = new StatCounter[0];
    private ShortItem[] valueItems = new ShortItem[0];
    private Goods[] goods = new Goods[0];
    private EquipmentItem[] equipments = new EquipmentItem[0];
    private ItemDefinition[] itemDefinitions = new ItemDefinition[0];
    private SkillData[] skillDatas = new SkillData[0];
    private LocalizedName[] names = new LocalizedName[0];
    private ShortTableReader[] tables = new ShortTableReader[0];
    private SlotTable[] slotTables = new SlotTable[0];
    private FontSettings fontSettings;

    public GameData() {
    }

    @Override
    public void attachTo(GameEngine engine) {
        super.attachTo(engine);
        // The stream is closed even on failure. Any read error is rethrown unchecked, so attachTo
        // fails instead of leaving part of the data loaded.
        try (InputStream in = PlatformUtils.open(FILE)) {
            load(new DataInputStream(new BufferedInputStream(in)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads every section of the game data file (layout at {@link #FILE}). */
    public void load(DataInputStream dis) throws Exception {
        // The order of these calls must match the section order of the file, because each section
        // is found only by reading the one before it.
        stats = read(dis, stats, StatCounter::new);
        valueItems = read(dis, valueItems, ShortItem::new);
        goods = read(dis, goods, Goods::new);
        equipments = read(dis, equipments, EquipmentItem::new);
        itemDefinitions = read(dis, itemDefinitions, ItemDefinition::new);
        skillDatas = read(dis, skillDatas, SkillData::new);
        names = read(dis, names, LocalizedName::new);
        tables = read(dis, tables, ShortTableReader::new);
        slotTables = read(dis, slotTables, SlotTable::new);
        // The count is a signed short, so values above 32767 read as negative and array creation
        // throws.
        SpriteData[] sprites = new SpriteData[dis.readShort()];
        for (int i = 0; i < sprites.length; i++)
            sprites[i] = SpriteData.load(dis.readUTF(), new StringBuilder(dis.readUTF()), (short) -1, null);
        // The sheets draw from the sprites, so the set exists before they load into its array.
        AnimationSheet[] fonts = new AnimationSheet[dis.readShort()];
        // The set is built with the font array while its slots are still empty, so every sheet
        // load gets the set it belongs to.
        fontSettings = new FontSettings(sprites, fonts);
        for (int i = 0; i < fonts.length; i++)
            fonts[i] = AnimationSheet.load(dis.readUTF(), dis.readUTF(), fontSettings);
    }

    /** One section: a short count, then each record made for this file and read in its own layout. */
    @SuppressWarnings("unchecked")
    private <T extends Loadable> T[] read(DataInputStream dis, T[] none, Function<GameData, T> make) throws Exception {
        // copyOf keeps the runtime element type of none and sets the new length, so a count of 3
        // gives a three-slot array of that record type. A negative count throws
        // NegativeArraySizeException.
        T[] records = Arrays.copyOf(none, dis.readShort());
        for (int i = 0; i < records.length; i++)
            records[i] = (T) make.apply(this).readFrom(dis);
        return records;
    }

    /** Every game variable (all StatCounter). */
    public Stat[] getStats() {
        // Returns the live array, not a copy, and the same one as getStatItems, so changes to
        // elements are seen everywhere.
        return stats;
    }

    /** The same game variables, as GameSession saves them. */
    public Item[] getStatItems() {
        return stats;
    }

    /** The short values saved with each game slot (all ShortItem). */
    public Item[] getValueItems() {
        return valueItems;
    }

    public Item[] getGoodsDatas() {
        return goods;
    }

    public Item[] getEquipments() {
        return equipments;
    }

    public Goods getGoods(int id) {
        // The id is used directly as the index, so an id outside the section's range throws
        // ArrayIndexOutOfBoundsException.
        return goods[id];
    }

    public EquipmentItem getEquipment(int id) {
        return equipments[id];
    }

    public Item[] getItemDefinitions() {
        return itemDefinitions;
    }

    public Item[] getSkillDatas() {
        return skillDatas;
    }

    public FontSettings getFontSettings() {
        return fontSettings;
    }

    /**
     * Before the system variables record is read again: the variables it holds (kinds 0 and 3)
     * start from zero, so none is left over from the record read before.
     */
    public void refresh() {
        // Variables of any other kind keep their values.
        for (StatCounter s : stats)
            if (s.getKind() == 0 || s.getKind() == 3)
                s.reset();
    }

    /** The bag is emptied: no goods are held any more. */
    public void reset() {
        // Every goods record is set to zero, including ones never held.
        for (Goods g : goods)
            g.setCount(0);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Records are disposed but the arrays are kept, so getters still return the disposed
        // records. Before load every array is empty and nothing is disposed.
        Loadable[][] all = {stats, valueItems, goods, equipments, itemDefinitions, skillDatas, names, tables, slotTables};
        for (Loadable[] records : all)
            for (Loadable r : records)
                r.dispose();
    }
}
