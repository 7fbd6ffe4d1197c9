package app.callback;

/**
 * What GameEngine.getAdManager hands the script: the activity's render view
 * (view.RenderSurface is one).
 */
public interface AdManager {
}
