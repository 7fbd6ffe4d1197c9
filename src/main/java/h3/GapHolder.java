/*
 * An instance carries no data, and construction performs no work at all.
 */
package h3;

public class GapHolder {
    public GapHolder() {
    }
}
