/*
 * An empty class with only Java's implicit default constructor.
 */
package app.count;

public class Counter {
}
