package app.component;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

/** Tells the version of the Kotlin runtime, or null without one. */
public final class ProbeHelper {
    @Nullable
    public static String detectVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
