package app.content

import java.util.Date

open class TopicInfo(
    val id: Int,
    val uid: Int,
    val title: String,
    val content: String,
    val tagId: Int,
    val sort: Int,
    val goodsId: String?,
    val goodsUrl: String?,
    val isCrowdFunded: Boolean,
    val createdTime: String,
    val avatar: String?,
    val username: String?,
    val likes: Int,
    val reviewCount: Int,
    val sales: Int,
    val shareUrl: String?,
) {
    /**
     * A topic to send: id, uid and counts are 0, and createdTime is Date.toString text.
     */
    class AddRequest(title: String, content: String, tagId: Int, goodsUrl: String) : TopicInfo(
        0, 0, title, content, tagId, 0, null, goodsUrl, false, Date().toString(), null,
        null, 0, 0, 0, null
    )
}
