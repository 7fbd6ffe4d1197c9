/*
 * A loader reports to this callback through four calls: position, stage, coded events with an
 * audio channel, and failure. The callback can also be consumed, given extra handler names and
 * disposed.
 */
package app.load;

import app.core.Disposable;
import app.skill.AudioChannel;

/**
 * The load-progress callback of a scene or game load (app.sensor.GameLoadHandler): progress,
 * stage, the start (0), resume (1) and finish (2) events, and failure.
 */
public interface TouchEvent extends Disposable {
    void setPosition(int position);

    void setStage(int stage);

    void onLoadEvent(int code, AudioChannel channel);

    void onLoadFailed();

    void consume();

    void addExtraHandler(String handler);
}
