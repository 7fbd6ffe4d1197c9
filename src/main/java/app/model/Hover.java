/*
 * Reading consumes no stream bytes, so the next reader starts where this node began, and matches
 * is false for every actor.
 */
package app.model;

import java.io.DataInputStream;

import app.skill.Actor;
import app.stream.ConditionNode;

/**
 * Condition 28 of ProviderFactory. Its data and its test are unknown, so it reads nothing
 * and never holds.
 */
public class Hover extends ConditionNode {
    @Override
    public void read(DataInputStream in) throws Exception {
    }

    @Override
    public boolean matches(Actor player) {
        return false;
    }
}
