/*
 * Sets an EventMessage's counter and index, then build returns it.
 */
package ads.config

class EventDsl private constructor(
  private val builder: EventMessage.Builder
) {
  fun set(`value`: CounterMessage) {
    builder.setCounter(value)
  }

  /**
   * Sets the index field, so a second call replaces the first.
   */
  fun add(`value`: IndexMessage) {
    builder.setIndex(value)
  }

  public fun build(): EventMessage = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: EventMessage.Builder): EventDsl = EventDsl(builder)
  }
}
