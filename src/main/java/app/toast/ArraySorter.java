/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package app.toast;

public class ArraySorter {
    public ArraySorter() {
    }
}
