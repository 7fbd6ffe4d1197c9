/*
 * A class with only an empty no-argument constructor.
 */
package app.sequence;

public class SequenceSource {
    public SequenceSource() {
    }
}
