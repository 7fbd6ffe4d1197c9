/*
 * A public class with no members beyond the default constructor.
 */
package app.link;

public class Connection {
}
