/*
 * Has no fields or methods, only an empty public no-argument constructor.
 */
package app.base;

public class Scratch {
    public Scratch() {
    }
}
