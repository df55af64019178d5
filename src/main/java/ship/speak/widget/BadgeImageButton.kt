package ship.speak.widget

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import com.lid.lib.LabelImageView

/**
 * ImageButton that not only has text displayed (with LabelImageView),
 * but also that text is read at the content within the label
 * */
class BadgeImageButton(context: Context, attrs: AttributeSet?)
    : LabelImageView(context, attrs) {

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (labelText.isNullOrBlank()) return

        info?.apply {
            contentDescription = "${this@BadgeImageButton.contentDescription} $labelText。"
        }
    }
}
