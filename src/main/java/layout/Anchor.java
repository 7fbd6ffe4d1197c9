/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package layout;

public class Anchor {
    public Anchor() {
    }
}
