/*
 * Runs a reaction game in which each chapter flashes random directions at a fixed interval, and
 * the player must slide the matching way before the next one appears. The state field routes
 * slides: 0 is idle, 2 is choosing a prop and 1 is playing. playSlides reschedules itself with
 * postDelayed and shares direction and failure with checkAnswer, so an answer counts only for the
 * prompt on screen. Finishing a chapter advances it and uploads progress, while a miss returns to
 * idle.
 */
package ship.speak.litegames

import app.content.PropInfo
import app.launch.NoUiLiteGameActivity
import kotlin.math.min

class CrippledHandActivity : NoUiLiteGameActivity() {
    private var state: Int = 0
    private var direction: Int = 0
    private var failure: Boolean = false
    private var props: Array<PropInfo>? = null
    private var propIndex: Int = 0

    override fun getGame(): String = "crippled-hand"

    override fun onCreated() {
        playEnvironmentMusic("crippled-hand/music.ogg")
        outputInfo(getString(R.string.crippled_hand_start_tip))
    }

    // From chapter 15 on, each slide answers the opposite direction.
    override fun onDownSlide() {
        super.onDownSlide()
        when (state) {
            0 -> {
                selectProp()
            }
            1 -> {
                checkAnswer(if (chapter < 15) 3 else 1)
            }
            2 -> {
                nextProp()
            }
        }
    }

    override fun onLeftSlide() {
        super.onLeftSlide()
        when (state) {
            0, 2 -> {
                finish()
            }
            1 -> {
                checkAnswer(if (chapter < 15) 0 else 2)
            }
        }
    }

    override fun onRightSlide() {
        super.onRightSlide()
        when (state) {
            0 -> {
                outputInfo(getString(R.string.crippled_hand_rule))
            }
            1 -> {
                checkAnswer(if (chapter < 15) 2 else 0)
            }
            2 -> {
                useCard()
            }
        }
    }

    override fun onUpSlide() {
        super.onUpSlide()
        when (state) {
            1 -> {
                checkAnswer(if (chapter < 15) 1 else 3)
            }
            2 -> {
                prevProp()
            }
        }
    }

    private fun useCard() {
        // The chapter changes only inside the useProp callback. Any other name starts the current
        // chapter unchanged without using a prop.
        currentProp()?.run {
            when (this.name) {
                "从头卡" -> {
                    useProp(id, 1) {
                        chapter = 0
                        startChapter()
                    }
                }
                "回退卡" -> {
                    useProp(id, 1) {
                        // Stepping back from chapter 0 stays at 0.
                        chapter--
                        if (chapter < 0) {
                            chapter = 0
                        }
                        startChapter()
                    }
                }
                else -> {
                    startChapter()
                }
            }
        }
    }

    private fun currentProp() : PropInfo? {
        if (null == props || props!!.isEmpty()) {
            return null
        }
        if (propIndex < 0) {
            propIndex = 0
        }
        else if (propIndex >= props!!.size - 1) {
            propIndex = props!!.size - 1
        }
        return props!![propIndex]
    }

    private fun nextProp() {
        propIndex++
        if (propIndex >= (props?.size ?: 0)) {
            propIndex = 0
        }
        currentProp()?.run {
            outputInfo(name)
            playSound("common/sounds/slide.ogg")
        }
    }

    private fun prevProp() {
        propIndex--
        if (propIndex < 0) {
            // This index is one past the end, and currentProp clamps it. For example, with 3
            // entries it wraps from -1 to 3, which is read as 2.
            propIndex = props?.size ?: 0
        }
        currentProp()?.run {
            outputInfo(name)
            playSound("common/sounds/slide.ogg")
        }
    }

    private fun selectProp() {
        // state becomes 2 at once, but props is filled only when getProps calls back. Until then
        // currentProp returns null and up, down and right slides do nothing.
        outputInfo(getString(R.string.crippled_hand_select_prop))
        state = 2
        propIndex = 0
        getProps {
            props = arrayOf<PropInfo>(PropInfo.NewData(getString(R.string.crippled_hand_non_prop))) + it
        }
    }

    private fun checkAnswer(answer: Int) {
        // Each slide overwrites the result, so the last slide before the next prompt decides the
        // outcome.
        if (answer == direction) {
            playSound("crippled-hand/sounds/correct.ogg")
            failure = false
        }
        else {
            failure = true
            playSound("crippled-hand/sounds/error.ogg")
        }
    }

    private fun startChapter() {
        state = 1
        val table = getObjects("crippled-hand/chapters.txt")
        // Past the last row, the last chapter is played again.
        val info = table[min(chapter, table.size - 1)]
        val duration = info["duration"]?.toInt() ?: 0
        val interval = info["interval"]?.toFloat() ?: 0f
        // There is one element per prompt. Duration 10 with interval 0.5 gives 0 until 10000 step
        // 500, which is 20 prompts. An interval below 0.001 makes the step 0, and step then
        // throws.
        val slides = (0 until (duration * 1000) step (interval * 1000).toInt()).iterator()
        outputInfoWithCountdown(
            getString(R.string.crippled_hand_chapter, info["name"], duration, interval)
        ) {
            // Cleared so the check at the top of playSlides lets the first prompt through.
            failure = false
            playSound("crippled-hand/sounds/start.ogg")
            playSlides(slides, interval)
        }
    }

    private fun playSlides(slides: IntIterator, interval: Float) {
        if (failure) {
            state = 0
            playSound("crippled-hand/sounds/failure.ogg")
            outputInfo(getString(R.string.crippled_hand_failure))
            return
        }

        if (!slides.hasNext()) {
            state = 0
            // Every prompt was answered in time, so the chapter advances before uploadInfo runs.
            chapter++
            playSound("crippled-hand/sounds/success.ogg")
            uploadInfo()
            outputInfo(getString(R.string.crippled_hand_success))
            return
        }

        slides.nextInt()

        // Picks one of 0 to 3. Before chapter 15, a left slide answers 0, up answers 1, right
        // answers 2 and down answers 3.
        direction = (0 until 4).random()
        val message = when (direction) {
            0 -> "左"
            1 -> "上"
            2 -> "右"
            3 -> "下"
            else -> {
                null
            }
        }
        if (null != message) {
            outputInfo(message)
        }

        // A miss is assumed until checkAnswer sees the matching slide within the interval.
        failure = true
        postDelayed((interval * 1000).toLong()) {
            playSlides(slides, interval)
        }
    }
}
