/*
 * Declares no members and has only the implicit default constructor.
 */
package app.codec;

public class CodecHelper {
}
