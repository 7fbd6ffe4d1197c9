/*
 * Sets the custom attribute and then the network trace on one Payload, and round-trips the
 * envelope through bytes. It expects the result to equal an envelope built with the network trace
 * alone, so only the last oneof member survives both build and parse.
 */
package ads.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SessionEnvelopeTest {
    @Test
    public void oneofPayloadKeepsTheLastMemberSetThroughAParse() throws Exception {
        SessionEnvelope.Payload payload = SessionEnvelope.Payload.newBuilder()
                .setCustomAttribute(BatchList.newBuilder().build())
                .setNetworkTrace(MessageData.getDefaultInstance())
                .build();
        SessionEnvelope envelope = SessionEnvelope.newBuilder().setPayload(payload).build();

        SessionEnvelope parsed = SessionEnvelope.parseFrom(envelope.toByteString());

        SessionEnvelope.Payload networkOnly = SessionEnvelope.Payload.newBuilder()
                .setNetworkTrace(MessageData.getDefaultInstance()).build();
        assertEquals(SessionEnvelope.newBuilder().setPayload(networkOnly).build(), parsed);
    }
}
