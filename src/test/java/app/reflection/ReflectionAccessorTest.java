/*
 * Checks that ReflectionAccessor's shared instance opens a private field of another top-level
 * class, so a plain Field.get on a new Holder returns the field's value.
 */
package app.reflection;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

public class ReflectionAccessorTest {
    @Test
    public void privateFieldIsMadeAccessible() throws Exception {
        Field field = Holder.class.getDeclaredField("secret");

        ReflectionAccessor.getInstance().makeAccessible(field);

        assertEquals("hidden", field.get(new Holder()));
    }
}

/** Not nested in the test, so its private field is closed to it until made accessible. */
class Holder {
    private final String secret = "hidden";
}
