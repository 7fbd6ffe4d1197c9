/*
 * Holds no fields or methods, only an empty public constructor.
 */
package app.common;

public class Statistics {
    public Statistics() {
    }
}
