/*
 * Fills a CounterMessage builder's index, visibility, value and weight fields from Kotlin, then
 * build returns the message.
 */
package ads.config

class CounterDsl private constructor(
  private val builder: CounterMessage.Builder
) {
  fun setIndex(`value`: Int) {
    builder.setIndex(value)
  }

  fun setVisible(`value`: Boolean) {
    builder.setVisible(value)
  }

  fun set(`value`: Int) {
    builder.setValue(value)
  }

  fun setWeight(`value`: Float) {
    builder.setWeight(value)
  }

  public fun build(): CounterMessage = builder.build()

  public companion object {
    // Hidden from Java by JvmSynthetic; the wrapper shares this builder.
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: CounterMessage.Builder): CounterDsl = CounterDsl(builder)
  }
}
