package ads.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MessageData
        extends GeneratedMessageLite<MessageData, MessageData.MessageDataBuilder>
        implements MessageLiteOrBuilder {

    private static final MessageData DEFAULT_INSTANCE = new MessageData();
    private static volatile Parser<MessageData> parser;

    // Looked up by name through the message info ("content_")
    private ByteString content_
            = ByteString.EMPTY;

    static {
        registerDefaultInstance(MessageData.class, DEFAULT_INSTANCE);
    }

    private MessageData() {
    }

    public static MessageData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessageData();
            }
            case NEW_BUILDER: {
                return new MessageDataBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "content_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000\u0002\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MessageData> parser = MessageData.parser;
                if (parser == null) {
                    synchronized (MessageData.class) {
                        parser = MessageData.parser;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MessageData>(
                                            DEFAULT_INSTANCE);
                            MessageData.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class MessageDataBuilder extends
            GeneratedMessageLite.Builder<
                    MessageData, MessageDataBuilder>
            implements MessageLiteOrBuilder {
        private MessageDataBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
