/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package render;

public class Renderer {
    public Renderer() {
    }
}
