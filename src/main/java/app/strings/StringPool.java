/*
 * A pool class with just a public no-argument constructor.
 */
package app.strings;

public class StringPool {
    public StringPool() {
    }
}
