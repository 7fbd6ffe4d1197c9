/*
 * A class with only a no-argument constructor and no state.
 */
package app.items;

public class ItemProperties {
    public ItemProperties() {
    }
}
