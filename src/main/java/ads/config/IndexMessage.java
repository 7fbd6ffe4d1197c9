package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IndexMessage extends
    GeneratedMessageLite<IndexMessage, IndexMessage.Builder> implements
    MessageLiteOrBuilder {
  private IndexMessage() {
  }
  private int first_;
  private int value_;
  private int second_;

  private void setFirst(int value) {
    first_ = value;
  }

  private void setValue(int value) {
    value_ = value;
  }

  private void setSecond(int value) {
    second_ = value;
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
        return new IndexMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "first_",
          "value_",
          "second_",
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<IndexMessage> parser = PARSER;
        if (parser == null) {
          synchronized (IndexMessage.class) {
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

  private static final IndexMessage DEFAULT_INSTANCE;
  static {
    IndexMessage defaultInstance = new IndexMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(IndexMessage.class, defaultInstance);
  }

  private static volatile Parser<IndexMessage> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<IndexMessage, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setFirst(int value) {
      copyOnWrite();
      instance.setFirst(value);
      return this;
    }

    public Builder setValue(int value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }

    public Builder setSecond(int value) {
      copyOnWrite();
      instance.setSecond(value);
      return this;
    }
  }
}
