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
    // A callback runs at most once, because it is removed after running.
    callbacks[utteranceId]?.invoke()
    callbacks.remove(utteranceId)
  }

  fun release()

  fun stop()
}
