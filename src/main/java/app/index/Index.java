/*
 * An empty class with no fields, constructors or methods declared.
 */
package app.index;

public class Index {
}
