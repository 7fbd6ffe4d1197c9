/*
 * Holds no state; its only member is an empty public no-argument constructor.
 */
package app.audio;

public class Sound {
    public Sound() {
    }
}
