package ship.speak.litegames

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowPaint
import ship.speak.litegames.GameDriver.Companion.DOWN
import ship.speak.mobile.R as MobileR
import ship.speak.mobile.ServerRule

/**
 * The text a gesture game shows on its one PrettyTextView: what it last spoke, line by line, inside
 * the view, measured with the sizes the screen offers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrettyTextViewTest.GlyphPaint::class])
class PrettyTextViewTest {
    @get:Rule
    val rule = ServerRule()

    private val game = GameDriver(rule)

    @Test
    fun theGameShowsAllItLastSpokeBelowTheTopEdge() = with(game) {
        play(MobileR.id.ib_lite_game_fishing, FishingActivity::class.java)
        slide(DOWN)
        val lines = (view as PrettyTextView).drawn()
        assertEquals("请选择鱼竿：上下滑动切换，向右滑动确定。竹竿", spoken())
        assertTrue(lines.map { it.second }.toString(), lines.all { it.second - SIZE >= view.paddingTop })
        assertEquals(spoken(), lines.joinToString("") { it.first })
    }

    @Test
    fun aTextMeasuredWithNoWidthStaysOnOneLine() = with(game) {
        val fishing = play(MobileR.id.ib_lite_game_fishing, FishingActivity::class.java)
        val text = view as PrettyTextView
        fishing.outputInfo("向右滑动听提示")
        val none = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        text.measure(none, none)
        assertEquals(7 * SIZE, text.measuredWidth)
        assertEquals(listOf("向右滑动听提示"), text.drawn().map { it.first })
    }

    /** The lines the view draws, each with its baseline. */
    private fun PrettyTextView.drawn(): List<Pair<String, Float>> {
        val lines = mutableListOf<Pair<String, Float>>()
        draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                lines += text to y
            }
        })
        return lines
    }

    /**
     * Text bounds, which Robolectric's legacy graphics leave empty: each character is a square as
     * wide as the text size, standing on the baseline, with a quarter of it below for descents.
     */
    @Implements(Paint::class)
    class GlyphPaint : ShadowPaint() {
        @RealObject
        private lateinit var paint: Paint

        @Implementation
        protected fun getTextBounds(text: String, start: Int, end: Int, bounds: Rect) {
            val size = paint.textSize.toInt()
            bounds.set(0, -size, (end - start) * size, size / 4)
        }
    }

    private companion object {
        /** The game view's text size: the default, 100 px. */
        const val SIZE = 100
    }
}
