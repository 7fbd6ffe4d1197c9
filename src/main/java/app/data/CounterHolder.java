/*
 * An empty class with only Java's implicit default constructor.
 */
package app.data;

public class CounterHolder {
}
