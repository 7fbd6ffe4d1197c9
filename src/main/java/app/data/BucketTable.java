/*
 * An empty class with only the implicit default constructor.
 */
package app.data;

public class BucketTable {
}
