package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Collections;
import java.util.List;

public final class BatchList extends GeneratedMessageLite<BatchList, BatchList.BatchListBuilder> implements MessageLiteOrBuilder{
  private static final BatchList defaultInstance;

  private BatchList() {}

  public static BatchListBuilder newBuilder() {
    return defaultInstance.createBuilder();
  }

  // Field name is looked up by name from the message info below.
  private Internal.ProtobufList<BatchItem> batch_ = emptyProtobufList();

  private void addAllBatch(Iterable<? extends BatchItem> value) {
    ensureBatchIsMutable();
    addAll(value, batch_);
  }

  private void ensureBatchIsMutable() {
    Internal.ProtobufList<BatchItem> tmp = batch_;
    if (!tmp.isModifiable()) {
      batch_ = mutableCopy(tmp);
    }}

  public List<BatchItem> getBatchList() {
    return batch_;
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BatchList();
      }
      case NEW_BUILDER: {
        return new BatchListBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "batch_",
            BatchItem.class,
        };
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
        return newMessageInfo(defaultInstance, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<BatchList> parser = PARSER;
        if (parser == null) {
          synchronized (BatchList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BatchList>(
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



  private static volatile com.google.protobuf.Parser<BatchList> PARSER;static {
    defaultInstance = new BatchList();
    GeneratedMessageLite.registerDefaultInstance(
      BatchList.class, defaultInstance);
  }public static final class BatchListBuilder extends Builder<BatchList, BatchListBuilder> implements
      MessageLiteOrBuilder {
    // Construct using ads.config.BatchList.newBuilder()
    private BatchListBuilder() {
      super(defaultInstance);
    }

    public List<BatchItem> getBatchList() {
      return Collections.unmodifiableList(
          instance.getBatchList());
    }

    public BatchListBuilder addAllBatch(
        Iterable<? extends BatchItem> values) {
      copyOnWrite();
      instance.addAllBatch(values);
      return this;
    }

  }
}
