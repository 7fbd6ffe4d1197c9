/*
 * Static helpers that pack a slot and a page count into one int, and that write and read
 * length-prefixed short and int arrays, big-endian, through Data streams. The readers mirror the
 * writers: a null array is written as length -1 and read back as null, while an empty array stays
 * empty.
 */
package app.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The save data's header and array layout: a header int holds a slot (high 16 bits) and a page
 * count (low 16 bits); an array is an int length (-1 for none) followed by its elements.
 */
public class DataCodec {

    public static int packHeader(short slot, short count) {
        // Masking count stops sign extension from overwriting the slot: slot 2 with count -1 gives
        // 0x0002FFFF, not -1, and pageOf casts 0xFFFF back to -1.
        return (slot << 16) | (count & 0xFFFF);
    }

    public static short slotOf(int header) {
        // The arithmetic shift keeps the slot's sign, so header 0xFFFF0003 gives slot -1.
        return (short) (header >> 16);
    }

    public static short pageOf(int header) {
        return (short) header;
    }

    public static void writeShorts(short[] values, DataOutputStream out) throws IOException {
        out.writeInt(values == null ? -1 : values.length);
        if (values != null) {
            for (short v : values) {
                out.writeShort(v);
            }
        }
    }

    public static void writeInts(int[] values, DataOutputStream out) throws IOException {
        out.writeInt(values == null ? -1 : values.length);
        if (values != null) {
            for (int v : values) {
                out.writeInt(v);
            }
        }
    }

    public static short[] readShorts(DataInputStream in) throws IOException {
        int n = in.readInt();
        // Any negative length reads as null, not only -1.
        if (n < 0) {
            return null;
        }
        short[] values = new short[n];
        for (int i = 0; i < n; i++) {
            values[i] = in.readShort();
        }
        return values;
    }

    public static int[] readInts(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = in.readInt();
        }
        return values;
    }
}
