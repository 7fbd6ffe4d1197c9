package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IdfaConfig extends
    GeneratedMessageLite<IdfaConfig, IdfaConfig.IdfaConfigBuilder> implements
    MessageLiteOrBuilder {
  private IdfaConfig() {
  }
  private boolean enabled_;
  private boolean restricted_;


  
  private void setEnabled(boolean value) {
    
    enabled_ = value;
  }

  
  private void setRestricted(boolean value) {
    
    restricted_ = value;
  }

  public boolean isEnabled() {
    return enabled_;
  }

  public boolean isRestricted() {
    return restricted_;
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IdfaConfig();
      }
      case NEW_BUILDER: {
        return new IdfaConfig.IdfaConfigBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "enabled_",
            "restricted_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007";
          return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<IdfaConfig> parser = PARSER;
        if (parser == null) {
          synchronized (IdfaConfig.class) {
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


  private static final IdfaConfig DEFAULT_INSTANCE;
  static {
    IdfaConfig defaultInstance = new IdfaConfig();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
      IdfaConfig.class, defaultInstance);
  }

  public static IdfaConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<IdfaConfig> PARSER;

  public static final class IdfaConfigBuilder extends
      GeneratedMessageLite.Builder<
        IdfaConfig, IdfaConfig.IdfaConfigBuilder> implements
      MessageLiteOrBuilder {
    private IdfaConfigBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean isEnabled() {
      return instance.isEnabled();
    }

    public IdfaConfig.IdfaConfigBuilder setEnabled(boolean value) {
      copyOnWrite();
      instance.setEnabled(value);
      return this;
    }

    public boolean isRestricted() {
      return instance.isRestricted();
    }

    public IdfaConfig.IdfaConfigBuilder setRestricted(boolean value) {
      copyOnWrite();
      instance.setRestricted(value);
      return this;
    }
  }

}
