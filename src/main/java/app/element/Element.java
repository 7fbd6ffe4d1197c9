package app.element;

import app.skill.Actor;

/**
 * The element kind of an actor, which makes a rule action act on every actor of that kind. The
 * first commit does not say which actors have one, so none has (-1).
 */
public class Element {
    public static byte kindOf(Actor actor) {
        return -1;
    }
}
