package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ResultMessage extends
    GeneratedMessageLite<ResultMessage, ResultMessage.Builder> implements
    MessageLiteOrBuilder {
  private ResultMessage() {
  }
  private ErrorInfo error_;

  private void setError(ErrorInfo value) {
    value.getClass();
    error_ = value;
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
        return new ResultMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "error_",
        };
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ResultMessage> parser = PARSER;
        if (parser == null) {
          synchronized (ResultMessage.class) {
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

  private static final ResultMessage DEFAULT_INSTANCE;
  static {
    ResultMessage defaultInstance = new ResultMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(ResultMessage.class, defaultInstance);
  }

  private static volatile Parser<ResultMessage> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<ResultMessage, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setError(ErrorInfo value) {
      copyOnWrite();
      instance.setError(value);
      return this;
    }
  }
}
