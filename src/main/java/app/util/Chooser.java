/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package app.util;

public class Chooser {
    public Chooser() {
    }
}
