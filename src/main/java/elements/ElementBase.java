/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package elements;

public class ElementBase {
    public ElementBase() {
    }
}
