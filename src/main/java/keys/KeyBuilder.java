/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package keys;

public class KeyBuilder {
    public KeyBuilder() {
    }
}
