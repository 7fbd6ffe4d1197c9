/*
 * A game state that adds nothing to ElementBase's default no-op hooks.
 */
package app.state;

public class Pool extends ElementBase {
    public Pool() {
    }
}
