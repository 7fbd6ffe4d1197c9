/*
 * An instance carries no data, and construction performs no work at all.
 */
package l4;

/** Base of the per-actor script context (app.engine2.RequestContext). */
public class Element {
    public Element() {
    }
}
