/*
 * A static-only holder that a private constructor closes to instantiation. Both methods ignore
 * their arguments and return null, so callers must handle a null slot.
 */
package ui.bridge;

import app.resource.ResourceContext;
import app.slot.SlotEntry;

/**
 * Links display slots for DisplayBridge. Nothing in the game calls the bridge, so no slot is
 * resolved or attached.
 */
public final class DisplayLinker {
    private DisplayLinker() {
    }

    public static SlotEntry resolveDisplay(SlotEntry base) {
        return null;
    }

    public static SlotEntry attachDisplay(ResourceContext registry, Object owner, SlotEntry extra) {
        return null;
    }
}
