package view;

import app.callback.AdManager;

/**
 * The activity's render view as the engine sees it (GameEngine.getAdManager hands it on).
 */
public interface RenderSurface extends AdManager {
}
