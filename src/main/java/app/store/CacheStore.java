/*
 * A store type that holds nothing beyond its no-argument constructor.
 */
package app.store;

public class CacheStore {
    public CacheStore() {
    }
}
