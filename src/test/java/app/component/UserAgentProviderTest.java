/*
 * Builds a Firebase component runtime by hand from four components: the context, a fixed library
 * version, a version derived from the context, and UserAgentProvider. It then checks the user
 * agent string the provider serves. The runtime's executor is Runnable::run, so anything it hands
 * to that executor runs inline on the test thread.
 */
package app.component;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAgentProviderTest {
    @Test
    public void userAgentJoinsTheRegisteredVersions() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(LibraryVersionComponent.createVersionComponent("fixed", "1.0"))
                .addComponent(LibraryVersionComponent.createComponent("pkg", Context::getPackageName))
                .addComponent(UserAgentProvider.component())
                .build();

        String userAgent = runtime.get(ElementBase.class).getUserAgent();

        // Both sides are turned into sets because the order of the space-separated name/version
        // pairs is not asserted. A set would also collapse a duplicated entry.
        assertEquals(new HashSet<>(Arrays.asList("fixed/1.0", "pkg/" + context.getPackageName())),
                new HashSet<>(Arrays.asList(userAgent.split(" "))));
    }
}
