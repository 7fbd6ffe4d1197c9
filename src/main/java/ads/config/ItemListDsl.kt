/*
 * Fills a SessionEnvelope.SessionData builder with session token, timestamps, developer consent,
 * test data, app start time and current state, then build returns the session data.
 */
package ads.config

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp

class ItemListDsl private constructor(
  private val builder: SessionEnvelope.SessionData.Builder
) {
  /**
   * Stores the bytes as the session token.
   */
  fun setName(`value`: ByteString) {
    builder.setSessionToken(value)
  }

  fun setPrefix(`value`: Timestamp) {
    builder.setTimestamps(value)
  }

  /**
   * The Timestamp goes into the developer consent field, not timestamps.
   */
  fun set(`value`: Timestamp) {
    builder.setDeveloperConsent(value)
  }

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
