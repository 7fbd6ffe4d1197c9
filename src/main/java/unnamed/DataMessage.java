package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class DataMessage extends GeneratedMessageLite<DataMessage, DataMessage.Builder> implements MessageLiteOrBuilder {
    private static final DataMessage defaultInstance = new DataMessage();
    private static volatile Parser<DataMessage> parser;
    private ByteString data_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(DataMessage.class, defaultInstance);
    }

    private DataMessage() {
    }

    public static DataMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return defaultInstance.createBuilder();
    }

    public static DataMessage parseFromStream(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    private void setData(ByteString dataValue) {
        dataValue.getClass();
        this.data_ = dataValue;
    }

    public ByteString getData() {
        return this.data_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object argument1, Object argument2) {
        Parser<DataMessage> internalParser = parser;
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstance, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", new Object[]{"data_"});
            case NEW_MUTABLE_INSTANCE:
                return new DataMessage();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (internalParser == null) {
                    synchronized (DataMessage.class) {
                        Parser<DataMessage> currentParser = parser;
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

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DataMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setData(ByteString dataValue) {
            copyOnWrite();
            instance.setData(dataValue);
            return this;
        }
    }
}
