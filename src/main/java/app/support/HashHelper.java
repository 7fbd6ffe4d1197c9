/*
 * Declares only a public no-argument constructor and holds no data.
 */
package app.support;

public class HashHelper {
    public HashHelper() {
    }
}
