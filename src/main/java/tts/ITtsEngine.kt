package tts

interface ITtsEngine {
  val callbacks: MutableMap<String, TtsCallback>

  fun speak(text: String, callback: TtsCallback? = null)

  fun addCallback(callback: TtsCallback): String {
    // The current time in milliseconds becomes the utterance id that keys the callback.
    return System.currentTimeMillis().toString().also {
      callbacks[it] = callback
    }
  }

  fun callCallback(utteranceId: String) {
    // A callback runs at most once. It is removed before running: a callback that speaks again in
    // the same millisecond registers under the same id, and removing afterwards would drop that one.
    callbacks.remove(utteranceId)?.invoke()
  }

  fun release()

  fun stop()
}
