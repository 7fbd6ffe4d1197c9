/*
 * Parses java.specification.version by dropping a leading "1." and then anything from the next dot
 * on. An unset property falls back to "0", which gives 0.
 */
package platform;

/**
 * The platform's Java major version: "1.8" gives 8, "17" gives 17; Android reports "0.9", which gives 0.
 */
public final class SlotEntry {
    public static int getMajorJavaVersion() {
        String version = System.getProperty("java.specification.version", "0");
        if (version.startsWith("1.")) {
            version = version.substring(2);
        }
        int dot = version.indexOf('.');
        return Integer.parseInt(dot < 0 ? version : version.substring(0, dot));
    }
}
