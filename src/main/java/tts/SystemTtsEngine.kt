/*
 * Adapts the platform TextToSpeech service to ITtsEngine, forwarding init and utterance completion
 * to the main thread. The utterance id given to speak is the key returned by addCallback, so
 * completion can find and run the matching callback.
 */
package tts

import android.speech.tts.TextToSpeech
import app.SpeakApplication
import ship.speak.utils.runOnMain

class SystemTtsEngine(onInit: () -> Unit) : ITtsEngine {
  override val callbacks: MutableMap<String, TtsCallback> = mutableMapOf()
  private val tts = TextToSpeech(SpeakApplication.appContext()) {
    runOnMain(onInit)
  }.apply {
    setOnUtteranceCompletedListener {
      runOnMain { callCallback(it) }
    }
  }

  override fun speak(text: String, callback: TtsCallback?) {
    if (callback == null) {
      // QUEUE_FLUSH drops anything still queued. Without a callback the id is empty and no
      // callback is looked up.
      tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
    } else {
      tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, addCallback(callback))
    }
  }

  override fun release() {
    tts.shutdown()
  }

  override fun stop() {
    tts.stop()
  }

}
