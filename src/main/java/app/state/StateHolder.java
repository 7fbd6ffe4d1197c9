/*
 * A plain class whose only member is a no-argument constructor.
 */
package app.state;

public class StateHolder {
    public StateHolder() {
    }
}
