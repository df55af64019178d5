/*
 * Wraps the content endpoints of Api.request as callback functions. The add calls send a
 * ContentInfo or ContentReviewInfo as string key/value pairs and report the status message. The
 * fetch calls pass the response through one of two private parsers, or build a share object. Those
 * fetch callbacks fire only when the data has the expected JSON shape, so a caller may get no
 * callback at all.
 */
package app.api

import org.json.JSONArray
import org.json.JSONObject
import app.content.ContentInfo
import app.content.ContentReviewInfo
import app.content.ContentShareInfo
import net.Api

/**
 * 将JSONArray解析为Array<ContentInfo>
 * */
private fun JSONArray.toContentInfoArray(): Array<ContentInfo> {
    // The array has the same length as the JSON array and is filled index by index. Because getInt
    // and getString throw JSONException on a missing key, one bad element aborts the whole parse.
    return Array(length()) { i ->
        val obj = getJSONObject(i)

        // The set keeps insertion order and drops repeated URLs, so the result can be shorter than
        // the number of keys present.
        val mediaUrls = mutableSetOf<String>()
        // Only keys media_url1 through media_url10 are read, and gaps are skipped; for example,
        // keys 1 and 3 yield two URLs.
        for (i in 1..10) {
            if (obj.has("media_url$i")) {
                mediaUrls.add(obj.getString("media_url$i"))
            }
        }

        // isNull is true for both absent and JSON-null keys, so those fields become null. The
        // counts default to 0, and is_crowd_funded and is_displayed are true for any positive
        // integer.
        ContentInfo(
            obj.getInt("id"), obj.getInt("uid"), obj.getString("title"), obj.getString("goods"),
            obj.getString("intro"), if (obj.isNull("goods_id")) null else obj.getString("goods_id"), obj.getString("goods_url"),
            obj.has("is_crowd_funded") && obj.getInt("is_crowd_funded") > 0, obj.getString("content_type"),
            if (obj.isNull("cover_url")) null else obj.getString("cover_url"),
            mediaUrls.toTypedArray(), obj.getInt("is_displayed") > 0, obj.getString("created_time"),
            if (obj.isNull("name")) null else obj.getString("name"),
            if (obj.isNull("avatar")) null else obj.getString("avatar"),
            if (obj.has("likes")) obj.getInt("likes") else 0,
            if (obj.has("reviews")) obj.getInt("reviews") else 0,
            if (obj.isNull("sales")) 0 else obj.getInt("sales")
        )
    }
}

/**
 * 将JSONArray解析为Array<ContentReviewInfo>
 * */
private fun JSONArray.toReviewInfoArray(): Array<ContentReviewInfo> {
    return Array(length()) { i ->
        val obj = getJSONObject(i)

        // The four id fields and message are required, while the name, avatar and reply fields
        // become null when absent or null.
        ContentReviewInfo(
            obj.getInt("id"), obj.getInt("uid"), obj.getInt("cid"), obj.getInt("refid"), obj.getString("message"),
            obj.getString("created_time"),
            if (obj.isNull("name")) null else obj.getString("name"),
            if (obj.isNull("avatar")) null else obj.getString("avatar"),
            if (obj.isNull("reply_name")) null else obj.getString("reply_name"),
            if (obj.isNull("reply_message")) null else obj.getString("reply_message")
        )
    }
}

/**
 * 内容添加
 * */
fun apiContentAdd(
    contentInfo: ContentInfo,
    callback: (String, Boolean) -> Unit
) {
    // A null cover URL is sent as an empty string, so the coverUrl key is always present.
    val list = mutableSetOf<Pair<String, String>>(
        "title" to contentInfo.title, "goods" to contentInfo.goods, "intro" to contentInfo.intro,
        "goodsUrl" to contentInfo.goodsUrl, "contentType" to contentInfo.contentType,
        "coverUrl" to (contentInfo.coverUrl ?: "")
    )

    // Keys are numbered from 1, so two URLs become mediaUrl1 and mediaUrl2, matching the numbering
    // the parser reads back.
    contentInfo.mediaUrls.withIndex().forEach { list.add("mediaUrl${it.index + 1}" to it.value) }

    // The callback always runs with the server message, and success means status code 0.
    Api.request("content/add", *list.toTypedArray()) { _, status ->
        callback(status.message, status.code == 0)
    }
}

/**
 * 内容获取
 * */
fun apiContentFind(
    contentId: Int, num: Int,
    callback: (Array<ContentInfo>) -> Unit
) =
    Api.request("content/find/$contentId", "num" to num.toString()) { data, _ ->
        if (data is JSONArray) callback(data.toContentInfoArray())
    }

/**
 * 内容列表获取
 * */
fun apiContentList(
    page: Int, num: Int,
    callback: (Array<ContentInfo>) -> Unit
) =
    Api.request("content/list", "page" to page.toString(), "num" to num.toString()) { data, _ ->
        if (data is JSONArray) callback(data.toContentInfoArray())
    }

/**
 * 内容点赞
 * */
fun apiContentLike(contentId: Int, callback: (String, Int) -> Unit) =
    Api.request("content/like/$contentId") { data, status ->
        (data as Int?)?.let { callback(status.message, it) }
    }

/**
 * 内容分享
 * */
fun apiContentShare(contentId: Int, callback: (ContentShareInfo) -> Unit) =
    Api.request("content/share/$contentId") { data, _ ->
        if (data is JSONObject) {
            // All five share fields are required, so a missing key throws before the callback is
            // reached.
            callback(
                ContentShareInfo(
                    data.getString("summary"), data.getString("desc"), data.getString("image"),
                    data.getInt("share_id"), data.getString("share_url")
                )
            )
        }
    }

/**
 * 内容回复
 * */
fun apiContentReviewAdd(
    reviewInfo: ContentReviewInfo,
    callback: (String) -> Unit
) =
    Api.request(
        "content/review/add",
        "cid" to reviewInfo.cid.toString(), "refId" to reviewInfo.refId.toString(), "message" to reviewInfo.message
    ) { _, status -> callback(status.message) }

/**
 * 内容回复列表获取
 * */
fun apiContentReviewList(
    contentId: Int, page: Int, num: Int,
    callback: (Array<ContentReviewInfo>) -> Unit
) =
    Api.request(
        "content/review/list",
        "contentId" to contentId.toString(), "page" to page.toString(), "num" to num.toString()
    ) { data, _ ->
        if (data is JSONArray) callback(data.toReviewInfoArray())
    }
