/*
 * An instance carries no data, and construction performs no work at all.
 */
package frame;

public class FrameCallback {
    public FrameCallback() {
    }
}
