/*
 * A clock class with only a public no-argument constructor.
 */
package app.timing;

public class Clock {
    public Clock() {
    }
}
