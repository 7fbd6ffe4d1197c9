/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package core;

public class Resource {
    public Resource() {
    }
}
