/*
 * An empty class with only a no-argument constructor and no state.
 */
package app.net;

public class NetState {
    public NetState() {
    }
}
