package app.sprite;

import app.addin.Addin;
import app.engine.Game;
import app.pattern.PatternSource;

/**
 * Addin 9: the owner of the scene layer records (SpriteBank, SpriteLayer), which it hands to each
 * record it loads.
 */
public class Accumulator extends Addin {

    /** The pattern store (addin 8) that type-6 layers take their paths from. */
    public PatternSource getPatternStore() {
        return (PatternSource) Game.getInstance().getModule(8);
    }
}
