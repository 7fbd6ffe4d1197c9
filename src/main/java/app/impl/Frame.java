/*
 * A Rule whose read consumes no bytes, leaving the stream where it was, and whose process returns
 * 0 for any actor.
 */
package app.impl;

import java.io.DataInputStream;

import app.skill.Actor;
import app.stream.Rule;

/**
 * Rule 37 of ProviderFactory. Its data and its action are not described, so it
 * reads nothing and does nothing.
 */
public class Frame extends Rule {
    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public int process(Actor player) {
        return 0;
    }
}
