/*
 * Holds no state; its only member is an empty public constructor.
 */
package app.collect;

public class Bucket {
    public Bucket() {
    }
}
