/*
 * An abstract root node whose update and dispose do nothing by default, so subclasses override
 * only what they need.
 */
package app.stream;

import app.core.Disposable;
import app.skill.Actor;

/** Root of the rule engine's nodes: each node can be refreshed for an actor and disposed. */
public abstract class ElementBase implements Disposable {
    /** Refreshes the node for the actor; a plain node has nothing to refresh. */
    public void update(Actor player) {
    }

    @Override
    public void dispose() {
    }
}
