/*
 * Static wrappers over Android Trace sections, which nest, so each end closes the latest open
 * begin.
 */
package app.trace;

import android.os.Trace;

/**
 * Each begin must be matched by one end on the same thread.
 */
public final class SystemTrace {
    public static void begin(String section) {
        Trace.beginSection(section);
    }

    public static void end() {
        Trace.endSection();
    }
}
