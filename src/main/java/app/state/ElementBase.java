/*
 * A base game state whose hooks all do nothing by default, so each state overrides only what it
 * needs. drawScene draws whatever SceneView.instance returns at that moment, and draws nothing
 * when no scene is running.
 */
package app.state;

import app.audio.Graphics;
import app.core.Disposable;
import app.sort.SceneView;

/**
 * One of the engine's states. GameEngine updates and draws the current state each frame, calls
 * exit() and enter() on a switch and hands every state the newly loaded scene.
 */
public abstract class ElementBase implements Disposable {
    public void update() {
    }

    public void draw(Graphics g) {
    }

    /** The running scene, drawn by the states that run over it. */
    protected void drawScene(Graphics g) {
        SceneView scene = SceneView.instance();
        if (scene != null) scene.draw(g);
    }

    public void enter() {
    }

    public void exit() {
    }

    public void onEvent(SceneView scene) {
    }

    @Override
    public void dispose() {
    }
}
