/*
 * A static-only factory whose private constructor prevents instances; each call returns a new
 * DataCodec.
 */
package app.codec;

/** Hands the scene addin the codec of the save data. */
public final class CodecUtils {

    private CodecUtils() {
    }

    public static DataCodec defaultCodec() {
        return new DataCodec();
    }
}
