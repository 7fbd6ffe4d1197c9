/*
 * Exposes two static sort entry points that throw UnsupportedOperationException on every call,
 * whatever their arguments. The private constructor prevents any instance from being created.
 */
package app.sort.api;

import h7.SortInput;

/**
 * What SortFacade delegates to. Nothing calls the facade and what a sort does is not known, so
 * both operations are refused.
 */
public final class SortImpl {
    private SortImpl() {
    }

    public static SortResult sort(SortInput input) {
        throw new UnsupportedOperationException("SortImpl.sort");
    }

    public static SortResult sortWith(ItemProperties items, SortInput input) {
        throw new UnsupportedOperationException("SortImpl.sortWith");
    }
}
