package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EventMessage extends
    GeneratedMessageLite<EventMessage, EventMessage.Builder> implements
    MessageLiteOrBuilder {
  private EventMessage() {
  }
  private CounterMessage counter_;
  private IndexMessage index_;

  private void setCounter(CounterMessage value) {
    value.getClass();
    counter_ = value;
  }

  private void setIndex(IndexMessage value) {
    value.getClass();
    index_ = value;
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
        return new EventMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "counter_",
          "index_",
        };
        String info =
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<EventMessage> parser = PARSER;
        if (parser == null) {
          synchronized (EventMessage.class) {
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

  private static final EventMessage DEFAULT_INSTANCE;
  static {
    EventMessage defaultInstance = new EventMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(EventMessage.class, defaultInstance);
  }

  private static volatile Parser<EventMessage> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<EventMessage, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setCounter(CounterMessage value) {
      copyOnWrite();
      instance.setCounter(value);
      return this;
    }

    public Builder setIndex(IndexMessage value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
  }
}
