/*
 * Extends a labelled button's accessibility description so a screen reader hears the button text
 * followed by its label text; a null or blank label leaves the superclass description untouched.
 */
package ship.speak.widget

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import com.lid.lib.LabelButtonView

class BadgeTextButton(context: Context, attrs: AttributeSet?)
    : LabelButtonView(context, attrs) {

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

        if (labelText.isNullOrBlank()) return

        info?.apply {
            contentDescription = "${this@BadgeTextButton.text} $labelText。"
        }
    }
}
