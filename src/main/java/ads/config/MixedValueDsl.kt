/*
 * Fills a MixedValue builder with text, payload and value bytes, a count and two AppStartTime
 * messages, link and meta, then build returns it.
 */
package ads.config

import com.google.protobuf.ByteString

class MixedValueDsl private constructor(
  private val builder: MixedValue.Builder
) {
  fun setText(`value`: String) {
    builder.setText(value)
  }

  /**
   * Sets the payload bytes, while set writes the separate value field.
   */
  fun add(`value`: ByteString) {
    builder.setPayload(value)
  }

  fun setLink(`value`: AppStartTime) {
    builder.setLink(value)
  }

  fun set(`value`: ByteString) {
    builder.setValue(value)
  }

  fun setCount(`value`: Int) {
    builder.setCount(value)
  }

  fun setMeta(`value`: AppStartTime) {
    builder.setMeta(value)
  }

  public fun build(): MixedValue = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: MixedValue.Builder): MixedValueDsl = MixedValueDsl(builder)
  }
}
