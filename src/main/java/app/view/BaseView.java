package app.view;

import app.ads.AdController;
import app.events.Event;

import com.game.core.main.GameActivity;
import com.game.core.session.Session;

/**
 * A plug-in of the launcher activity. attachSession hands it the session it runs in and so the
 * activity; the launcher then drives the hooks below.
 */
public abstract class BaseView extends AdController {
    protected GameActivity activity;
    protected Session session;

    public void attachSession(Session session) {
        this.session = session;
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
