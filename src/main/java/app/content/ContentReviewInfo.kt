package app.content

import java.util.Date

open class ContentReviewInfo(
    val id: Int,
    val uid: Int,
    val cid: Int,
    val refId: Int,
    val message: String,
    val createdTime: String,
    val name: String?,
    val avatar: String?,
    val replyName: String?,
    val replyMessage: String?,
) {
    /**
     * Reviews are kept in a set, so two reviews with the same id are one review.
     */
    override fun equals(other: Any?): Boolean {
        return other is ContentReviewInfo && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * A review to send: refId is the review replied to, and createdTime is Date.toString text.
     */
    class ReviewAddRequest(cid: Int, refId: Int, message: String) : ContentReviewInfo(
        0, 0, cid, refId, message, Date().toString(), null, null, null, null
    )
}
