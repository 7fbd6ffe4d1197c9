/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package h3;

public class DigitCounter {
    public DigitCounter() {
    }
}
