/*
 * A class with only a no-argument constructor and no state.
 */
package app.internal;

public class StackHolder {
    public StackHolder() {
    }
}
