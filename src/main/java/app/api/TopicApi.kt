/*
 * Wraps the topic, review and tag endpoints of the server API. Each public function sends one
 * request through request and passes the outcome to its callback. The add and like calls hand back
 * the status message. The read calls map the JSON reply to TopicInfo, TopicReviewInfo or
 * TopicTagInfo values and call back only when the reply has the expected object or array shape.
 * Any other reply produces no callback at all.
 */
package app.api

import app.content.TopicInfo
import app.content.TopicReviewInfo
import app.content.TopicTagInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Success means status code 0, and a null goodsUrl is sent as an empty string.
 */
fun apiTopicAdd(topicInfo: TopicInfo, callback: (msg: String, success: Boolean) -> Unit) {
    request("topic/add",
        "title" to topicInfo.title,
        "tagId" to topicInfo.tagId.toString(),
        "content" to topicInfo.content,
        "goodsUrl" to (topicInfo.goodsUrl ?: "")
    ) { _, status ->
        callback(status.message, status.code == 0)
    }
}

/**
 * Keys read through isNull may be missing or null and fall back to null, or to 0 for sales. Keys
 * guarded by has may be missing but throw if present as null. Every other key is required and
 * throws JSONException when absent. Any is_crowd_funded value above 0 counts as true, so 2 gives
 * true and 0 gives false.
 */
private fun JSONObject.toTopicInfo() = TopicInfo(
    id = getInt("id"),
    uid = getInt("uid"),
    title = getString("title"),
    content = getString("content"),
    tagId = getInt("tag_id"),
    sort = getInt("sort"),
    goodsId = if (isNull("goods_id")) null else getString("goods_id"),
    goodsUrl = if (isNull("goods_url")) null else getString("goods_url"),
    isCrowdFunded = has("is_crowd_funded") && getInt("is_crowd_funded") > 0,
    createdTime = getString("created_time"),
    avatar = if (isNull("avatar")) null else getString("avatar"),
    username = if (isNull("name")) null else getString("name"),
    likes = if (has("likes")) getInt("likes") else 0,
    reviewCount = if (has("reviews")) getInt("reviews") else 0,
    sales = if (isNull("sales")) 0 else getInt("sales"),
    shareUrl = if (isNull("share_url")) null else getString("share_url")
)

fun apiTopicDetail(topicId: Int, callback: (TopicInfo) -> Unit) {
    // A reply that is not a JSON object leaves the callback uncalled.
    request("topic/detail/$topicId") { result, _ ->
        if (result is JSONObject) {
            callback(result.toTopicInfo())
        }
    }
}

fun apiTopicLike(topicId: Int, callback: (msg: String, count: Int) -> Unit) {
    // A failed request or a reply with no count gives 0, so the callback still gets the message.
    request("topic/like/$topicId") { result, status ->
        callback(status.message, result as? Int ?: 0)
    }
}

fun apiTopicList(tagId: Int?, page: Int, num: Int, callback: (topicList: Array<TopicInfo>) -> Unit) {
    // The tagId pair is appended only when a tag is given, so a null filter sends just page and
    // num.
    var param = arrayOf("page" to page.toString(), "num" to num.toString())
    if (tagId != null) {
        param += arrayOf("tagId" to tagId.toString())
    }
    request("topic/list", *param) { result, _ ->
        if (result is JSONArray) {
            // Each element is cast to JSONObject, so a non-object element throws
            // ClassCastException.
            callback(Array(result.length()) { (result[it] as JSONObject).toTopicInfo() })
        }
    }
}

private fun JSONArray.toReviewInfoArray() = Array(length()) {
    val item = getJSONObject(it)
    // The server key refid is read into refId.
    TopicReviewInfo(
        id = item.getInt("id"),
        uid = item.getInt("uid"),
        tid = item.getInt("tid"),
        refId = item.getInt("refid"),
        message = item.getString("message"),
        createdTime = item.getString("created_time"),
        avatar = if (item.isNull("avatar")) null else item.getString("avatar"),
        name = if (item.isNull("name")) null else item.getString("name"),
        replyName = if (item.isNull("reply_name")) null else item.getString("reply_name"),
        replyMessage = if (item.isNull("reply_message")) null else item.getString("reply_message")
    )
}

/**
 * Only tid, refId and message are sent, and the callback gets the message without a success flag.
 */
fun apiTopicReviewAdd(reviewInfo: TopicReviewInfo, callback: (msg: String) -> Unit) {
    request("topic/review/add",
        "tid" to reviewInfo.tid.toString(),
        "refId" to reviewInfo.refId.toString(),
        "message" to reviewInfo.message
    ) { _, status ->
        callback(status.message)
    }
}

fun apiTopicReviewList(topicId: Int, page: Int, num: Int, callback: (reviewList: Array<TopicReviewInfo>) -> Unit) {
    request("topic/review/list",
        "topicId" to topicId.toString(),
        "page" to page.toString(),
        "num" to num.toString()
    ) { result, _ ->
        if (result is JSONArray) {
            callback(result.toReviewInfoArray())
        }
    }
}

fun apiTopicTagList(callback: (tags: Array<TopicTagInfo>) -> Unit) {
    request("topic/tag/list") { result, _ ->
        if (result is JSONArray) {
            // A tag with a null or missing image gets null rather than an empty string.
            val tags = Array(result.length()) {
                val item = result[it] as JSONObject
                TopicTagInfo(
                    id = item.getInt("id"),
                    name = item.getString("name"),
                    image = if (item.isNull("image")) null else item.getString("image"),
                    createdTime = item.getString("created_time")
                )
            }
            callback(tags)
        }
    }
}
