/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package sensors;

public class Calibration {
    public Calibration() {
    }
}
