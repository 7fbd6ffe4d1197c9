/*
 * An Addin subclass that adds nothing: no fields, no overrides, an empty constructor.
 */
package f4;

import app.addin.Addin;

/**
 * Addin 12. ModuleRegistry links it to the scene addin (6) and the UI addin (2); nothing calls
 * it beyond that.
 */
public class Counter extends Addin {
    public Counter() {
    }
}
