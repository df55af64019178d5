/*
 * Requests the category list and maps each object of the returned JSON array to a CategoryInfo for
 * the callback; non-array data skips the callback.
 */
package app.api

import app.content.CategoryInfo
import net.Api
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取分类列表
 */
fun apiCategory(callback: (Array<CategoryInfo>) -> Unit) {
    Api.request("category", arrayOf()) { data, _ ->
        if (data !is JSONArray) return@request
        val length = data.length()
        val itemList = Array(length) {
            data[it] as JSONObject
        }
        callback(Array(length) {
            val item = itemList[it]
            // All six keys must be present, as none is null-checked.
            CategoryInfo(
                item.getInt("id"),
                item.getString("cate_id"),
                item.getString("name"),
                item.getString("image"),
                item.getInt("sort"),
                item.getString("parent_id")
            )
        })
    }
}
