/*
 * A class with only a public no-argument constructor and no state or behaviour.
 */
package app.misc;

public class Helper {
    public Helper() {
    }
}
