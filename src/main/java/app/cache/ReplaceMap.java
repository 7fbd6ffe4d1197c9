/*
 * Wraps a HashMap from int to int. A put for an id that already has a target replaces the earlier
 * target.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Actor id replacements of the script runner: from id to the id that stands in for it.
 */
public class ReplaceMap {
    private final Map<Integer, Integer> map = new HashMap<Integer, Integer>();

    public void put(int from, int to) {
        map.put(from, to);
    }

    public int get(int key, int defaultValue) {
        Integer value = map.get(key);
        // A missing key gives the default, so get(5, 5) keeps id 5 when it has no replacement.
        return value == null ? defaultValue : value;
    }

    public void remove(int key) {
        map.remove(key);
    }

    public void clear() {
        map.clear();
    }
}
