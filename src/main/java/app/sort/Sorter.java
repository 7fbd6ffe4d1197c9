/*
 * Declares a public no-argument constructor and holds no state or behaviour.
 */
package app.sort;

public class Sorter {
    public Sorter() {
    }
}
