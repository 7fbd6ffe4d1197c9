/*
 * An instance carries no data, and construction performs no work at all.
 */
package buffer;

public class StringPool {
    public StringPool() {
    }
}
