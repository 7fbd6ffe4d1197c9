/*
 * A concrete SceneView that only passes its engine and session on to the base constructor.
 */
package app.sort;

/**
 * The scene that GameSession creates when a scene is loaded.
 */
public class SceneViewImpl extends SceneView {
    public SceneViewImpl(Engine engine, GameSession session) {
        super(engine, session);
    }
}
