package app.impl;

import java.io.DataInputStream;

import app.skill.Actor;
import app.stream.Rule;

/**
 * Rule 34 of ProviderFactory. The first commit does not describe its data or its action, so it
 * reads nothing and does nothing.
 */
public class Stage extends Rule {
    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public int process(Actor player) {
        return 0;
    }
}
