/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package app.ui;

public class Cursor {
    public Cursor() {
    }
}
