package app.session;

/**
 * The bounds a Session is drawn in: x (getPriority), width (getStatus), y (getRetryCount) and
 * height (getTimeout), as sprite2.SpriteLayer.setFilter reads them.
 */
public interface Metrics {
    int getPriority();

    int getStatus();

    int getRetryCount();

    int getTimeout();
}
