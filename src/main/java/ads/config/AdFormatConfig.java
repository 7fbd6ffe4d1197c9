package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AdFormatConfig extends
    GeneratedMessageLite<AdFormatConfig, AdFormatConfig.AdFormatConfigBuilder> implements
    MessageLiteOrBuilder {
  private AdFormatConfig() {
  }

  public static AdFormatConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AdFormatConfig();
      }
      case NEW_BUILDER: {
        return new AdFormatConfig.AdFormatConfigBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
          };
          String info =
              "\u0000\u0000";
          return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AdFormatConfig> parser = PARSER;
        if (parser == null) {
          synchronized (AdFormatConfig.class) {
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


  private static final AdFormatConfig DEFAULT_INSTANCE;
  static {
    AdFormatConfig defaultInstance = new AdFormatConfig();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
      AdFormatConfig.class, defaultInstance);
  }



  private static volatile Parser<AdFormatConfig> PARSER;

  public static final class AdFormatConfigBuilder extends
      GeneratedMessageLite.Builder<
        AdFormatConfig, AdFormatConfig.AdFormatConfigBuilder> implements
      MessageLiteOrBuilder {
    private AdFormatConfigBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
