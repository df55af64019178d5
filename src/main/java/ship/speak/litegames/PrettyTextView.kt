package ship.speak.litegames

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import java.util.ArrayList

class PrettyTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 计算出的行数
     */
    var lineNum = 0f
    var spLineNum = 0f
    private var _text: String = ""
    var text: String
        get() = _text
        set(value) {
            _text = value
            // The lines are split only while textList is empty, so it is cleared and the width
            // measured again; the next layout splits the new text, then it is redrawn.
            textList.clear()
            isOneLines = true
            paint.getTextBounds(value, 0, value.length, bound)
            requestLayout()
            invalidate()
        }
    private val textColor: Int
    private val textSize: Float

    /**
     * 文字集合
     */
    private val textList: MutableList<String> = ArrayList()

    /**
     * 是否是单行，默认为单行
     */
    var isOneLines = true
    private val paint: Paint
    private val bound: Rect

    override fun onDraw(canvas: Canvas) {
        var i = 0
        while (i < textList.size) {
            paint.getTextBounds(textList[i], 0, textList[i].length, bound)
            // Each line is measured again so it can be centred on its own width. The y position
            // steps by that line's height; y is the baseline, so the top of the line's glyphs
            // (bound.top, above the baseline) is brought down to the top of its row.
            canvas.drawText(textList[i], (width / 2 - bound.width() / 2).toFloat(),  //x轴
                    (paddingTop + bound.height() * i - bound.top).toFloat(),  //y轴
                    paint)
            i++
        }
    }

    /**
     * 控件大小由widthMeasureSpec和heightMeasureSpec二个参数决定
     * Mode和Size，只不过Mode+Size被重新组合到了一起
     * MeasureSpec.EXACTLY是精确尺寸
     * MeasureSpec.AT_MOST是最大尺寸
     * 此时控件尺寸随内容发生变化因此需要控制控件最大的值
     * MeasureSpec.UNSPECIFIED未指定尺寸这种情况不多
     * 未指定此时控件尺寸是由内控件决定，因此也是要控制控件最大的值
     *
     * 首次测量时按可用宽度拆分文字，非精确尺寸时按内容计算宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // This is the width of the text measured in init.
        val textWidth = bound.width().toFloat()

        //分割内容和添加List集合
        if (textList.size == 0) {
            // With no width to split into, for example an unspecified width of 0, it stays one line.
            if (textWidth < (widthSize - (paddingLeft + paddingRight)).toFloat() || widthSize <= paddingLeft + paddingRight) {
                lineNum = 1f
                textList.add(text)
            } else {
                isOneLines = false
                // For example, text 500 px wide in 200 px of room gives 2.5, which is rounded up
                // to 3 lines.
                spLineNum = textWidth / (widthSize - (paddingLeft + paddingRight)).toFloat()
                //行数向上取整
                lineNum = if (spLineNum % 1 != 0f) {
                    ("" + spLineNum).substring(0, ("" + spLineNum).indexOf(".")).toInt() + 1f
                } else {
                    spLineNum
                }
                // Characters per line, for example 20 characters over 2.5 lines gives 8.
                val maxItem = (text.length / spLineNum).toInt()
                // A line holds whole characters, so the lines are counted again from maxItem: 22
                // characters at 3 a line take 8 lines, not the 7 that 6.875 rounds up to.
                if (maxItem > 0) lineNum = ((text.length + maxItem - 1) / maxItem).toFloat()
                var i = 0
                while (i < lineNum) {
                    //截取最多maxItem个字符作为本行
                    val item = if (text.length < maxItem)
                        text.substring(0, text.length) else text.substring(0, maxItem)
                    textList.add(item)
                    if (text.isBlank()) {
                        break
                    }
                    // Writes the backing field so that consuming the text does not trigger
                    // invalidate; afterwards text holds only the part not yet split off.
                    _text = if (text.length < maxItem) {
                        //当最后小于最大数时不截取
                        text.substring(0, text.length)
                    } else {
                        text.substring(maxItem, text.length)
                    }
                    i++
                }
            }
        }

        //设置宽度
        if (widthMode != MeasureSpec.EXACTLY) {
            // Multi-line text keeps the offered width.
            if (isOneLines) //单行的时候才设置
                widthSize = (paddingLeft + textWidth + paddingRight).toInt()
        }

        //设置高度
        if (heightMode != MeasureSpec.EXACTLY) {
            var textHeight = bound.height().toFloat()
            textHeight = if (isOneLines) paddingTop + textHeight else paddingTop + textHeight * lineNum
            heightSize = (textHeight + paddingBottom).toInt()
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    init {

        //将配置的属性获取出来
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PrettyTextView, defStyleAttr, 0)
        _text = typedArray.getString(R.styleable.PrettyTextView_text) ?: ""
        textColor = typedArray.getColor(R.styleable.PrettyTextView_textColor, Color.BLACK)
        // getDimension returns pixels, so the default is 100 px.
        textSize = typedArray.getDimension(R.styleable.PrettyTextView_textSize, 100f)
        typedArray.recycle()
        paint = Paint()
        paint.textSize = textSize
        paint.color = textColor
        bound = Rect()
        // onMeasure reads this bound for the text width and the line height.
        paint.getTextBounds(text, 0, text.length, bound)
    }
}
