/*
 * Holds a single static MD5 helper built on java.security.
 */
package core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of file contents.
 */
public class HashUtil {
    /** The MD5 of data as 32 lower-case hex digits. */
    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // High nibble then low nibble for each byte; masking with 15 drops the sign, so
                // byte -1 becomes "ff".
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
