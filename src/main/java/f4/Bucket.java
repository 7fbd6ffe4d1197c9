/*
 * Empty class: the explicit public constructor takes nothing and does nothing.
 */
package f4;

public class Bucket {
    public Bucket() {
    }
}
