/*
 * Has no state and only an empty public no-argument constructor.
 */
package app.common;

public class HashHelper {
    public HashHelper() {
    }
}
