/*
 * Wraps the order endpoints of the shared Api client: each function builds string parameters,
 * sends one request and turns the reply into app objects passed to a callback. Order replies go
 * through the private toOrderInfo mapper, which both the single-order and list calls use. The
 * result callbacks of the info, list and preview calls run only when the reply has the expected
 * JSON type, so otherwise the caller gets no callback at all.
 */
package app.api

import app.content.OrderInfo
import app.content.OrderPreviewInfo
import net.Api
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps fields by position into the OrderInfo constructor, so the argument order must match it;
 * required keys use getInt/getString, which throw JSONException when the key is absent, while
 * optional ones use isNull (true for a missing key or JSON null) and fall back to null, 0, 0f or
 * -1.
 */
private fun JSONObject.toOrderInfo(): OrderInfo {
    return OrderInfo(
        getInt("id"),
        getInt("uid"),
        getInt("suid"),
        getString("serial"),
        getString("goods_id"),
        if (isNull("goods_image")) null else getString("goods_image"),
        getInt("specification_id"),
        getInt("subspecification_id"),
        getInt("coupon_id"),
        getString("description"),
        getInt("type"),
        getDouble("amount").toFloat(),
        getInt("quantity"),
        getInt("address_id"),
        getInt("logistics_id"),
        if (isNull("waybill_number")) null else getString("waybill_number"),
        getInt("is_cancelled") > 0,
        getInt("is_paid") > 0,
        getString("payway"),
        getString("remark"),
        getString("created_time"),
        getString("name"),
        if (isNull("avatar")) null else getString("avatar"),
        if (isNull("extra")) null else getString("extra"),
        if (isNull("extra2")) 0 else getInt("extra2"),
        if (isNull("share_url")) null else getString("share_url"),
        // -1 when the server sent no refund status
        if (has("refund_status")) getInt("refund_status") else -1,
        if (isNull("refund_reason")) null else getString("refund_reason"),
        if (isNull("refund_amount")) 0f else getDouble("refund_amount").toFloat(),
        if (isNull("after_sale_status")) 0 else getInt("after_sale_status"),
        if (isNull("refund_request_id")) -1 else getInt("refund_request_id"),
    )
}

/**
 * Every value is sent as a string, with a null share URL sent as an empty string; the callback
 * gets the returned string, a success flag and the server message.
 */
fun apiOrderAdd(info: OrderInfo, callback: (String?, Boolean, String) -> Unit) {
    val params = arrayOf(
        "description" to info.description,
        "amount" to "${info.amount}",
        "quantity" to "${info.quantity}",
        "addressId" to "${info.addressId}",
        "type" to "${info.type}",
        "goodsId" to info.goodsId,
        "specificationId" to "${info.specificationId}",
        "subspecificationId" to "${info.subspecificationId}",
        "couponId" to "${info.couponId}",
        "payway" to info.payway,
        "remark" to info.remark,
        "serial" to info.serial,
        "extra2" to "${info.extra2}",
        "shareUrl" to (info.shareUrl ?: ""),
    )
    Api.request("order/add", params) { obj, status ->
        if (obj is String) {
            // Success needs both a string reply and status code 0, so a string with a nonzero code
            // still reaches the caller but as a failure.
            callback(obj, status.code == 0, status.message)
        } else {
            // Any non-string reply is reported as a failure with no value, keeping only the server
            // message.
            callback(null, false, status.message)
        }
    }
}

fun apiOrderInfo(serial: String, callback: (OrderInfo) -> Unit) {
    Api.request("order/info/${serial}", arrayOf()) { obj, _ ->
        if (obj is JSONObject) {
            callback(obj.toOrderInfo())
        }
    }
}

fun apiOrderList(status: String, page: Int, num: Int, callback: (Array<OrderInfo>) -> Unit) {
    val params = arrayOf("status" to status, "page" to "$page", "num" to "$num")
    Api.request("order/list", params) { obj, _ ->
        if (obj is JSONArray) {
            // Each array element is cast to JSONObject, so a non-object element throws
            // ClassCastException instead of being skipped; an empty array yields an empty result.
            callback(Array(obj.length()) { obj.get(it) as JSONObject }.map { it.toOrderInfo() }.toTypedArray())
        }
    }
}

fun apiOrderPreview(callback: (OrderPreviewInfo) -> Unit) {
    Api.request("order/preview", arrayOf()) { obj, _ ->
        if (obj is JSONObject) {
            // Passes the three per-state order counts in constructor order: to be paid, shipped,
            // received.
            callback(
                OrderPreviewInfo(
                    obj.getInt("to_be_paid"),
                    obj.getInt("to_be_shipped"),
                    obj.getInt("to_be_received"),
                )
            )
        }
    }
}

fun apiOrderRefund(
    serial: String, reason: String, amount: Float, remark: String, isReceived: Boolean, callback: (String) -> Unit
) {
    val params = arrayOf(
        "serial" to serial,
        "reason" to reason,
        "amount" to "$amount",
        "remark" to remark,
        "isReceived" to "${if (isReceived) 1 else 0}",
    )
    // The reply body is ignored and only the status message is passed on, whether the refund
    // succeeded or not.
    Api.request("order/refund", params) { _, status ->
        callback(status.message)
    }
}
