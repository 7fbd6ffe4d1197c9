/*
 * Holds no fields; its only member is an empty public constructor.
 */
package app.core;

public class Scanner {
    public Scanner() {
    }
}
