/*
 * The abstract base for rule actions: a subclass reads its own data from a stream and processes an
 * actor, returning an int code. warmUp and findHandler are optional hooks that default to doing
 * nothing and returning null.
 */
package app.stream;

import java.io.DataInputStream;

import app.skill.Actor;

/** One action of an {@link EventRule}. A process result of 1 stops the rule's later actions. */
public abstract class Rule extends NodeBase {
    /** Reads the action's own data; it must take exactly its own bytes. */
    public abstract void read(DataInputStream in) throws Exception;

    public abstract int process(Actor player);

    /** Runs before the target is chosen; by default it does nothing. */
    protected void warmUp(Actor player) {
    }

    /**
     * The fallback target for kind when the actor has no such child. Nothing says where it is
     * looked up, so there is none.
     */
    protected Actor findHandler(Actor player, short kind) {
        return null;
    }
}
