package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TimeoutConfig extends
    GeneratedMessageLite<TimeoutConfig, TimeoutConfig.TimeoutConfigBuilder> implements
    MessageLiteOrBuilder {
  private TimeoutConfig() {
  }
  private int loadTimeoutMs_;

  public int getLoadTimeoutMs() {
    return loadTimeoutMs_;
  }

  private int showTimeoutMs_;

  public int getShowTimeoutMs() {
    return showTimeoutMs_;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TimeoutConfig();
      }
      case NEW_BUILDER: {
        return new TimeoutConfig.TimeoutConfigBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "loadTimeoutMs_",
            "showTimeoutMs_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
          return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<TimeoutConfig> parser = PARSER;
        if (parser == null) {
          synchronized (TimeoutConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final TimeoutConfig DEFAULT_INSTANCE;
  static {
    TimeoutConfig defaultInstance = new TimeoutConfig();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
      TimeoutConfig.class, defaultInstance);
  }

  public static TimeoutConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<TimeoutConfig> PARSER;

  public static final class TimeoutConfigBuilder extends
      GeneratedMessageLite.Builder<
        TimeoutConfig, TimeoutConfig.TimeoutConfigBuilder> implements
      MessageLiteOrBuilder {
    private TimeoutConfigBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
