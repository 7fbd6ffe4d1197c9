/*
 * Holds no state and has only an empty public no-argument constructor.
 */
package app.cache;

public class AuxHelper {
    public AuxHelper() {
    }
}
