/*
 * Declares no members at all; instances carry no state or behaviour.
 */
package codec;

public class Decoder {
}
