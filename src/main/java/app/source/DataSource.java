/*
 * A class in the source package with a no-argument constructor and no behaviour.
 */
package app.source;

public class DataSource {
    public DataSource() {
    }
}
