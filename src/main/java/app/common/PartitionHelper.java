/*
 * Holds no fields; its only member is an empty public constructor.
 */
package app.common;

public class PartitionHelper {
    public PartitionHelper() {
    }
}
