/*
 * An instance carries no data, and construction performs no work at all.
 */
package helpers;

public class CacheEntry {
    public CacheEntry() {
    }
}
