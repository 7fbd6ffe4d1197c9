package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class UniversalRequest extends GeneratedMessageLite<UniversalRequest, UniversalRequest.Builder> implements MessageLiteOrBuilder {
    private static final UniversalRequest defaultInstance = new UniversalRequest();
    private static volatile Parser<UniversalRequest> parser;

    // Named to match the "universalRequestMap_" entry in the message info.
    private MapFieldLite<String, ByteString> universalRequestMap_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(UniversalRequest.class, defaultInstance);
    }

    private UniversalRequest() {
    }

    public static UniversalRequest getDefaultInstance() {
        return defaultInstance;
    }

    private Map<String, ByteString> getMutableUniversalRequestMap() {
        return ensureMutableMap();
    }

    private MapFieldLite<String, ByteString> ensureMutableMap() {
        MapFieldLite<String, ByteString> currentMap = universalRequestMap_;
        if (!currentMap.isMutable()) {
            universalRequestMap_ = currentMap.mutableCopy();
        }
        return universalRequestMap_;
    }

    private MapFieldLite<String, ByteString> getUniversalRequestMapInternal() {
        return universalRequestMap_;
    }

    public static UniversalRequest parseFromStream(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public ByteString getValueByKey(String keyToFind) {
        keyToFind.getClass();
        Map<String, ByteString> map = getUniversalRequestMapInternal();
        if (map.containsKey(keyToFind)) {
            return map.get(keyToFind);
        }
        throw new IllegalArgumentException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object argument1, Object argument2) {
        Parser<UniversalRequest> internalParser = parser;
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstance, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"universalRequestMap_", MapEntryHolder.mapEntryDefault});
            case NEW_MUTABLE_INSTANCE:
                return new UniversalRequest();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (internalParser == null) {
                    synchronized (UniversalRequest.class) {
                        Parser<UniversalRequest> currentParser = parser;
                        internalParser = currentParser;
                        if (currentParser == null) {
                            internalParser = new DefaultInstanceBasedParser<>(defaultInstance);
                            parser = internalParser;
                        }
                    }
                }
                return internalParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final class MapEntryHolder {
        static final MapEntryLite<String, ByteString> mapEntryDefault = MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING, "",
                WireFormat.FieldType.BYTES, ByteString.EMPTY
        );
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UniversalRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder removeUniversalRequestMap(String keyToRemove) {
            keyToRemove.getClass();
            copyOnWrite();
            instance.getMutableUniversalRequestMap().remove(keyToRemove);
            return this;
        }

        public Builder putUniversalRequestMap(String keyToPut, ByteString valueToPut) {
            keyToPut.getClass();
            valueToPut.getClass();
            copyOnWrite();
            instance.getMutableUniversalRequestMap().put(keyToPut, valueToPut);
            return this;
        }
    }
}
