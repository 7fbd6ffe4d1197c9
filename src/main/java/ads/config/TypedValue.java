package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TypedValue extends GeneratedMessageLite<TypedValue, TypedValue.TypedValueBuilder> implements MessageLiteOrBuilder{
  private static final TypedValue defaultInstance;

  private TypedValue() {}

  public static TypedValueBuilder newBuilder() {
    return defaultInstance.createBuilder();
  }

  // Field names are looked up by name from the message info below.
  private int bitField0_;

  private void setValue(String value) {
    if(value == null) {
      throw new NullPointerException();
    }

    bitField0_ |= 0x00000001;
    this.value_ = value;
  }

  private String value_ = "";

  private void setType(ValueKind value) {
    type_ = value.getNumber();
  }

  private int type_;
  private void setCustomType(CustomKind value) {
    customType_ = value.getNumber();
  }

  private int customType_;
  public ValueKind getType() {
    ValueKind result = ValueKind.forNumber(type_);
    return result == null ? ValueKind.UNRECOGNIZED : result;
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TypedValue();
      }
      case NEW_BUILDER: {
        return new TypedValueBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            "customType_",
            "value_",
        };
        String info =
            "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000c\u0002\u000c\u0003\u1208\u0000";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TypedValue> parser = PARSER;
        if (parser == null) {
          synchronized (TypedValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TypedValue>(
                      defaultInstance);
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



  private static volatile com.google.protobuf.Parser<TypedValue> PARSER;static {
    defaultInstance = new TypedValue();
    GeneratedMessageLite.registerDefaultInstance(
      TypedValue.class, defaultInstance);
  }public static final class TypedValueBuilder extends Builder<TypedValue, TypedValueBuilder> implements
      MessageLiteOrBuilder {
    // Construct using ads.config.TypedValue.newBuilder()
    private TypedValueBuilder() {
      super(defaultInstance);
    }

    public TypedValueBuilder setCustomType(CustomKind value) {
      copyOnWrite();
      instance.setCustomType(value);
      return this;
    }

    public TypedValueBuilder setValue(String value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }

    public ValueKind getType() {
      return instance.getType();
    }

    public TypedValueBuilder setType(ValueKind value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }

  }
}
