/*
 * An empty class with no fields, methods or declared constructor.
 */
package app.order;

public class Sorter {
}
