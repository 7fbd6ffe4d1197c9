/*
 * An instance carries no data, and construction performs no work at all.
 */
package app.view;

public class Renderer {
    public Renderer() {
    }
}
