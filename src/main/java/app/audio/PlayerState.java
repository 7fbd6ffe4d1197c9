/*
 * A playback control contract; implementers decide how looping, volume, pausing and resuming
 * behave.
 */
package app.audio;

/**
 * A sound player.
 */
public interface PlayerState {
    boolean isPlaying();

    void resume();

    void setLoopCount(int count);

    void close();

    void pause();

    void setVolume(float volume);

    void start();

    void stop();
}
