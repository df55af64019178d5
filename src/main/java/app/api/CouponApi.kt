/*
 * Wraps three coupon endpoints around the shared request helper: listing, receiving and merging.
 * Each function passes a path to request, plus a form field for merge, and hands its own callback
 * either the parsed CouponInfo array or the status message.
 */
package app.api

import app.content.CouponInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject
import ship.speak.utils.toArray

fun apiCouponList(callback : (coupons:Array<CouponInfo>) -> Unit)
{
    request("coupon/list")
    {
        data, _ ->
        if (data !is JSONArray) return@request
        val coupons = data.toArray<JSONObject>()
                .map()
                {
                    with(it) {
                        // Integer flags become Booleans via > 0, so is_received 1 gives true.
                        // Nullable keys fall back to null or 0, while the plain getters throw
                        // JSONException on missing keys.
                        CouponInfo(
                                getInt("id"),
                                getInt("uid"),
                                getInt("cid"),
                                getString("message"),
                                getInt("is_received") > 0,
                                getInt("is_used") > 0,
                                getString("expire_time"),
                                getString("created_time"),
                                //兼容getString
                                if(isNull("name")) null else getString("name"),
                                if(isNull("amount")) 0f else getDouble("amount").toFloat(),
                                if(isNull("threshold")) 0f else getDouble("threshold").toFloat(),
                                if(isNull("term")) 0 else getInt("term"),
                                if(isNull("subcategory_id")) null else getString("subcategory_id"),
                                if(isNull("use_for")) 0 else getInt("use_for")
                        )
                    }
                }
                .toTypedArray()
        callback(coupons)
    }
}
fun apiCouponReceive(couponId: Int, callback : (message:String) -> Unit)
{
    request("coupon/receive/$couponId")
    {
        _, status ->
        callback(status.message)
    }
}
fun apiCouponMerge(couponIds: IntArray, callback : (message:String) -> Unit)
{
    // Ids go as one comma-joined string, so [3, 7, 12] is sent as "3,7,12".
    request("coupon/merge",
            "couponIds" to couponIds.joinToString(",")
    )
    {
        _, status ->
        callback(status.message)
    }
}
