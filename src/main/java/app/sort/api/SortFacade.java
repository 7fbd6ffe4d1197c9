/*
 * Static entry points that pass a SortInput, with or without ItemProperties, to SortImpl and
 * return its SortResult.
 */
package app.sort.api;

import h7.SortInput;

public final class SortFacade extends ExecutionContext {

    public static SortResult sort(SortInput input) {
        return SortImpl.sort(input);
    }

    public static SortResult sortWith(ItemProperties items, SortInput input) {
        return SortImpl.sortWith(items, input);
    }
}
