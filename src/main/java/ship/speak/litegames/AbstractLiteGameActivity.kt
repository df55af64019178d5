/*
 * Base activity for small audio games: it reads tab-separated tables from assets, speaks text
 * through a TTS engine, and plays background music, environment music and short sounds, each
 * scaled by a volume setting. In onCreate, the main activity first registers the game with the
 * server, while other activities skip that step; then a TTS engine is requested. Once it arrives,
 * tts is set and onCreated runs, so subclasses begin their work there. Callbacks that touch the
 * activity check destroyed before acting. Chapter and coin persist per game through Store
 * delegates, and uploadInfo sends both to the ranking.
 */
package ship.speak.litegames

import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.api.apiLitegameInit
import app.api.apiLitegamePropList
import app.api.apiLitegamePropUse
import app.api.apiLitegameRankingUpload
import app.api.apiLitegameUninit
import app.content.PropInfo
import app.kvstore.AppSettings
import app.kvstore.Store
import tts.ITtsEngine
import tts.getTtsInstance

/**
 * Abstract Base Class for Lightweight Games
 *
 */
abstract class AbstractLiteGameActivity : AppCompatActivity() {
    /**
     * Null until the engine callback in initTts fires and again after onDestroy; while null,
     * outputInfo speaks nothing and never calls its callback.
     */
    private var tts: ITtsEngine? = null

    private var backgroundMediaPlayer: MediaPlayer? = null
    private var environmentMediaPlayer: MediaPlayer? = null
    /**
     * Records in onPause whether each player was playing, so onResume restarts only those.
     */
    private var backgroundPlaying = false
    private var environmentPlaying = false
    /**
     * Set at the end of onDestroy; queued async callbacks read it to do nothing after the activity
     * is gone.
     */
    protected var destroyed: Boolean = false

    /**
     * Kept as its own value so resetChapterStore can reach the store; coin has no such handle.
     */
    private val chapterStore = Store(getGame(), "chapter", 0)
    protected var chapter by chapterStore
    protected var coin by Store(getGame(), "coin", 0)

    /**
     * At most three sounds play at the same time.
     */
    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(3).build()
    /**
     * Filled when loading starts, so each file is loaded only once.
     */
    private val soundIds: MutableMap<String, Int> = mutableMapOf()
    /** What each sound still loading plays once loaded, with the volumes of the call that loaded it. */
    private val pendingSounds: MutableMap<Int, () -> Unit> = mutableMapOf()

    protected abstract fun getGame(): String

    protected abstract val isMainActivity: Boolean

    abstract fun onCreated()

    /**
     * 从assets中加载tsv文件
     */
    protected fun getObjects(filename: String): List<Map<String, String>> {
        val content = assets.open(filename).use {
            it.readBytes().decodeToString()
        }
        // A row with more cells than the header throws on the head lookup; a row with fewer cells
        // just lacks those keys. For example, header "id\tname" and line "1\tSword" give {id=1,
        // name=Sword}.
        var head = listOf<String>()
        val rows = mutableListOf<Map<String, String>>()
        // The first line is the header. Each later line becomes a map keyed by the header cell at
        // the same column index. Trimming drops a trailing carriage return, and the file's trailing
        // newline, so it yields no empty row.
        for ((index, line) in content.trimEnd().split("\n").withIndex()) {
            if (index == 0) {
                head = line.trim().split("\t")
            } else {
                val row = mutableMapOf<String, String>()
                for ((column, cell) in line.trim().split("\t").withIndex()) {
                    row[head[column]] = cell
                }
                rows.add(row)
            }
        }
        return rows
    }

    fun getProps(callback: (Array<PropInfo>) -> Unit) {
        apiLitegamePropList(getGame()) { props ->
            runOnUiThread {
                if (destroyed) {
                    return@runOnUiThread
                }
                // Only props the player still holds a positive number of reach the callback.
                callback(props.filter { it.hasNumber > 0 }.toTypedArray())
            }
        }
    }

    /**
     * 播放文本，并可选在播放完成后调用回调
     */
    open fun outputInfo(text: String, callback: (() -> Unit)? = null) {
        tts?.let { engine ->
            engine.speak(text, callback)
        }
    }

    /**
     * 播放文本，播放完毕后再播放倒计时提示，然后调用回调
     */
    fun outputInfoWithCountdown(text: String, callback: () -> Unit) {
        // The order is: the text, then the countdown prompt, then the caller's callback.
        outputInfo(text) {
            outputInfo(getString(R.string.info_countdown), callback)
        }
    }

    /**
     * 播放背景音乐
     */
    fun playBackgroundMusic(filename: String, looping: Boolean = true) {
        if (destroyed) {
            return
        }
        // The setting is a percentage, so 80 becomes 0.8 on both channels.
        val volume = AppSettings.backgroundVolume() / 100f
        // The previous track is stopped and released before its replacement, so two background
        // tracks never overlap.
        backgroundMediaPlayer?.stop()
        backgroundMediaPlayer?.release()
        val player = MediaPlayer()
        assets.openFd(filename).use { player.setDataSource(it) }
        player.isLooping = looping
        player.setVolume(volume, volume)
        player.setOnPreparedListener {
            startBackgroundMusic(it)
        }
        // Playback starts in the prepared listener. The player is stored at once, so onPause and
        // onDestroy can reach it even while it is still preparing.
        player.prepareAsync()
        backgroundMediaPlayer = player
    }

    private fun startBackgroundMusic(player: MediaPlayer) {
        player.start()
    }

    /**
     * 播放环境音乐
     */
    fun playEnvironmentMusic(filename: String, looping: Boolean = true) {
        if (destroyed) {
            return
        }
        // Same steps as background music, but with its own volume setting and player.
        val volume = AppSettings.environmentVolume() / 100f
        environmentMediaPlayer?.stop()
        environmentMediaPlayer?.release()
        val player = MediaPlayer()
        assets.openFd(filename).use { player.setDataSource(it) }
        player.isLooping = looping
        player.setVolume(volume, volume)
        player.setOnPreparedListener {
            startEnvironmentMusic(it)
        }
        player.prepareAsync()
        environmentMediaPlayer = player
    }

    private fun startEnvironmentMusic(player: MediaPlayer) {
        player.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Other activities skip the server init and request TTS at once.
        if (isMainActivity) {
            apiLitegameInit(getGame()) {
                runOnUiThread {
                    if (destroyed) {
                        return@runOnUiThread
                    }
                    initTts()
                }
            }
        } else {
            initTts()
        }
    }

    private fun initTts() {
        val engines = arrayOf("system", "tencent")
        // Index 0 selects system and 1 selects tencent; any other stored index throws.
        val engineName = engines[AppSettings.ttsEngineIndex()]
        getTtsInstance(engineName) {
            // An engine that arrives after destroy is dropped, and onCreated does not run.
            if (destroyed) {
                return@getTtsInstance
            }
            tts = it
            onCreated()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tts?.release()
        tts = null
        backgroundMediaPlayer?.release()
        backgroundMediaPlayer = null
        environmentMediaPlayer?.release()
        environmentMediaPlayer = null
        soundPool.release()
        if (isMainActivity) {
            apiLitegameUninit(getGame()) {}
        }
        destroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Only music that is playing now starts again on resume: not a track that has finished,
        // nor one still preparing, which starts itself once prepared.
        backgroundPlaying = backgroundMediaPlayer?.isPlaying == true
        environmentPlaying = environmentMediaPlayer?.isPlaying == true
        backgroundMediaPlayer?.pause()
        environmentMediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes from the position where onPause paused the track.
        if (backgroundPlaying) backgroundMediaPlayer?.start()
        if (environmentPlaying) environmentMediaPlayer?.start()
    }

    /**
     * Play a sound.
     */
    fun playSound(
        filename: String,
        leftVolume: Float = 1.0f,
        rightVolume: Float = 1.0f,
        rate: Float = 1.0f,
        loop: Int = 0
    ) {
        if (destroyed) {
            return
        }
        // Per-channel volumes are multiplied by this value, e.g. a left volume of 0.5 with the
        // setting at 60 plays at 0.3.
        val masterVolume = AppSettings.soundVolume() / 100f
        if (soundIds.containsKey(filename)) {
            val soundId = soundIds[filename]
            if (soundId != null) {
                soundPool.play(soundId, leftVolume * masterVolume, rightVolume * masterVolume, 1, loop, rate)
            }
        } else {
            // The listener is set again on every new load with the same body; it runs only the
            // action stored for the finished sample id, so a sound first plays with the volumes of
            // the call that loaded it.
            soundPool.setOnLoadCompleteListener { _, sampleId, _ ->
                pendingSounds.remove(sampleId)?.invoke()
            }
            val soundId = assets.openFd(filename).use { soundPool.load(it, 1) }
            soundIds[filename] = soundId
            pendingSounds[soundId] = {
                soundPool.play(soundId, leftVolume * masterVolume, rightVolume * masterVolume, 1, loop, rate)
            }
        }
    }

    protected fun resetChapterStore() {
        chapterStore.reset(getGame())
    }

    /**
     * Returns null when no engine is present.
     */
    fun stopTTS() = tts?.stop()

    fun uploadInfo() {
        // The server reply is ignored.
        apiLitegameRankingUpload(getGame(), chapter, coin) {}
    }

    fun useProp(
        propId: Int,
        number: Int,
        callback: () -> Unit
    ) {
        // The server message is always spoken; the callback runs only on success.
        apiLitegamePropUse(propId, number) { message, isSuccess ->
            runOnUiThread {
                if (destroyed) {
                    return@runOnUiThread
                }
                outputInfo(message)
                if (isSuccess) {
                    callback()
                }
            }
        }
    }
}
