/*
 * A game state that overrides none of ElementBase's empty hooks.
 */
package app.state;

public class Tracker extends ElementBase {
    public Tracker() {
    }
}
