/*
 * Requests one page of announcements, sending page and num as strings, and maps each object of the
 * returned JSON array to an AnnouncementInfo for the callback.
 */
package app.api

import app.content.AnnouncementInfo
import net.Api
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取公告列表
 *
 * @param page 页码
 * @param num 每页数量
 */
fun apiAnnouncementList(
    page: Int, num: Int, callback: (Array<AnnouncementInfo>) -> Unit
) {
    Api.request(
        "announcement/list", arrayOf("page" to page.toString(), "num" to num.toString())
    ) { data, _ ->
        if (data !is JSONArray) return@request
        val length = data.length()
        // Every element is cast to JSONObject first, so a non-object element throws before the
        // callback is called.
        val itemList = Array(length) {
            data[it] as JSONObject
        }
        callback(Array(length) {
            val item = itemList[it]
            // A missing or null sales count defaults to 0 rather than null, unlike the other
            // optional fields.
            AnnouncementInfo(
                item.getInt("id"),
                item.getInt("uid"),
                item.getString("title"),
                item.getString("content"),
                if (item.isNull("goods_id")) null else item.getString("goods_id"),
                if (item.isNull("goods_url")) null else item.getString("goods_url"),
                item.getInt("is_crowd_funded") > 0,
                item.getString("created_time"),
                if (item.isNull("sales")) 0 else item.getInt("sales"),
                if (item.isNull("share_url")) null else item.getString("share_url")
            )
        })
    }
}
