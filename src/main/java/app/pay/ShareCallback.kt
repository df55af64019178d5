package app.pay

import app.utils.toast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import ship.speak.mobile.R
import ship.speak.utils.debugLog

/**
 * Tells the user how a share went. A failure is only logged.
 */
object ShareCallback : UMShareListener {
    override fun onStart(platform: SHARE_MEDIA?) {}

    override fun onResult(platform: SHARE_MEDIA?) = toast(R.string.toast_share_success)

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) = debugLog(t)

    override fun onCancel(platform: SHARE_MEDIA?) = toast(R.string.toast_share_cancelled)
}
