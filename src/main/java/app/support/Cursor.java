/*
 * A class with only a public no-argument constructor and no behaviour.
 */
package app.support;

public class Cursor {
    public Cursor() {
    }
}
