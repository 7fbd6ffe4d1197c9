/*
 * Resumes the running script once per update. When runScript reports that it has finished, this
 * switches back to the state the engine recorded as lastState, and the scene stays drawn the whole
 * time.
 */
package app.state;

import app.audio.Graphics;
import app.engine.Game;
import app.engine.GameEngine;

/**
 * State 1: runs the script that a trigger started (ScriptRunner.startScript), one resume per
 * frame, and goes back to the state that was running before once the script has ended. The scene
 * stays drawn meanwhile.
 */
public class ScratchHolder extends ElementBase {
    public ScratchHolder() {
    }

    @Override
    public void update() {
        GameEngine engine = Game.current();
        if (engine.getScriptAddin().runScript()) {
            engine.switchState(engine.lastState);
        }
    }

    @Override
    public void draw(Graphics g) {
        drawScene(g);
    }
}
