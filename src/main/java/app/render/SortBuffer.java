/*
 * An empty class: nothing is stored in or done by its instances.
 */
package app.render;

public class SortBuffer {
}
