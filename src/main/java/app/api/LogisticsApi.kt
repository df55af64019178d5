/*
 * Queries tracking records for one waybill number and passes them, parsed, to the callback; a
 * non-array response never reaches it.
 */
package app.api

import app.content.LogisticsTrackInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject

fun apiLogisticsQuery(waybillNumber:String, callback:(Array<LogisticsTrackInfo>)->Unit) = request("logistics/query", "waybillNumber" to waybillNumber) { data, _ -> if (data !is JSONArray) return@request
	// Each element is cast to JSONObject, so a non-object element throws a ClassCastException.
	data.run { Array(length()) { get(it) as JSONObject } }.run {
		map {
			LogisticsTrackInfo(
				it.getInt("id"),
				it.getString("description"),
				it.getString("logistics_code"),
				it.getString("waybill_number"),
				it.getString("status"),
				it.getInt("state"),
				it.getString("area_name"),
				it.getString("area_code"),
				it.getString("created_time"),
				it.getString("com")
			)
		}.toTypedArray()
	}.let(callback)
}
