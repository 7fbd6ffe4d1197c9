package app.component;

import androidx.annotation.Nullable;

import app.sort.api.SortConfig;

public final class ProbeHelper {
    @Nullable
    public static String probeValue() {
        try {
            return SortConfig.pointer.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
