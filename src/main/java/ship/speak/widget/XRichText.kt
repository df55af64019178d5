package ship.speak.widget

import android.content.Context
import android.util.AttributeSet
import jp.wasabeef.richeditor.RichEditor

/**
 * Shows the rich text (HTML) of goods, topics and announcements, read-only.
 */
class XRichText(context: Context, attrs: AttributeSet?) : RichEditor(context, attrs) {
    init {
        setInputEnabled(false)
    }

    var text: String?
        get() = html
        set(value) {
            html = value ?: ""
        }

    fun setContent(content: String) {
        html = content
    }

    /**
     * Work that ThreadHelper's main handler runs on the main thread when posted as a message.
     */
    interface MainThreadTask {
        fun onMainThread()
    }
}
