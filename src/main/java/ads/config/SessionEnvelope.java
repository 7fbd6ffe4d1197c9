package ads.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class SessionEnvelope extends
        GeneratedMessageLite<
                SessionEnvelope, SessionEnvelope.Builder>
        implements MessageLiteOrBuilder {
    private SessionEnvelope() {
    }

    public static final class SessionData extends
            GeneratedMessageLite<
                    SessionData, SessionData.Builder>
            implements MessageLiteOrBuilder {
        private SessionData() {
        }

        // Presence bits: 0x1 sessionToken, 0x2 testData, 0x4 currentState.
        private int bitField;
        private ByteString sessionToken = ByteString.EMPTY;

        private void setSessionToken(
                ByteString value) {
            value.getClass();
            bitField = bitField | 0x00000001;
            sessionToken = value;
        }

        private Timestamp timestamps;

        private void setTimestamps(Timestamp value) {
            value.getClass();
            timestamps = value;
        }

        private AppStartTime appStartTime;

        private void setAppStartTime(
                AppStartTime value) {
            value.getClass();
            appStartTime = value;
        }

        private Timestamp developerConsent;

        private void setDeveloperConsent(
                Timestamp value) {
            value.getClass();
            developerConsent = value;
        }

        private OptionsMessage currentState;

        private void setCurrentState(
                OptionsMessage value) {
            value.getClass();
            currentState = value;
            bitField = bitField | 0x00000004;
        }

        private TestData testData;

        private void setTestData(TestData value) {
            value.getClass();
            testData = value;
            bitField = bitField | 0x00000002;
        }

        private ByteString sessionTokenDefault = ByteString.EMPTY;


        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SessionData, Builder>
                implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setSessionToken(
                    ByteString value) {
                copyOnWrite();
                instance.setSessionToken(value);
                return this;
            }


            public Builder setTimestamps(
                    Timestamp value) {
                copyOnWrite();
                instance.setTimestamps(value);
                return this;
            }


            public Builder setAppStartTime(
                    AppStartTime value) {
                copyOnWrite();
                instance.setAppStartTime(value);
                return this;
            }

            public Builder setCurrentState(OptionsMessage value) {
                copyOnWrite();
                instance.setCurrentState(value);
                return this;
            }


            public Builder setDeveloperConsent(
                    Timestamp value) {
                copyOnWrite();
                instance.setDeveloperConsent(value);
                return this;
            }


            public Builder setTestData(
                    TestData value) {
                copyOnWrite();
                instance.setTestData(value);
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SessionData();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField",
                            "sessionToken",
                            "timestamps",
                            "developerConsent",
                            "currentState",
                            "testData",
                            "appStartTime"
                    };
                    String info =
                            "\u0000\u0006\u0000\u0001\u0001\u0008\u0006\u0000\u0000\u0000\u0001\u100a\u0000\u0002\t\u0004\t\u0006\u1009\u0002\u0007\u1009\u0001\u0008\t";
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<SessionData> parser = PARSER;
                    if (parser == null) {
                        synchronized (SessionData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<SessionData>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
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

        private static final SessionData DEFAULT_INSTANCE;

        static {
            SessionData defaultInstance = new SessionData();
            registerDefaultInstance(
                    SessionData.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        private static volatile Parser<SessionData> PARSER;
    }

    public static final class Payload extends
            GeneratedMessageLite<
                    Payload, Payload.Builder>
            implements MessageLiteOrBuilder {
        private Payload() {
        }

        // Holds the one message selected by valueCase; 0 means none is set.
        private int valueCase = 0;
        private Object value;

        private void setEventLog(EventLog value) {
            value.getClass();
            this.value = value;
            valueCase = 2;
        }

        private void setCounter(Counter value) {
            value.getClass();
            this.value = value;
            valueCase = 3;
        }

        private void setScreenTrace(
                ScreenTrace value) {
            value.getClass();
            this.value = value;
            valueCase = 4;
        }

        private void setCustomAttribute(
                BatchList value) {
            value.getClass();
            this.value = value;
            valueCase = 5;
        }

        private void setNetworkTrace(
                MessageData value) {
            value.getClass();
            this.value = value;
            valueCase = 8;
        }

        private void setSessionData(
                SessionInfo value) {
            value.getClass();
            this.value = value;
            valueCase = 9;
        }

        private void setAppEvent(DeviceInfo value) {
            value.getClass();
            this.value = value;
            valueCase = 10;
        }


        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Payload, Builder>
                implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setEventLog(EventLog value) {
                copyOnWrite();
                instance.setEventLog(value);
                return this;
            }


            public Builder setCounter(Counter value) {
                copyOnWrite();
                instance.setCounter(value);
                return this;
            }


            public Builder setScreenTrace(
                    ScreenTrace value) {
                copyOnWrite();
                instance.setScreenTrace(value);
                return this;
            }


            public Builder setCustomAttribute(
                    BatchList value) {
                copyOnWrite();
                instance.setCustomAttribute(value);
                return this;
            }


            public Builder setNetworkTrace(
                    MessageData value) {
                copyOnWrite();
                instance.setNetworkTrace(value);
                return this;
            }


            public Builder setSessionData(
                    SessionInfo value) {
                copyOnWrite();
                instance.setSessionData(value);
                return this;
            }


            public Builder setAppEvent(
                    DeviceInfo value) {
                copyOnWrite();
                instance.setAppEvent(value);
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Payload();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "value",
                            "valueCase",
                            EventLog.class,
                            Counter.class,
                            ScreenTrace.class,
                            BatchList.class,
                            Extension.class,
                            ExtraData.class,
                            MessageData.class,
                            SessionInfo.class,
                            DeviceInfo.class,
                    };
                    String info =
                            "\u0000\t\u0001\u0000\u0002\n\t\u0000\u0000\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000"
                            + "\u0005<\u0000\u0006<\u0000\u0007<\u0000\u0008<\u0000\t<\u0000\n<\u0000";
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Payload> parser = PARSER;
                    if (parser == null) {
                        synchronized (Payload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<Payload>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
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

        private static final Payload DEFAULT_INSTANCE;

        static {
            Payload defaultInstance = new Payload();
            registerDefaultInstance(
                    Payload.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        private static volatile Parser<Payload> PARSER;
    }

    private SessionData sessionData;

    private void setSessionData(SessionData value) {
        value.getClass();
        sessionData = value;
    }

    private Payload payload;

    private void setPayload(Payload value) {
        value.getClass();
        payload = value;
    }


    public static SessionEnvelope parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }


    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SessionEnvelope, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setSessionData(SessionData value) {
            copyOnWrite();
            instance.setSessionData(value);
            return this;
        }


        public Builder setPayload(Payload value) {
            copyOnWrite();
            instance.setPayload(value);
            return this;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SessionEnvelope();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "sessionData",
                        "payload",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SessionEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<SessionEnvelope>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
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

    private static final SessionEnvelope DEFAULT_INSTANCE;

    static {
        SessionEnvelope defaultInstance = new SessionEnvelope();
        registerDefaultInstance(
                SessionEnvelope.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<SessionEnvelope> PARSER;
}
