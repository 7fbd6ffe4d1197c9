/*
 * A game state that inherits every no-op hook from ElementBase unchanged.
 */
package app.state;

public class Index extends ElementBase {
    public Index() {
    }
}
