package ads.config;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class OptionsMessage extends
    GeneratedMessageLite<OptionsMessage, OptionsMessage.OptionsBuilder> implements
    MessageLiteOrBuilder {
  private OptionsMessage() {}
  private Internal.ProtobufList<TypedValue> options_ = emptyProtobufList();

  public List<TypedValue> getOptionsList() {
    return options_;
  }
  private void addAllOptions(
      Iterable<? extends TypedValue> values) {
    ensureOptionsIsMutable();
    AbstractMessageLite.addAll(values, options_);
  }
  private void ensureOptionsIsMutable() {
    Internal.ProtobufList<TypedValue> tmp = options_;
    if (!tmp.isModifiable()) {
      options_ = mutableCopy(tmp);
    }
  }

  public static OptionsMessage.OptionsBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new OptionsMessage();
      }
      case NEW_BUILDER: {
        return new OptionsMessage.OptionsBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "options_",
            TypedValue.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<OptionsMessage> parser = PARSER;
        if (parser == null) {
          synchronized (OptionsMessage.class) {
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


  private static final OptionsMessage DEFAULT_INSTANCE;
  static {
    OptionsMessage defaultInstance = new OptionsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
      OptionsMessage.class, defaultInstance);
  }

  private static volatile Parser<OptionsMessage> PARSER;

  public static final class OptionsBuilder extends
      GeneratedMessageLite.Builder<
        OptionsMessage, OptionsMessage.OptionsBuilder> implements
      MessageLiteOrBuilder {
    // Construct using ads.config.OptionsMessage.newBuilder()
    private OptionsBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public List<TypedValue> getOptionsList() {
      return Collections.unmodifiableList(
          instance.getOptionsList());
    }

    public OptionsMessage.OptionsBuilder addAllOptions(
        Iterable<? extends TypedValue> values) {
      copyOnWrite();
      instance.addAllOptions(values);
      return this;
    }

  }

}
