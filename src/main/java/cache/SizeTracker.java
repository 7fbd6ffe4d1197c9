/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package cache;

public class SizeTracker {
    public SizeTracker() {
    }
}
