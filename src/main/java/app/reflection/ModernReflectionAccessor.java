/*
 * Makes a reflected member accessible by calling setAccessible(true) directly, letting any
 * exception it throws propagate.
 */
package app.reflection;

import java.lang.reflect.AccessibleObject;

final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
