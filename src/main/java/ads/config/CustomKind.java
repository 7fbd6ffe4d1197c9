package ads.config;

import com.google.protobuf.Internal;

/**
 * Enum of TypedValue; the first commit names no constant, so only UNRECOGNIZED stands here.
 */
public enum CustomKind implements Internal.EnumLite {
  UNRECOGNIZED(-1);

  private final int value;

  CustomKind(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
