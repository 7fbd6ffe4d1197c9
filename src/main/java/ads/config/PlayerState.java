package ads.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PlayerState extends
    GeneratedMessageLite<PlayerState, PlayerState.Builder> implements
    MessageLiteOrBuilder {
  private PlayerState() {
  }
  private ByteString data_ = ByteString.EMPTY;

  private void setData(ByteString value) {
    value.getClass();
    data_ = value;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PlayerState();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "data_",
        };
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PlayerState> parser = PARSER;
        if (parser == null) {
          synchronized (PlayerState.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

  private static final PlayerState DEFAULT_INSTANCE;
  static {
    PlayerState defaultInstance = new PlayerState();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(PlayerState.class, defaultInstance);
  }

  private static volatile Parser<PlayerState> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<PlayerState, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setData(ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
  }
}
