/*
 * Builds the engine named by engine, ignoring case, and passes it to callback once that engine
 * finishes init.
 */
package tts

typealias TtsCallback = () -> Unit

fun getTtsInstance(engine: String, callback: (ITtsEngine) -> Unit) {
  // The init lambdas read this variable later. An unknown name leaves it null, so callback never
  // runs.
  var tts: ITtsEngine? = null
  tts = when (engine.lowercase()) {
    "system" -> SystemTtsEngine { tts?.let(callback) }
    "tencent" -> TencentCloudTtsEngine { tts?.let(callback) }
    else -> null
  }
}
