/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package app.util;

public class ScratchHolder {
    public ScratchHolder() {
    }
}
