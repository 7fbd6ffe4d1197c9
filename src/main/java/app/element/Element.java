/*
 * kindOf returns -1 for every actor, null included, because the actor is never read.
 */
package app.element;

import app.skill.Actor;

/**
 * The element kind of an actor, which makes a rule action act on every actor of that kind.
 * Which actors have one is not known, so none has (-1).
 */
public class Element {
    public static byte kindOf(Actor actor) {
        return -1;
    }
}
