/*
 * Builds Firebase set components, each adding one LibraryVersion under LibraryVersion.class, so
 * many libraries can register their versions side by side. The version is either fixed when the
 * component is created or worked out from the Context through a Resolver when the container builds
 * the component.
 */
package app.component;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
    /**
     * Turns a dependency value into a version string; createComponent uses it with the app
     * Context.
     */
    public interface Resolver<T> {
        String resolve(T value);
    }

    /**
     * Name and version are fixed at registration, so this component has no dependencies.
     */
    public static Component<?> createVersionComponent(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * The version is resolved from the Context only when the container builds the component.
     * Context is declared required, so it must be registered.
     */
    public static Component<?> createComponent(String name, Resolver<Context> versionResolver) {
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> createLibraryVersion(name, versionResolver, container))
                .build();
    }

    /**
     * Runs inside the container's factory lambda, so name and resolver are the values captured
     * when createComponent was called.
     */
    private static LibraryVersion createLibraryVersion(
            String name,
            Resolver<Context> resolver,
            ComponentContainer container) {
        Context appContext = container.get(Context.class);
        return LibraryVersion.create(name, resolver.resolve(appContext));
    }
}
