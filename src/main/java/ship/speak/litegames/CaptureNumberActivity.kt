/*
 * A listen-and-tap game driven by slides. In a round, numbers are announced one at a time by a
 * loop that reschedules itself with postDelayed, and a tap wins only if the number being announced
 * is the target. Down opens prop browsing, up and down step through it, right starts a round
 * (spending the chosen prop first if one is picked), and left leaves. Every finished round returns
 * to state 0, and a win raises chapter and coin and then calls uploadInfo.
 */
package ship.speak.litegames

import app.content.PropInfo
import app.launch.NoUiLiteGameActivity
import kotlin.math.min

// 抓数字
class CaptureNumberActivity : NoUiLiteGameActivity() {
    /**
     * 0 waits between rounds, 1 plays a round, 2 browses props before a round.
     */
    private var state = 0
    /**
     * Always starts with the no-prop entry built in selectProp, so it is never empty while
     * browsing.
     */
    private var props: Array<PropInfo> = arrayOf()
    private var propIndex = 0
    private var hint = false  // 提示卡：目标数字出现时播放提示音。
    private var target = 0
    private var current = -1  // 正在播报的数字。
    private var round = 0  // 每轮加一，上一轮遗留的回调据此退出。

    override fun getGame(): String = "capture-number"

    override fun onCreated() {
        playEnvironmentMusic("capture-number/music.ogg")
        outputInfo(getString(R.string.capture_number_start_tip))
    }

    override fun onDownSlide() {
        when (state) {
            0 -> selectProp()
            2 -> nextProp(1)
        }
    }

    override fun onUpSlide() {
        if (state == 2) nextProp(-1)
    }

    override fun onRightSlide() {
        when (state) {
            0 -> start()
            2 -> {
                val prop = props[propIndex]
                // Index 0 is the no-prop entry.
                if (propIndex == 0) start()
                else useProp(prop.id, 1) {
                    // Set only once useProp's callback runs; success and failure clear it, so one
                    // prop covers one round.
                    hint = true
                    start()
                }
            }
        }
    }

    override fun onLeftSlide() {
        when (state) {
            0, 2 -> finish()
        }
    }

    override fun onClickUp(x: Int, y: Int) {
        if (state != 1) return
        // A tap during the countdown finds current still -1, which never equals a 0..9 target, so
        // it fails.
        if (current == target) success() else failure()
    }

    private fun selectProp() {
        state = 2
        propIndex = 0
        props = arrayOf<PropInfo>(PropInfo.NewData(getString(R.string.capture_number_non_prop)))
        outputInfo(props[0].name)
        // The reply replaces the list but keeps the no-prop entry first, so the current index 0
        // still names it.
        getProps { props = arrayOf<PropInfo>(PropInfo.NewData(getString(R.string.capture_number_non_prop))) + it }
    }

    private fun nextProp(step: Int) {
        // Adding props.size before the modulo keeps the index non-negative: with 3 props, stepping
        // -1 from 0 gives (0 - 1 + 3) % 3 = 2, the last entry.
        propIndex = (propIndex + step + props.size) % props.size
        playSound("common/sounds/slide.ogg")
        outputInfo(props[propIndex].name)
    }

    private fun start() {
        state = 1
        val chapters = getObjects("capture-number/chapters.txt")
        // Chapters past the file's last entry reuse that entry; a missing count or interval falls
        // back to 8 numbers and 1000 ms.
        val info = chapters[min(chapter, chapters.size - 1)]
        val count = info["count"]?.toInt() ?: 8
        val interval = info["interval"]?.toLong() ?: 1000L
        target = (0..9).random()
        current = -1
        // The target comes once, in the second half; no number before it equals it.
        val at = (count / 2 until count).random()
        // With count 8, at falls in 4..7; positions after at draw from all ten digits.
        val numbers = List(count) { i ->
            if (i == at) target else if (i < at) ((0..9) - target).random() else (0..9).random()
        }
        val thisRound = ++round
        outputInfoWithCountdown(target.toString()) {
            playSound("capture-number/sounds/start.ogg")
            playNumbers(thisRound, numbers.iterator(), interval)
        }
    }

    private fun playNumbers(thisRound: Int, numbers: Iterator<Int>, interval: Long) {
        // Ends the loop once a tap has closed the round (state leaves 1) or a newer round has
        // started.
        if (state != 1 || thisRound != round) return
        // Running out of numbers with no tap counts as a miss.
        if (!numbers.hasNext()) return failure()
        current = numbers.next()
        if (hint && current == target) playSound("capture-number/sounds/hint.ogg")
        outputInfo(current.toString())
        // Each call schedules the next, so the numbers come one interval apart.
        postDelayed(interval) { playNumbers(thisRound, numbers, interval) }
    }

    private fun success() {
        state = 0
        hint = false
        // The coins grow with the chapter: chapter 0 gives 1.
        val gain = chapter + 1
        chapter++
        coin += gain
        uploadInfo()
        playSound("capture-number/sounds/correct.ogg")
        outputInfo(getString(R.string.capture_number_finish, gain))
    }

    private fun failure() {
        state = 0
        hint = false
        playSound("capture-number/sounds/error.ogg")
        outputInfo(getString(R.string.capture_number_failure))
    }
}
