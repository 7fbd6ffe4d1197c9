/*
 * Declares an empty class whose only constructor takes no arguments and does nothing.
 */
package sinks;

public class NullSink {
    public NullSink() {
    }
}
