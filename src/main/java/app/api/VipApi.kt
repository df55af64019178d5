/*
 * Fetches VIP equity entries and turns each JSON object into a VipEquityInfo.
 */
package app.api

import org.json.JSONArray
import org.json.JSONObject
import ship.speak.infos.VipEquityInfo
import net.Api

fun apiVipEquity(callback: (Array<VipEquityInfo>) -> Unit) {
    // A response that is not an array never reaches the callback.
    Api.request("vip/equity", emptyArray()) { data, _ ->
        if (data is JSONArray) {
            // Price and royalty_amount are read as doubles and narrowed to floats.
            callback(Array(data.length()) { data.get(it) as JSONObject }.map { o ->
                VipEquityInfo(o.getInt("id"), o.getString("name"), o.getString("equity"), o.getDouble("price").toFloat(), o.getDouble("royalty_amount").toFloat(), o.getInt("term"), o.getString("created_time"))
            }.toTypedArray())
        }
    }
}
