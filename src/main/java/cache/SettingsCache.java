/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package cache;

public class SettingsCache {
    public SettingsCache() {
    }
}
