/*
 * A text class whose only member is a no-argument constructor.
 */
package app.text;

public class Formatter {
    public Formatter() {
    }
}
