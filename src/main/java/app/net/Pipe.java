/*
 * An empty class: only a no-argument constructor, no fields.
 */
package app.net;

public class Pipe {
    public Pipe() {
    }
}
