/*
 * A class with only a public no-argument constructor and no state or behaviour.
 */
package app.model;

public class Index {
    public Index() {
    }
}
