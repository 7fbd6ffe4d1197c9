/*
 * An instance carries no data, and construction performs no work at all.
 */
package choice;

public class Chooser {
    public Chooser() {
    }
}
