/*
 * Starts an Alipay or WeChat payment, chosen by a string resource id, and reports success through
 * a Boolean callback. Alipay's blocking call runs on a worker thread and its result is delivered
 * back on the UI thread. The WeChat result arrives later, so its callback waits in wxCallback
 * until invokeWxCallback is called.
 */
package app.pay

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import ship.speak.mobile.R
import kotlin.concurrent.thread

var wxCallback: ((Boolean) -> Unit)? = null

fun payWithAlipay(activity: Activity, orderInfo: String, callback: (Boolean) -> Unit) {
    thread {
        val alipay = PayTask(activity)
        // payV2 blocks until the payment flow ends, which is why it runs inside thread.
        val result = alipay.payV2(orderInfo, true)
        activity.runOnUiThread {
            // Only resultStatus "9000" counts as success; any other or missing status gives false.
            val ret = result["resultStatus"] == "9000"
            callback(ret)
        }
    }
}

fun Activity.startPayActivity(extra: String, paywayResId: Int, callback: (Boolean) -> Unit) {
    when (paywayResId) {
        R.string.ib_alipay -> {
            payWithAlipay(this, extra, callback)
        }
        R.string.ib_wechat -> {
            payWithWechat(this, extra, callback)
        }
        else -> {

        }
    }
}

var wxApi: IWXAPI? = null

fun payWithWechat(context: Context, orderJson: String, callback: (Boolean) -> Unit) {
    wxCallback = callback
    // getString throws JSONException if any of these keys is missing.
    val json = JSONObject(orderJson)
    val mchId = json.getString("mchid")
    val prepayId = json.getString("prepayId")
    val appId = json.getString("appId")
    val timeStamp = json.getString("timeStamp")
    val nonceStr = json.getString("nonceStr")
    val signType = json.getString("signType")
    val sign = json.getString("paySign")
    // The API is created and registered only on the first WeChat payment, with that order's appId;
    // later orders reuse it.
    if (wxApi == null) {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi!!.registerApp(appId);
    }
    val req = PayReq()
    req.appId = appId
    req.partnerId = mchId
    req.prepayId = prepayId
    req.nonceStr = nonceStr
    req.timeStamp = timeStamp
    req.signType = signType
    req.sign = sign
    req.packageValue = "Sign=WXPay";
    // Without WeChat on the device the request is not sent, and the payment is reported failed.
    if (wxApi?.sendReq(req) != true) {
        wxCallback = null
        callback(false)
    }
}

// passes the WeChat pay result to the pending callback, if any
fun Context.invokeWxCallback(res: Boolean) = wxCallback?.invoke(res)
