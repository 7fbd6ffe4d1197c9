/*
 * A single-method interface for objects that release their resources when dispose is called.
 */
package app.core;

public interface Disposable {
    void dispose();
}
