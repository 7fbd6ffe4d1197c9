/*
 * Checks that messages built through the DSL wrappers and through plain builders write exactly the
 * hand-listed protobuf bytes and parse back equal. Each record in those lists is a tag, which is
 * the field number times 8 plus 2 for a length-delimited value, followed by a length and then the
 * content.
 */
package ads.config

import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.google.protobuf.Timestamp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemListDslTest {
    /** Written as the bytes given by hand, and those bytes parse back to the message. */
    private fun assertRoundTrip(message: MessageLite, vararg bytes: Int) {
        val expected = ByteArray(bytes.size) { bytes[it].toByte() }
        assertArrayEquals(expected, message.toByteArray())
        // Parsing with the message's own parser checks the reverse direction; equality covers
        // every field, so a lost field fails here.
        assertEquals(message, message.parserForType.parseFrom(expected))
    }

    @Test
    fun builtThroughDslIsWrittenAndParsedBack() {
        val testData = RequestDsl.wrap(TestData.newBuilder()).apply {
            set(ByteString.copyFromUtf8("p"))
            add(ByteString.copyFromUtf8("s"))
        }.build()
        val data = ItemListDsl.wrap(SessionEnvelope.SessionData.newBuilder()).apply {
            setName(ByteString.copyFromUtf8("token"))
            setPrefix(Timestamp.newBuilder().setSeconds(42).build())
            set(Timestamp.newBuilder().setSeconds(7).build())
            add(testData)
            setLabel(AppStartTime.getDefaultInstance())
            setOptions(OptionsMessage.newBuilder().build())
        }.build()

        // Worked example: 0x0A is field 1 (1*8+2), followed by length 5 and then the five token
        // bytes. Records come out in field-number order rather than call order, so setOptions'
        // field 6 (0x32) precedes field 7 even though it was set last.
        assertRoundTrip(data,
            0x0A, 5, 't'.code, 'o'.code, 'k'.code, 'e'.code, 'n'.code, // 1 sessionToken
            0x12, 2, 0x08, 42, // 2 timestamps
            0x22, 2, 0x08, 7, // 4 developerConsent
            0x32, 0, // 6 currentState
            0x3A, 6, 0x0A, 1, 'p'.code, 0x12, 1, 's'.code, // 7 testData
            0x42, 0) // 8 appStartTime
    }

    @Test
    fun emptyMessagesSetThroughSettersAndDslsAreWrittenAndParsedBack() {
        val payload = SessionEnvelope.Payload.newBuilder()
        // One builder is reused, yet each result holds only the last member set, because these
        // members share a oneof.
        assertRoundTrip(payload.setEventLog(EventLog.getDefaultInstance()).build(), 0x12, 0)
        assertRoundTrip(payload.setCounter(Counter.getDefaultInstance()).build(), 0x1A, 0)
        assertRoundTrip(payload.setScreenTrace(ScreenTrace.getDefaultInstance()).build(), 0x22, 0)
        val batch = BatchList.newBuilder().addAllBatch(listOf(BatchItem.getDefaultInstance())).build()
        // The BatchList is 2 bytes long: tag 0x0A and length 0 for its one empty BatchItem.
        assertRoundTrip(payload.setCustomAttribute(batch).build(), 0x2A, 2, 0x0A, 0)
        assertRoundTrip(payload.setSessionData(SessionInfo.getDefaultInstance()).build(), 0x4A, 0)
        assertRoundTrip(payload.setAppEvent(DeviceInfo.getDefaultInstance()).build(), 0x52, 0)
        assertRoundTrip(MixedValueDsl.wrap(MixedValue.newBuilder()).apply {
            setLink(AppStartTime.getDefaultInstance())
            setMeta(AppStartTime.getDefaultInstance())
        }.build(), 0x1A, 0, 0x32, 0)
        assertRoundTrip(ResultDsl.wrap(ResultMessage.newBuilder()).apply {
            set(ErrorInfo.getDefaultInstance())
        }.build(), 0x0A, 0)
    }
}
