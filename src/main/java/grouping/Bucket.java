/*
 * An instance carries no data, and construction performs no work at all.
 */
package grouping;

public class Bucket {
    public Bucket() {
    }
}
