/*
 * Fills a DynamicDeviceInfo.Info builder with flags, a counter, ratio, score, level, id and a
 * timestamp, each setter writing one field, then build returns the info.
 */
package ads.config

class PrimitivesDsl private constructor(
  private val builder: DynamicDeviceInfo.Info.Builder
) {
  fun setFlag(`value`: Boolean) {
    builder.setFlag(value)
  }

  /**
   * Writes the Long into the counter field, and each call replaces it.
   */
  fun add(`value`: Long) {
    builder.setCounter(value)
  }

  fun setRatio(`value`: Double) {
    builder.setRatio(value)
  }

  fun setScore(`value`: Double) {
    builder.setScore(value)
  }

  fun setActive(`value`: Boolean) {
    builder.setActive(value)
  }

  fun setEnabled(`value`: Boolean) {
    builder.setEnabled(value)
  }

  fun setTimestamp(`value`: Long) {
    builder.setTimestamp(value)
  }

  fun setLevel(`value`: Int) {
    builder.setLevel(value)
  }

  fun setId(`value`: Int) {
    builder.setId(value)
  }

  /**
   * The unnamed boolean setter writes the selected field, distinct from flag, active and enabled.
   */
  fun set(`value`: Boolean) {
    builder.setSelected(value)
  }

  public fun build(): DynamicDeviceInfo.Info = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: DynamicDeviceInfo.Info.Builder): PrimitivesDsl = PrimitivesDsl(builder)
  }
}
