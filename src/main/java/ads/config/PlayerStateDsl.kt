/*
 * Wraps a PlayerState builder whose one exposed field is its data bytes.
 */
package ads.config

import com.google.protobuf.ByteString

class PlayerStateDsl private constructor(
  private val builder: PlayerState.Builder
) {
  /**
   * Replaces the data bytes on each call.
   */
  fun set(`value`: ByteString) {
    builder.setData(value)
  }

  public fun build(): PlayerState = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: PlayerState.Builder): PlayerStateDsl = PlayerStateDsl(builder)
  }
}
