/*
 * An addin with no behaviour beyond Addin's empty hooks.
 */
package app.animation;

import app.addin.Addin;

/**
 * Addin 1. Nothing calls it beyond the addin life cycle.
 */
public class PathResolver extends Addin {
    public PathResolver() {
    }
}
