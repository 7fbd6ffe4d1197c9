/*
 * Checks that TraceComponentRegistrar.processRegistrar wraps the factory of a named Firebase
 * component, so that creating it runs inside a trace section labelled with that name, and that it
 * returns an unnamed component as the very same object.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import com.google.firebase.components.Component;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TraceComponentRegistrarTest {
    @Test
    public void namedComponentsAreCreatedInsideATraceSection() {
        Component<String> named = Component.builder(String.class).name("lib").factory(c -> "made").build();
        Component<Integer> unnamed = Component.of(7, Integer.class);

        List<Component<?>> processed =
                new TraceComponentRegistrar().processRegistrar(() -> Arrays.asList(named, unnamed));

        assertEquals("made", processed.get(0).getFactory().create(null));
        // ShadowTrace keeps the sections that were opened. "lib" on top shows that create ran
        // inside a section carrying the component's name.
        assertEquals("lib", ShadowTrace.getPreviousSections().peek());
        assertSame(unnamed, processed.get(1));
    }
}
