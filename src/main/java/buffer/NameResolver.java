/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package buffer;

public class NameResolver {
    public NameResolver() {
    }
}
