/*
 * Builds a protobuf UniversalRequest with map entries "a" and "b", removes "a", and round-trips it
 * through toByteArray and parseFromStream.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import java.io.ByteArrayInputStream;
import org.junit.Test;

public class UniversalRequestTest {
    @Test
    public void mapEntriesPutAndRemovedAreReadBackAfterAParse() throws Exception {
        UniversalRequest request = UniversalRequest.getDefaultInstance().toBuilder()
                .putUniversalRequestMap("a", ByteString.copyFromUtf8("1"))
                .putUniversalRequestMap("b", ByteString.copyFromUtf8("2"))
                .removeUniversalRequestMap("a")
                .build();

        UniversalRequest parsed = UniversalRequest.parseFromStream(
                new ByteArrayInputStream(request.toByteArray()));

        assertEquals(ByteString.copyFromUtf8("2"), parsed.getValueByKey("b"));
        // After parsing, only "b" survives. Asking for the removed key throws
        // IllegalArgumentException rather than returning a default.
        assertThrows(IllegalArgumentException.class, () -> parsed.getValueByKey("a"));
    }
}
