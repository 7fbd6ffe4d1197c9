package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Outer holder of the Info message.
 */
public final class DynamicDeviceInfo {
  private DynamicDeviceInfo() {
  }

  public static final class Info extends
      GeneratedMessageLite<Info, Info.Builder> implements
      MessageLiteOrBuilder {
    private Info() {
    }
    private boolean flag_;
    private long counter_;
    private double ratio_;
    private double score_;
    private boolean active_;
    private boolean enabled_;
    private long timestamp_;
    private int level_;
    private int id_;
    private boolean selected_;

    private void setFlag(boolean value) {
      flag_ = value;
    }

    private void setCounter(long value) {
      counter_ = value;
    }

    private void setRatio(double value) {
      ratio_ = value;
    }

    private void setScore(double value) {
      score_ = value;
    }

    private void setActive(boolean value) {
      active_ = value;
    }

    private void setEnabled(boolean value) {
      enabled_ = value;
    }

    private void setTimestamp(long value) {
      timestamp_ = value;
    }

    private void setLevel(int value) {
      level_ = value;
    }

    private void setId(int value) {
      id_ = value;
    }

    private void setSelected(boolean value) {
      selected_ = value;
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
          return new Info();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "flag_",
            "counter_",
            "ratio_",
            "score_",
            "active_",
            "enabled_",
            "timestamp_",
            "level_",
            "id_",
            "selected_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0007\u0002\u0002\u0003\u0000\u0004\u0000\u0005\u0007\u0006\u0007\u0007\u0002\u0008\u0004\t\u0004\n\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Info> parser = PARSER;
          if (parser == null) {
            synchronized (Info.class) {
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

    private static final Info DEFAULT_INSTANCE;
    static {
      Info defaultInstance = new Info();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(Info.class, defaultInstance);
    }

    private static volatile Parser<Info> PARSER;

    public static final class Builder extends
        GeneratedMessageLite.Builder<Info, Builder> implements
        MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setFlag(boolean value) {
        copyOnWrite();
        instance.setFlag(value);
        return this;
      }

      public Builder setCounter(long value) {
        copyOnWrite();
        instance.setCounter(value);
        return this;
      }

      public Builder setRatio(double value) {
        copyOnWrite();
        instance.setRatio(value);
        return this;
      }

      public Builder setScore(double value) {
        copyOnWrite();
        instance.setScore(value);
        return this;
      }

      public Builder setActive(boolean value) {
        copyOnWrite();
        instance.setActive(value);
        return this;
      }

      public Builder setEnabled(boolean value) {
        copyOnWrite();
        instance.setEnabled(value);
        return this;
      }

      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }

      public Builder setLevel(int value) {
        copyOnWrite();
        instance.setLevel(value);
        return this;
      }

      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public Builder setSelected(boolean value) {
        copyOnWrite();
        instance.setSelected(value);
        return this;
      }
    }
  }
}
