/*
 * An interface with no methods, so any class may implement it.
 */
package callback;

public interface ResultCallback {
}
