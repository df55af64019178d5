/*
 * Loads the child places of a parent id from the place/list endpoint and converts each JSON entry
 * to PlaceInfo. The callback also receives an optional location entry, which uses the same mapper.
 */
package app.api

import app.content.PlaceInfo
import net.Api
import org.json.JSONObject

private fun JSONObject.toPlaceInfo(): PlaceInfo {
    return PlaceInfo(
        getInt("id"),
        getInt("pid"),
        getInt("deep"),
        getString("name"),
        getString("pinyin_prefix").toCharArray().first(),
        getString("pinyin"),
        getString("ext_id"),
        getString("ext_name"),
        getString("created_time"),
    )
}

fun apiPlaces(parentId: Int, callback: (Array<PlaceInfo>, PlaceInfo?) -> Unit) {
    Api.request("place/list/$parentId", arrayOf()) { obj, _ ->
        if (obj is JSONObject) {
            val places = obj.getJSONArray("places")
            val count = places.length()
            val placeInfo = Array(count) { index -> places.getJSONObject(index).toPlaceInfo() }

            // A reply without a location key yields null for the second callback argument.
            val location = if (obj.has("location")) obj.getJSONObject("location") else null
            callback(placeInfo, location?.toPlaceInfo())
        }
    }
}
