/*
 * A cache class with only a public no-argument constructor.
 */
package app.text;

public class StringCache {
    public StringCache() {
    }
}
