package ads.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TestData extends
    GeneratedMessageLite<TestData, TestData.Builder> implements
    MessageLiteOrBuilder {
  private TestData() {
  }
  private ByteString primary_ = ByteString.EMPTY;
  private ByteString secondary_ = ByteString.EMPTY;

  private void setPrimary(ByteString value) {
    value.getClass();
    primary_ = value;
  }

  private void setSecondary(ByteString value) {
    value.getClass();
    secondary_ = value;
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
        return new TestData();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "primary_",
          "secondary_",
        };
        String info =
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<TestData> parser = PARSER;
        if (parser == null) {
          synchronized (TestData.class) {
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

  private static final TestData DEFAULT_INSTANCE;
  static {
    TestData defaultInstance = new TestData();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(TestData.class, defaultInstance);
  }

  private static volatile Parser<TestData> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<TestData, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setPrimary(ByteString value) {
      copyOnWrite();
      instance.setPrimary(value);
      return this;
    }

    public Builder setSecondary(ByteString value) {
      copyOnWrite();
      instance.setSecondary(value);
      return this;
    }
  }
}
