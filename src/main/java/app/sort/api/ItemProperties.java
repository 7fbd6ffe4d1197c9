/*
 * Holds nothing: the type has only a public no-argument constructor.
 */
package app.sort.api;

/** The item argument of SortFacade.sortWith. */
public class ItemProperties {
    public ItemProperties() {
    }
}
