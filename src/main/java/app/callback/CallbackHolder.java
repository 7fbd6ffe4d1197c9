/*
 * An empty class that has only the implicit default constructor.
 */
package app.callback;

public class CallbackHolder {
}
