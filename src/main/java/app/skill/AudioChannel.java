/*
 * Extends Actor with worn equipment, an 8 by 2 grid of ItemStats, plus two extra value arrays, and
 * can save this state to streams and restore it from them. writeState and readState handle the
 * flags and speed. writeExtra and readExtra handle the equipment using a byte-count layout,
 * marking empty slots with -1. Restored equipment is rebuilt from the game's equipment table by
 * id. applyState adopts a saved slot's arrays directly.
 */
package app.skill;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import app.engine.Game;
import app.model.EquipmentItem;
import app.model.ItemStats;

/**
 * A party member (the player's actors): an Actor that wears equipment and is saved with the
 * game slot.
 */
public class AudioChannel extends Actor {
    /** Equipment types and the slots of each type. */
    public static final int EQUIP_TYPES = 8, EQUIP_SLOTS = 2;

    /** Worn equipment by type (EquipmentItem.getType) and slot; null = empty. */
    public ItemStats[][] putOnEquipments = new ItemStats[EQUIP_TYPES][EQUIP_SLOTS];
    /**
     * Empty until applyState supplies arrays.
     */
    public int[] secondaryValues = new int[0];
    public int[] tertiaryValues = new int[0];

    public AudioChannel(short type, short id) {
        super(type, id);
    }

    /**
     * Returns the live slot array, so writing into it changes what is worn.
     */
    public ItemStats[] getPutOnEquipment(byte type) {
        return putOnEquipments[type];
    }

    /** The first empty slot of the type, else the first slot (its item is swapped out). */
    public int getNextSlot(byte type) {
        // For example, with slot 0 filled and slot 1 empty the result is 1.
        ItemStats[] slots = putOnEquipments[type];
        for (int i = 0; i < slots.length; i++)
            if (slots[i] == null)
                return i;
        // When every slot is full, slot 0 is returned.
        return 0;
    }

    /** A saved slot's arrays (GameSession): attributes, current values and extra values. */
    public void applyState(short[] attrs, int[] cur, int[] extra) {
        // The arrays are used as given, not copied; attrs needs at least 9 entries for the
        // position read below.
        baseInfo = attrs;
        posX = attrs[7];
        posY = attrs[8];
        secondaryValues = cur;
        // A null extra keeps the previous tertiary values.
        if (extra != null)
            tertiaryValues = extra;
    }

    /** The member's flags and speed (read back by readState). */
    public void writeState(DataOutputStream out) throws Exception {
        // readState must read in this same order: an int, then a short.
        out.writeInt(flags);
        out.writeShort(getSpeed());
    }

    public void readState(DataInputStream in) throws Exception {
        flags = in.readInt();
        setSpeed(in.readShort());
    }

    /** Worn equipment: per type and slot, short equipment id and its stats, or -1 when empty. */
    public void writeExtra(DataOutputStream out) throws Exception {
        out.writeByte(putOnEquipments.length);
        for (ItemStats[] slots : putOnEquipments) {
            out.writeByte(slots.length);
            for (ItemStats s : slots) {
                // The id and the stats' own bytes are written only for a filled slot; an empty one
                // writes just -1.
                out.writeShort(s == null ? -1 : s.getEquipment().getId());
                if (s != null)
                    s.write(out);
            }
        }
    }

    public void readExtra(DataInputStream in) throws Exception {
        // The counts come from the stream; more than 8 types or 2 slots throws on the array write
        // below.
        int types = in.readByte();
        for (int t = 0; t < types; t++) {
            int n = in.readByte();
            for (int i = 0; i < n; i++) {
                int id = in.readShort();
                ItemStats s = null;
                if (id != -1) {
                    // The id indexes the game's equipment table; a new ItemStats is created and
                    // then fills itself from the stream.
                    s = ((EquipmentItem) Game.getInstance().getGameDataAddin().getEquipments()[id]).create();
                    s.read(in);
                }
                putOnEquipments[t][i] = s;
            }
        }
    }

    /** The member's buffs are not held here: nothing hands it one. */
    public void pauseBuffs() {
    }

    public void resumeBuffs() {
    }

    /** Ready for the scene it enters (runGameLoad): no walk left over. */
    public void prepare() {
        // Drops any path before the scene starts.
        resetPath();
    }

    /** Enters the scene: faces its heading. */
    public void begin() {
        // Copies the facing into the heading, so the first advance moves the way the member faces.
        baseInfo[16] = baseInfo[14];
    }

    /** Drops the handlers bound to the member. */
    public void clearBindingObjects() {
        // Unlike dispose, this does not mark the member disposed or detach its children.
        for (app.engine2.AbstractHandler h : handlers)
            h.dispose();
        handlers.clear();
    }

    /** Stops walking. */
    public void stop() {
        resetPath();
        // Resets the heading to the facing, as begin does.
        baseInfo[16] = baseInfo[14];
    }
}
