/*
 * fetchDefault always returns null. The protected constructor limits construction to subclasses
 * and to this package.
 */
package ui.bridge;

/**
 * Base of the display bridge. Nothing in the game supplies a default display object.
 */
public class BridgeBase {
    protected BridgeBase() {
    }

    public static Object fetchDefault() {
        return null;
    }
}
