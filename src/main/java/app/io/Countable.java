/*
 * A record that fills its own fields from a DataInputStream; read may throw any exception.
 */
package app.io;

import java.io.DataInputStream;

public interface Countable {
    void read(DataInputStream in) throws Exception;
}
