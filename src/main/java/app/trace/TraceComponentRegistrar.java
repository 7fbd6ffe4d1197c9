package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import component.SlotContext;
import component.SlotEntry;
import component.SortImpl;

public class TraceComponentRegistrar implements SortImpl {
    /**
     * Brackets the factory call in a trace section; the finally keeps begin and end paired even
     * when create throws.
     */
    private static Object runTraced(String name, SlotEntry entry, SlotContext ctx) {
        try {
            Trace2.begin(name);
            return entry.getFactory().create(ctx);
        } finally {
            Trace2.end();
        }
    }

    @Override
    public List<SlotEntry<?>> process(ComponentRegistrar registrar) {
        List<SlotEntry<?>> result = new ArrayList<>();
        for (SlotEntry<?> entry : registrar.getComponents()) {
            String name = entry.getName();
            // Entries without a name keep their original factory and are not traced.
            if (name != null) {
                // The loop variable is reassigned below, so the lambda needs this separate final
                // copy of the original entry.
                final SlotEntry<?> current = entry;
                entry = entry.withFactory(ctx -> runTraced(name, current, ctx));
            }
            result.add(entry);
        }
        return result;
    }
}
