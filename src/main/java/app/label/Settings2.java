/*
 * A class with only a public no-argument constructor and no state or behaviour.
 */
package app.label;

public class Settings2 {
    public Settings2() {
    }
}
