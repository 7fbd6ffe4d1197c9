/*
 * Sets a ResultMessage builder's error field from an ErrorInfo, then build returns the result.
 */
package ads.config

class ResultDsl private constructor(
  private val builder: ResultMessage.Builder
) {
  fun set(`value`: ErrorInfo) {
    builder.setError(value)
  }

  /**
   * Builds from the shared builder's current state.
   */
  public fun build(): ResultMessage = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: ResultMessage.Builder): ResultDsl = ResultDsl(builder)
  }
}
