/*
 * Declares no members and has only the implicit default constructor.
 */
package app.data;

public class EntryRecord {
}
