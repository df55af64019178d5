/*
 * Supplies a touch-driven base activity whose single text view both shows output and receives
 * gestures. onCreate inflates the binding and installs a touch listener that turns raw events into
 * overridable hooks for presses, moves, slides, taps and double taps. Subclasses override only the
 * hooks they need. The view, and so every helper that reads it, is usable only after onCreate has
 * set the binding.
 */
package app.launch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import app.layout.NoUiLiteGameBinding
import ship.speak.litegames.AbstractLiteGameActivity
import ship.speak.litegames.PrettyTextView

abstract class NoUiLiteGameActivity : AbstractLiteGameActivity() {
    private val view: PrettyTextView
        get() = binding.ptvMain

    /**
     * Before the view is laid out, both sizes are 0.
     */
    protected fun getViewSize(): Pair<Int, Int> = Pair(view.width, view.height)

    /**
     * Returns null once the activity is destroyed, otherwise the result of the view's postDelayed,
     * which runs the callback on the main thread.
     */
    fun postDelayed(millis: Long, callback: () -> Unit) = if (destroyed) null else view.postDelayed({callback()}, millis)

    private var downX = 0f
    private var downY = 0f
    private var lastTapTime = 0L

    /**
     * Uses the Y of the most recent press, so it reflects where the current or last touch began.
     */
    fun isUpHalfScreen(): Boolean {
        return downY < view.height / 2
    }

    open fun onLeftSlide() {}
    open fun onRightSlide() {}
    open fun onUpSlide() {}
    open fun onDownSlide() {}
    open fun onClickUp(x: Int, y: Int) {}
    open fun onDblclick() {}
    open fun onClick(x: Int, y: Int) {}
    open fun onMove(x: Int, y: Int) {}

    override val isMainActivity: Boolean
        get() = true

    override fun outputInfo(
        text: String,
        callback: (() -> Unit)?,
    ) {
        super.outputInfo(text, callback)
        view.text = text
    }

    private lateinit var binding: NoUiLiteGameBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoUiLiteGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        view.setOnTouchListener { _, event ->
            if (destroyed) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    onClick(downX.toInt(), downY.toInt())
                }
                MotionEvent.ACTION_MOVE -> {
                    onMove(event.x.toInt(), event.y.toInt())
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Only presses shorter than 300 ms count. Horizontal slides are checked before
                    // vertical ones, each needing more than TOUCH_INTERVAL pixels, e.g. down at
                    // x=300 and up at x=150 gives onLeftSlide.
                    if (event.eventTime - event.downTime < 300) { // 减去长按时的处理
                        if (downX - event.x > TOUCH_INTERVAL) onLeftSlide()
                        else if (event.x - downX > TOUCH_INTERVAL) onRightSlide()
                        else if (downY - event.y > TOUCH_INTERVAL) onUpSlide()
                        else if (event.y - downY > TOUCH_INTERVAL) onDownSlide()
                        else if (event.eventTime - lastTapTime < 500) {
                            onDblclick()
                            // Resetting stops a third quick tap from counting as another double
                            // tap; the pair's first tap has already fired onClickUp.
                            lastTapTime = 0
                        } else {
                            onClickUp(downX.toInt(), downY.toInt())
                            lastTapTime = event.eventTime
                        }
                    }
                }
            }
            return@setOnTouchListener true
        }
    }

    override fun onPause() {
        super.onPause()
        // These start calls are undone by the matching stop calls in onResume.
        startTouchExplorationForNirenr()
        startTouchExplorationForTatans()
        startTouchExplorationForBoyhood()
    }

    override fun onResume() {
        super.onResume()
        stopTouchExplorationForNirenr()
        stopTouchExplorationForTatans()
        stopTouchExplorationForBoyhood()
    }
}
