package app.reflection;

import java.lang.reflect.AccessibleObject;

import platform.SlotEntry;

public abstract class ReflectionAccessor {
    /**
     * Chosen once at class load; Java versions below 9 get the legacy accessor.
     */
    private static final ReflectionAccessor INSTANCE =
            SlotEntry.getMajorJavaVersion() < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

    public static ReflectionAccessor getInstance() {
        return INSTANCE;
    }

    public abstract void makeAccessible(AccessibleObject object);
}
