/*
 * Declares no members, so only the implicit default constructor exists.
 */
package app.codec;

public class Encoder {
}
