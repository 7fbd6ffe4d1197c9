package ads.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MixedValue extends
    GeneratedMessageLite<MixedValue, MixedValue.Builder> implements
    MessageLiteOrBuilder {
  private MixedValue() {
  }
  private String text_ = "";
  private ByteString payload_ = ByteString.EMPTY;
  private AppStartTime link_;
  private ByteString value_ = ByteString.EMPTY;
  private int count_;
  private AppStartTime meta_;

  private void setText(String value) {
    value.getClass();
    text_ = value;
  }

  private void setPayload(ByteString value) {
    value.getClass();
    payload_ = value;
  }

  private void setLink(AppStartTime value) {
    value.getClass();
    link_ = value;
  }

  private void setValue(ByteString value) {
    value.getClass();
    value_ = value;
  }

  private void setCount(int value) {
    count_ = value;
  }

  private void setMeta(AppStartTime value) {
    value.getClass();
    meta_ = value;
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
        return new MixedValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "text_",
          "payload_",
          "link_",
          "value_",
          "count_",
          "meta_",
        };
        String info =
            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\n\u0003\t\u0004\n\u0005\u0004\u0006\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<MixedValue> parser = PARSER;
        if (parser == null) {
          synchronized (MixedValue.class) {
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

  private static final MixedValue DEFAULT_INSTANCE;
  static {
    MixedValue defaultInstance = new MixedValue();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(MixedValue.class, defaultInstance);
  }

  private static volatile Parser<MixedValue> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<MixedValue, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setText(String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }

    public Builder setPayload(ByteString value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }

    public Builder setLink(AppStartTime value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }

    public Builder setValue(ByteString value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }

    public Builder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }

    public Builder setMeta(AppStartTime value) {
      copyOnWrite();
      instance.setMeta(value);
      return this;
    }
  }
}
