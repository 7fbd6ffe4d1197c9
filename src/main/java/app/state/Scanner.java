/*
 * The game-running state. Each frame, every actor of the running scene that has a script block and
 * is not ready checks its triggers, with the script addin passed in. The loop stops as soon as a
 * trigger moves the engine out of this state.
 */
package app.state;

import java.util.ArrayList;

import app.audio.Graphics;
import app.engine.Game;
import app.engine.GameEngine;
import app.skill.Actor;
import app.sort.SceneView;

/**
 * State 0, the game running: each frame the actors of the running scene check their triggers
 * (RequestContext.accept); a trigger that starts a script moves the engine to state 1, and the
 * other actors wait for the next frame. It draws the running scene.
 */
public class Scanner extends ElementBase {
    public Scanner() {
    }

    @Override
    public void update() {
        GameEngine engine = Game.current();
        SceneView scene = SceneView.instance();
        // With no running scene there is nothing to check, and draw also draws nothing.
        if (scene == null) {
            return;
        }
        // A copy: a scene load on its worker thread may drop the actors meanwhile.
        for (Actor a : new ArrayList<Actor>(scene.getActors())) {
            if (a.getScriptBlock() != null && !a.isReady()) {
                a.accept(engine.getScriptAddin());
                // Returning here leaves the remaining actors for a later frame, so at most one
                // trigger can start a script per frame.
                if (!engine.isInStateGameRun()) {
                    return;
                }
            }
        }
    }

    @Override
    public void draw(Graphics g) {
        drawScene(g);
    }
}
