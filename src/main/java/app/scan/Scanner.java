/*
 * A class whose only member is an empty no-argument constructor.
 */
package app.scan;

public class Scanner {
    public Scanner() {
    }
}
