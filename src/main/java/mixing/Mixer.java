/*
 * Declares no state or behaviour; the public constructor body is empty.
 */
package mixing;

public class Mixer {
    public Mixer() {
    }
}
