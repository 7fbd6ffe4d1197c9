/*
 * Declares the operations of a drawable effect session: playback control (mute, pause, start,
 * close), bounds and drawing, and a Listener. The Listener receives the bounds as Metrics together
 * with the session itself when the session is ready. Implementations decide how these operations
 * work.
 */
package app.session;

import app.audio.Graphics;

/**
 * A drawable effect session (sprite2.SpriteLayer): placed, started, drawn through setFilter, and
 * reported ready to its listener.
 */
public interface Session {
    interface Listener {
        void onSessionReady(Metrics metrics, Session session);
    }

    void setMuted(boolean muted);

    void setPaused(boolean paused);

    boolean isConnected();

    void setSize(int x, int y);

    Listener getListener();

    void setListener(Listener listener);

    boolean isSameAs(Session other);

    boolean isReady();

    boolean isRunning();

    void close();

    void dispose();

    void reset();

    void start();

    void setConfig(Metrics bounds);

    void setFilter(Graphics graphics);
}
