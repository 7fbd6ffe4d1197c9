/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package k4;

public class Digest {
}
