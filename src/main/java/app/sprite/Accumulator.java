/*
 * An addin whose only behaviour is fetching module 8 from the current Game and casting it to
 * PatternSource. If that module is of another type, the cast throws ClassCastException.
 */
package app.sprite;

import app.addin.Addin;
import app.engine.Game;
import app.pattern.PatternSource;

/**
 * Addin 9: the loader that the scene layer records (SpriteBank, SpriteLayer) are made with. No
 * file is named that those records are read from, and nothing reads or draws them, so it loads
 * none.
 */
public class Accumulator extends Addin {

    /** The pattern store (addin 8) that type-6 layers take their paths from. */
    public PatternSource getPatternStore() {
        return (PatternSource) Game.getInstance().getModule(8);
    }
}
