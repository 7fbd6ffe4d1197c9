/*
 * Wraps the factory of each named component so that creating it runs inside a SystemTrace section
 * labelled with the component's name. Unnamed components pass through unchanged, and the list
 * keeps the registrar's order.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements ComponentRegistrarProcessor {
    private static Object runTraced(String name, Component<?> entry, ComponentContainer ctx) {
        try {
            SystemTrace.begin(name);
            // end runs in finally, so the section is closed even when the factory throws.
            return entry.getFactory().create(ctx);
        } finally {
            SystemTrace.end();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> entry : registrar.getComponents()) {
            String name = entry.getName();
            if (name != null) {
                // The entry is captured before it is reassigned, so the lambda calls the unwrapped
                // factory rather than itself.
                final Component<?> current = entry;
                entry = ((Component<Object>) entry).withFactory(ctx -> runTraced(name, current, ctx));
            }
            result.add(entry);
        }
        return result;
    }
}
