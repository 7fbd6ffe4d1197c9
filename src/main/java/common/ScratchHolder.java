/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package common;

public class ScratchHolder {
    public ScratchHolder() {
    }
}
