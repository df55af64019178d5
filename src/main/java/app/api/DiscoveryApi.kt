/*
 * Fetches the discovery list and passes each parsed entry to the callback.
 */
package app.api

import app.content.DiscoveryInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject

fun apiDiscoveryListV2(callback: (Array<DiscoveryInfo>) -> Unit) = request("discovery/list/v2") { data, _ -> if (data !is JSONArray) return@request
	data.run { Array(length()) { get(it) as JSONObject } }.run {
		map {
			// Only category_id may be null; any other missing field makes the getter throw.
			DiscoveryInfo(
				it.getInt("id"),
				it.getString("name"),
				if (it.isNull("category_id")) null else it.getString("category_id"),
				it.getString("location")
			)
		}.toTypedArray()
	}.let(callback)
}
