/*
 * Static facade that forwards display resolution and attachment to DisplayLinker and the default
 * lookup to BridgeBase, adding no logic of its own.
 */
package ui.bridge;

import app.resource.ResourceContext;

import app.slot.SlotEntry;

public final class DisplayBridge extends BridgeBase {
    public static SlotEntry resolveDisplay(SlotEntry base) {
        return DisplayLinker.resolveDisplay(base);
    }

    public static SlotEntry attachDisplay(ResourceContext registry,
            Object owner,
            SlotEntry extra) {
        return DisplayLinker.attachDisplay(registry, owner, extra);
    }

    public static Object fetchDefault() {
        return BridgeBase.fetchDefault();
    }
}
