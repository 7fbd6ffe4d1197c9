/*
 * Has only a public no-argument constructor with an empty body, and no fields.
 */
package slots;

/**
 * Open base of SlotEntry; nothing calls a member of it.
 */
public class BaseSlot {
    public BaseSlot() {
    }
}
