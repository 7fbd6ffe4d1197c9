/*
 * Fills a StatusMessage builder's code, total, enabled and active fields, then build returns the
 * status.
 */
package ads.config

class StatusDsl private constructor(
  private val builder: StatusMessage.Builder
) {
  fun setCode(`value`: Int) {
    builder.setCode(value)
  }

  fun setEnabled(`value`: Boolean) {
    builder.setEnabled(value)
  }

  /**
   * The unnamed boolean setter writes active, not enabled.
   */
  fun set(`value`: Boolean) {
    builder.setActive(value)
  }

  fun setTotal(`value`: Int) {
    builder.setTotal(value)
  }

  public fun build(): StatusMessage = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: StatusMessage.Builder): StatusDsl = StatusDsl(builder)
  }
}
