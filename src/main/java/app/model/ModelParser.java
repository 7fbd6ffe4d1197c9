/*
 * An empty class: it has only a no-argument constructor and holds no state.
 */
package app.model;

public class ModelParser {
    public ModelParser() {
    }
}
