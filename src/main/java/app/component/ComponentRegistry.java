/*
 * Keeps one process-wide, lazily created set of LibraryVersion entries. UserAgentProvider reads it
 * through getComponents, which gives a read-only view.
 */
package app.component;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The global set of library versions that UserAgentProvider appends to the user agent. */
public class ComponentRegistry {
    /**
     * The field is volatile so that a thread passing the unsynchronized null check sees a fully
     * constructed registry.
     */
    private static volatile ComponentRegistry instance;

    private final Set<LibraryVersion> components;

    public static ComponentRegistry getInstance() {
        if (instance == null) {
            synchronized (ComponentRegistry.class) {
                if (instance == null) {
                    instance = new ComponentRegistry();
                }
            }
        }
        return instance;
    }

    ComponentRegistry() {
        this.components = new HashSet<>();
    }

    /**
     * The result is a read-only view of the live set, not a copy. The lock is held only while the
     * view is made.
     */
    Set<LibraryVersion> getComponents() {
        synchronized (components) {
            return Collections.unmodifiableSet(this.components);
        }
    }
}
