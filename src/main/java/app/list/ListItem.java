/*
 * A public class with no members beyond the default constructor.
 */
package app.list;

public class ListItem {
}
