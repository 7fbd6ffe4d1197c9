/*
 * Checks that a SortableList made with 2 and then given three elements keeps them, in order,
 * through Java serialization, and that the copy can still take new elements afterward.
 */
package app.skill;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class SortableListTest {
    @Test
    @SuppressWarnings("unchecked")
    public void elementsSurviveSerialization() throws Exception {
        SortableList<String> list = new SortableList<String>(2);
        list.addAll(Arrays.asList("a", "b", "c"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(out)) { oos.writeObject(list); }
        SortableList<String> copy = (SortableList<String>) new ObjectInputStream(
                new ByteArrayInputStream(out.toByteArray())).readObject();
        assertEquals(Arrays.asList("a", "b", "c"), copy);
        // Adding after deserialization checks that the copy's storage still grows, with the new
        // element at index 3.
        copy.add("d");
        assertEquals("d", copy.get(3));
    }
}
