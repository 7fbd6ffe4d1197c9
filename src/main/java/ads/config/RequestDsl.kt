/*
 * Sets a TestData builder's primary and secondary byte fields, then build returns the test data.
 */
package ads.config

import com.google.protobuf.ByteString

class RequestDsl private constructor(
  private val builder: TestData.Builder
) {
  fun set(`value`: ByteString) {
    builder.setPrimary(value)
  }

  /**
   * Writes secondary, while set writes primary.
   */
  fun add(`value`: ByteString) {
    builder.setSecondary(value)
  }

  public fun build(): TestData = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: TestData.Builder): RequestDsl = RequestDsl(builder)
  }
}
