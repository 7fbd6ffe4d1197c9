package ads.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MessageHeader
        extends GeneratedMessageLite<MessageHeader, MessageHeader.MessageHeaderBuilder>
        implements MessageLiteOrBuilder {

    private static final MessageHeader DEFAULT_INSTANCE = new MessageHeader();
    private static volatile Parser<MessageHeader> parser;

    // Looked up by name through the message info ("content_")
    private ByteString content_
            = ByteString.EMPTY;

    static {
        registerDefaultInstance(MessageHeader.class, DEFAULT_INSTANCE);
    }

    private MessageHeader() {
    }

    public static MessageHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessageHeader();
            }
            case NEW_BUILDER: {
                return new MessageHeaderBuilder();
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
                Parser<MessageHeader> parser = MessageHeader.parser;
                if (parser == null) {
                    synchronized (MessageHeader.class) {
                        parser = MessageHeader.parser;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MessageHeader>(
                                            DEFAULT_INSTANCE);
                            MessageHeader.parser = parser;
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

    public static final class MessageHeaderBuilder extends
            GeneratedMessageLite.Builder<
                    MessageHeader, MessageHeaderBuilder>
            implements MessageLiteOrBuilder {
        private MessageHeaderBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
