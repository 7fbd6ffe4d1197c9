package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CounterMessage extends
    GeneratedMessageLite<CounterMessage, CounterMessage.Builder> implements
    MessageLiteOrBuilder {
  private CounterMessage() {
  }
  private int index_;
  private boolean visible_;
  private int value_;
  private float weight_;

  private void setIndex(int value) {
    index_ = value;
  }

  private void setVisible(boolean value) {
    visible_ = value;
  }

  private void setValue(int value) {
    value_ = value;
  }

  private void setWeight(float value) {
    weight_ = value;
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
        return new CounterMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "index_",
          "visible_",
          "value_",
          "weight_",
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0007\u0003\u0004\u0004\u0001";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<CounterMessage> parser = PARSER;
        if (parser == null) {
          synchronized (CounterMessage.class) {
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

  private static final CounterMessage DEFAULT_INSTANCE;
  static {
    CounterMessage defaultInstance = new CounterMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(CounterMessage.class, defaultInstance);
  }

  private static volatile Parser<CounterMessage> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<CounterMessage, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }

    public Builder setVisible(boolean value) {
      copyOnWrite();
      instance.setVisible(value);
      return this;
    }

    public Builder setValue(int value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }

    public Builder setWeight(float value) {
      copyOnWrite();
      instance.setWeight(value);
      return this;
    }
  }
}
