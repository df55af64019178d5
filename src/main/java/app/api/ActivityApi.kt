/*
 * Requests the activity list and maps each object of the returned JSON array, in order, to an
 * ActivityInfo passed to the callback.
 */
package app.api

import app.content.ActivityInfo
import net.Api
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取活动列表
 */
fun apiActivityList(callback: (Array<ActivityInfo>) -> Unit) {
    // A response whose data is not a JSON array never reaches the callback.
    Api.request("activity/list", arrayOf()) { data, _ ->
        if (data !is JSONArray) return@request
        val length = data.length()
        val itemList = Array(length) {
            data[it] as JSONObject
        }
        callback(Array(length) {
            val item = itemList[it]
            // Absent or JSON-null optional keys become null; flags are true only above zero, so
            // is_popup 1 gives true.
            ActivityInfo(
                item.getInt("id"),
                item.getInt("uid"),
                item.getString("title"),
                item.getString("content"),
                if (item.isNull("goods_id")) null else item.getString("goods_id"),
                if (item.isNull("goods_url")) null else item.getString("goods_url"),
                if (item.isNull("subcategory_id")) null else item.getString("subcategory_id"),
                item.getInt("sort"),
                item.getInt("is_popup") > 0,
                item.getInt("is_crowd_funded") > 0,
                item.getString("created_time"),
                item.getString("end_time")
            )
        })
    }
}
