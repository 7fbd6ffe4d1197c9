package app.component;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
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
                .factory(hf -> createLibraryVersion(name, versionResolver, hf))
                .build();
    }

    private static LibraryVersion createLibraryVersion(
            String name,
            Resolver<Context> resolver,
            ComponentContainer hf) {
        Context appContext = hf.get(Context.class);
        return LibraryVersion.create(name, resolver.resolve(appContext));
    }
}
