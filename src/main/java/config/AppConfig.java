/*
 * Holds one static package name, written by setPackageName; nothing here reads it.
 */
package config;

/**
 * Application-wide settings that the activity fills in at start-up.
 */
public final class AppConfig {
    private static String packageName;

    private AppConfig() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }
}
