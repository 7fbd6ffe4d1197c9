/*
 * An abstract AdController that keeps the session's activity in a protected field for subclasses
 * and declares the lifecycle, event and command hooks they must implement.
 */
package app.view;

import app.ads.AdController;
import app.events.Event;

import com.game.core.main.GameActivity;
import com.game.core.session.Session;

/**
 * A plug-in of the launcher activity. attachSession hands it the activity of the session it runs
 * in. The hooks below are the ones its subclass (AppLovinAdController) overrides.
 */
public abstract class BaseView extends AdController {
    /**
     * Null until attachSession runs, so hooks that use it depend on that call coming first.
     */
    protected GameActivity activity;

    public void attachSession(Session session) {
        // Each call replaces the activity, so attaching to a second session switches the subclass
        // to that session's activity.
        this.activity = session.getActivity();
    }

    public abstract String getKey();

    @Override
    public abstract Object handleCommand(Object command, Object... params);

    public abstract void startLoading();

    public abstract void onPause();

    public abstract void onEvent(Event event, Object data);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onClose();

    public abstract void onError();

    public abstract void dispose();
}
