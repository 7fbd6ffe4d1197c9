package app.event;

/**
 * Receives the kind and count of script output 55. The first commit does not say what it does
 * with them, so it does nothing.
 */
public class Dispatcher {
    public static void process(byte kind, short count) {
    }
}
