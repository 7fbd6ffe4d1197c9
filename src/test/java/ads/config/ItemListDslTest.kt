package ads.config

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemListDslTest {
    @Test
    fun builtThroughDslIsWrittenAndParsedBackEqual() {
        val testData = RequestDsl.wrap(TestData.newBuilder()).apply {
            set(ByteString.copyFromUtf8("p"))
            add(ByteString.copyFromUtf8("s"))
        }.build()
        val data = ItemListDsl.wrap(SessionEnvelope.SessionData.newBuilder()).apply {
            setName(ByteString.copyFromUtf8("token"))
            setPrefix(Timestamp.newBuilder().setSeconds(42).build())
            add(testData)
            setOptions(OptionsMessage.newBuilder().build())
        }.build()

        val parsed = data.parserForType.parseFrom(data.toByteArray())

        assertEquals(data, parsed)
    }
}
