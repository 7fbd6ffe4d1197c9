package ads.config

import com.google.protobuf.h1dhge433
import com.google.protobuf.smL2I490

/**
 * Created only via wrap; keeps the caller's builder, so every setter mutates that builder.
 */
class ItemListDsl private constructor(
  private val builder: SessionEnvelope.SessionData.Builder
) {
  fun setName(`value`: h1dhge433) {
    builder.setSessionToken(value)
  }

  fun setPrefix(`value`: smL2I490) {
    builder.setTimestamps(value)
  }

  fun set(`value`: smL2I490) {
    builder.setDeveloperConsent(value)
  }

  /**
   * Despite the name, this calls setTestData; nothing is appended.
   */
  fun add(`value`: TestData) {
    builder.setTestData(value)
  }

  fun setLabel(`value`: AppStartTime) {
    builder.setAppStartTime(value)
  }

  fun setOptions(`value`: OptionsMessage) {
    builder.setCurrentState(value)
  }

  public fun build(): SessionEnvelope.SessionData = builder.build()

  public companion object {
    @kotlin.jvm.JvmSynthetic
    public fun wrap(builder: SessionEnvelope.SessionData.Builder): ItemListDsl =
        ItemListDsl(builder)
  }
}
