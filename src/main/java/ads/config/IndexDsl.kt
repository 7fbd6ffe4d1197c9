/*
 * Fills an IndexMessage builder's first, value and second integers, then build returns the
 * message.
 */
package ads.config

class IndexDsl private constructor(
  private val builder: IndexMessage.Builder
) {
  fun setFirst(`value`: Int) {
    builder.setFirst(value)
  }

  fun set(`value`: Int) {
    builder.setValue(value)
  }

  fun setSecond(`value`: Int) {
    builder.setSecond(value)
  }

  public fun build(): IndexMessage = builder.build()

  public companion object {
    // Setters change the caller's own builder, not a copy.
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: IndexMessage.Builder): IndexDsl = IndexDsl(builder)
  }
}
