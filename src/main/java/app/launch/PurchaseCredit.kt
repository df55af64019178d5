package app.launch

import android.app.Activity
import app.api.apiOrderAdd
import app.content.OrderInfo
import app.pay.startPayActivity
import app.utils.ToastUtils
import ship.speak.mobile.R

/**
 * Buys credit like every other order: the order goes to the server unpaid, and its payment payload
 * is handed to Alipay. credit is (price in yuan, credits bought); the credits travel in extra2.
 */
fun Activity.purchaseCredit(title: String, credit: Pair<Float, Float>) {
    val draft = OrderInfo.Draft(title, credit.first, 1, 0, 2, "", 0, 0, 0, "alipay", "", credit.second.toInt(), null)
    apiOrderAdd(draft) { extra, succ, msg ->
        runOnUiThread {
            ToastUtils.showToast(msg)
            if (succ && extra != null) {
                startPayActivity(extra, R.string.ib_alipay) { paid ->
                    if (paid) ToastUtils.show(R.string.toast_order_success)
                }
            }
        }
    }
}
