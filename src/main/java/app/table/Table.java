/*
 * A table type with a no-argument constructor and no members.
 */
package app.table;

public class Table {
    public Table() {
    }
}
