/*
 * Declares write, which may throw any exception to its caller.
 */
package app.io;

import java.io.DataOutputStream;

/** A record that writes itself to a stream; the counterpart of {@link Countable#read}. */
public interface Persistable {
    void write(DataOutputStream out) throws Exception;
}
