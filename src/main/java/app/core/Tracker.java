/*
 * Has no state, only an empty public no-argument constructor.
 */
package app.core;

public class Tracker {
    public Tracker() {
    }
}
