/*
 * Keeps the games' settings as Store entries in one preferences group; every getter and setter
 * reads or writes through on each call.
 */
package app.kvstore

/**
 * The games' settings. Volumes run from 0 to 100; the TTS engine index picks from
 * ("system", "tencent").
 */
object AppSettings {
    private const val GROUP = "settings"

    /**
     * Volumes read as 100 and the engine index as 0 until first set; setters store values as
     * given, with no range check.
     */
    private val background = Store(GROUP, "background_volume", 100)
    private val environment = Store(GROUP, "environment_volume", 100)
    private val sound = Store(GROUP, "sound_volume", 100)
    private val ttsEngine = Store(GROUP, "tts_engine_index", 0)

    fun backgroundVolume() = background.value

    fun environmentVolume() = environment.value

    fun soundVolume() = sound.value

    fun ttsEngineIndex() = ttsEngine.value

    fun setBackgroundVolume(volume: Int) {
        background.value = volume
    }

    fun setEnvironmentVolume(volume: Int) {
        environment.value = volume
    }

    fun setSoundVolume(volume: Int) {
        sound.value = volume
    }

    fun setTtsEngineIndex(index: Int) {
        ttsEngine.value = index
    }
}
