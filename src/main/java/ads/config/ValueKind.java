/*
 * Maps wire numbers to enum constants; UNRECOGNIZED stands for a number with no constant and has
 * no number of its own.
 */
package ads.config;

import com.google.protobuf.Internal;

/**
 * Enum of TypedValue; no constant of it is named, so only UNRECOGNIZED stands here.
 */
public enum ValueKind implements Internal.EnumLite {
  UNRECOGNIZED(-1);

  private final int value;

  ValueKind(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static ValueKind forNumber(int value) {
    for (ValueKind kind : values()) {
      // UNRECOGNIZED is skipped, so forNumber(-1) returns null, as does every other number.
      if (kind != UNRECOGNIZED && kind.value == value) {
        return kind;
      }
    }
    return null;
  }
}
