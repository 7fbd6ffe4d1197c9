package app.reflection;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

public class ReflectionAccessorTest {
    private static final class Holder {
        private final String secret = "hidden";
    }

    @Test
    public void privateFieldIsMadeAccessible() throws Exception {
        Field field = Holder.class.getDeclaredField("secret");

        ReflectionAccessor.getInstance().makeAccessible(field);

        assertEquals("hidden", field.get(new Holder()));
    }
}
