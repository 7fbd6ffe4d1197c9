package app.reflection;

import java.lang.reflect.AccessibleObject;

final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        // Only runs when SlotEntry.getMajorJavaVersion() is below 9.
        object.setAccessible(true);
    }
}
