package ship.speak.litegames

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import app.api.apiLitegamePropBuy
import app.api.apiLitegamePropList
import app.api.apiLitegameRankingListV2
import app.content.RankingInfo
import androidx.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import ship.speak.mobile.R as MobileR
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.waitUntil
import java.time.Duration

/**
 * Drives the lite games as a player would: opens a screen from its entertainment button, lets the
 * system speech engine start, sends gestures to the game's view and follows what it speaks.
 */
class GameDriver(private val rule: ServerRule) {
    lateinit var view: View

    init {
        // The games' music players take any asset as a one-second sound that never finishes
        // preparing: a looping player would otherwise keep the main looper busy.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, -1) }
    }

    private var loggedIn = false

    /** Logs in (once) and opens the activity the entertainment button buttonId starts. */
    fun <T : Activity> open(buttonId: Int, cls: Class<T>): T {
        if (!loggedIn) rule.login(PHONE)
        loggedIn = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Navigation.findNavController(home, MobileR.id.nav_host_fragment_activity_home)
            .navigate(MobileR.id.navigation_entertainment)
        idle()
        home.findViewById<View>(buttonId).performClick()
        return startedBy(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, cls)
    }

    /** Builds the activity intent started, which must be cls. */
    fun <T : Activity> startedBy(intent: Intent, cls: Class<T>): T {
        check(intent.component?.className == cls.name) { "started $intent" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Opens a gesture game and lets its speech engine start. */
    fun <T : Activity> play(buttonId: Int, cls: Class<T>): T = open(buttonId, cls).also { playing(it) }

    /** Lets the game's system speech engine start, as the engine does once ready. */
    fun <T : Activity> playing(activity: T): T {
        waitUntil { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
        activity.findViewById<View>(R.id.ptv_main)?.let { view = it }
        advance(500)
        return activity
    }

    fun spokenList(): List<String> =
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Advances the clock in steps of 100 ms until condition holds, at most maxMillis. */
    fun advanceUntil(maxMillis: Long = 60_000, condition: () -> Boolean) {
        var elapsed = 0L
        while (!condition()) {
            check(elapsed < maxMillis) { "not met in $maxMillis ms; last spoken: ${spoken()}" }
            advance(100)
            elapsed += 100
        }
    }

    fun spoken(): String =
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText.orEmpty()

    /** A slide from (x, y), the view's centre unless given. */
    fun slide(gesture: Pair<Float, Float>, x: Float = view.width / 2f, y: Float = view.height / 2f) =
        touch(gesture.first, gesture.second, x, y)

    /**
     * A single tap at (x, y), the view's centre unless given, gap ms after the clock's present (500
     * keeps it from pairing as a double tap).
     */
    fun tap(gap: Long = 500, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        advance(gap)
        touch(0f, 0f, x, y)
    }

    /** A finger moved onto (x, y) and held there too long for a tap, so the game sees only the move. */
    fun rest(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** What the game's view shows now (it shows each text the game speaks, even an empty one). */
    fun shown(): String = (view as PrettyTextView).text

    private fun touch(dx: Float, dy: Float, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        idle()
    }

    /** The player's ranking row in game, once the server holds one. */
    fun uploaded(game: String): RankingInfo {
        var row: RankingInfo? = null
        waitUntil {
            var answered = false
            apiLitegameRankingListV2(game, "chapter") { self, _ -> row = self; answered = true }
            waitUntil { answered }
            row != null
        }
        return row!!
    }

    /** Buys the prop from the server's store, with the credit it costs given to the player first. */
    fun buy(propId: Int, credit: Double) {
        if (!loggedIn) rule.login(PHONE)
        loggedIn = true
        rule.server.setCredit(PHONE, credit)
        var bought = false
        apiLitegamePropBuy(propId) { _, isSuccess -> bought = isSuccess }
        waitUntil { bought }
    }

    /** How many of the prop the server says the player holds. */
    fun held(game: String, propId: Int): Int {
        var number = -1
        apiLitegamePropList(game) { props -> number = props.first { it.id == propId }.hasNumber }
        waitUntil { number >= 0 }
        return number
    }

    companion object {
        const val PHONE = "13800000008"
        val LEFT = -300f to 0f
        val RIGHT = 300f to 0f
        val UP = 0f to -300f
        val DOWN = 0f to 300f
        val DIRECTIONS = mapOf("左" to LEFT, "上" to UP, "右" to RIGHT, "下" to DOWN)
    }
}
