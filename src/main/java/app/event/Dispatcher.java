/*
 * process is static with an empty body, so both arguments are ignored.
 */
package app.event;

/**
 * Receives the kind and count of script output 55. What it does with them is not known, so it
 * does nothing.
 */
public class Dispatcher {
    public static void process(byte kind, short count) {
    }
}
