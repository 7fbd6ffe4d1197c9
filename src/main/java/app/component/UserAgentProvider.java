/*
 * Builds a user-agent string of "name/version" entries separated by spaces. The first part comes
 * from the LibraryVersion set that the Firebase component container injects and is fixed at
 * construction. The registry's entries are appended afresh on every getUserAgent call.
 */
package app.component;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class UserAgentProvider implements ElementBase {

    private final String userAgentBase;
    private final ComponentRegistry registry;

    UserAgentProvider(Set<LibraryVersion> components, ComponentRegistry registry) {
        this.userAgentBase = joinComponents(components);
        this.registry = registry;
    }

    /**
     * For example, entries {a 1, b 2} give "a/1 b/2", and an empty set gives "". The order follows
     * the set's iteration order.
     */
    private static String joinComponents(final Set<LibraryVersion> components) {
        final StringBuilder builder = new StringBuilder();
        for (final Iterator<LibraryVersion> it = components.iterator(); it.hasNext(); ) {
            final LibraryVersion version = it.next();
            builder.append(version.getName()).append('/').append(version.getVersion());
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    public static Component<ElementBase> component() {
        return Component.builder(ElementBase.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(UserAgentProvider::createProvider)
                .build();
    }

    private static ElementBase createProvider(ComponentContainer container) {
        return new UserAgentProvider(
                container.setOf(LibraryVersion.class),
                ComponentRegistry.getInstance());
    }

    @Override
    public String getUserAgent() {
        // For example, a base of "a/1" with registry {c 3} gives "a/1 c/3". With an empty registry
        // the base is returned unchanged, with no trailing space.
        if (registry.getComponents().isEmpty()) {
            return userAgentBase;
        }
        return userAgentBase + ' ' + joinComponents(registry.getComponents());
    }
}
