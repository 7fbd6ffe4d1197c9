/*
 * Declares no members and has only the implicit default constructor.
 */
package app.cursor;

public class Cursor {
}
