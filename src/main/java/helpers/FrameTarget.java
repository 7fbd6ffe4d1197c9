/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package helpers;

public class FrameTarget {
    public FrameTarget() {
    }
}
