/*
 * Runs a group of actor moves and waits until all of them finish. setItems maps each handler's
 * actor id through the script addin's replacement lookup, then attaches the handler with this
 * state as its callback. Each attach counts as one pending move, and each apply callback takes one
 * away. update ticks every distinct actor. When the count reaches zero, it clears flag 8192 on
 * those actors and switches to state 1.
 */
package app.state;

import java.util.ArrayList;
import java.util.List;

import app.audio.Graphics;
import app.engine.Game;
import app.engine.GameEngine;
import app.engine2.AbstractHandler;
import app.skill.Actor;

/**
 * State 2: the actor moves that a scene layer (app.data.SceneLayer) hands over. Each move is
 * attached to the actor its actorId names; the actors take one tick each frame, and once every
 * move is done the script that started them resumes (state 1). The scene stays drawn meanwhile.
 */
public class Chooser extends ElementBase implements AbstractHandler.Callback {
    private final List<Actor> actors = new ArrayList<Actor>();
    private int pending;

    public Chooser() {
    }

    public void setItems(AbstractHandler[] items) {
        GameEngine engine = Game.current();
        actors.clear();
        pending = 0;
        for (AbstractHandler h : items) {
            Actor a = engine.getSceneAddin().getActor(engine.getScriptAddin().getReplaceActorID(h.actorId));
            // A handler whose actor can't be found is neither attached nor counted, so it can't
            // keep the state waiting.
            if (a != null) {
                h.attach(a, this);
                // pending counts moves, not actors: two moves on the same actor make it 2, while
                // the actor appears in the list once.
                pending++;
                if (!actors.contains(a)) actors.add(a);
            }
        }
    }

    @Override
    public void update() {
        for (Actor a : new ArrayList<Actor>(actors)) a.update();
        if (pending == 0) {
            for (Actor a : actors) a.clearFlag(8192);
            actors.clear();
            Game.current().switchState(1);
        }
    }

    /** A move is done (its actor is restored): the actor drops it. */
    @Override
    public void apply(Actor actor, AbstractHandler handler) {
        actor.removeHandler(handler);
        pending--;
    }

    @Override
    public void draw(Graphics g) {
        drawScene(g);
    }
}
