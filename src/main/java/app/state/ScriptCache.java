/*
 * A game state that keeps all of ElementBase's no-op defaults.
 */
package app.state;

public class ScriptCache extends ElementBase {
    public ScriptCache() {
    }
}
