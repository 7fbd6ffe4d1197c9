/*
 * Static, stateless helpers; the private constructor keeps the class from being instantiated.
 */
package app.encoding;

import app.skill.Actor;

/**
 * The bit and value helpers that the script commands, skills, items and widgets share. Flags are
 * masks (1, 2, 4, ...), not bit numbers.
 *
 * The operation codes of {@link #combine} and the value kinds of {@link #readValue} are not
 * described: an op code picks how the current value and the operand are merged, and a value kind
 * either needs an actor or not. The codes below are the least that those callers need; the role
 * of combine's fourth operand is not known, so it is unused.
 */
public final class DigitalEncoder {

    private DigitalEncoder() {
    }

    public static boolean hasBit(int flags, int mask) {
        // True if any bit of the mask is set, not all of them: hasBit(6, 3) is true because 6 & 3
        // = 2.
        return (flags & mask) != 0;
    }

    public static short setBit(short flags, int mask) {
        // The cast keeps only the low 16 bits, so setBit((short) 1, 0x10000) returns 1.
        return (short) (flags | mask);
    }

    /** Op 0 sets the operand, 1 adds it, 2 subtracts it; any other op keeps the current value. */
    public static int combine(int op, int current, int operand) {
        switch (op) {
            case 0:
                return operand;
            case 1:
                // Int arithmetic wraps with no check: Integer.MAX_VALUE + 1 gives
                // Integer.MIN_VALUE.
                return current + operand;
            case 2:
                return current - operand;
            default:
                return current;
        }
    }

    public static int combine(int op, int current, int operand, int limit) {
        // The limit is ignored, so combine(1, 5, 3, 6) returns 8 whatever the limit.
        return combine(op, current, operand);
    }

    /** Kind 0 is a plain number that needs no actor. */
    public static boolean isSet(byte kind) {
        return kind == 0;
    }

    /** A plain number (kind 0, or no actor) is the slot itself; otherwise the actor's value slot. */
    public static int readValue(Actor actor, byte kind, int slot) {
        // A null actor falls back to the slot number itself, whatever the kind.
        if (actor == null || isSet(kind)) {
            return slot;
        }
        // The slot is narrowed to a byte, so slot 300 reads the actor's slot 44.
        return actor.getValue((byte) slot);
    }
}
