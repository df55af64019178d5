package app.content

import java.util.Date

open class TopicReviewInfo(
    val id: Int,
    val uid: Int,
    val tid: Int,
    val refId: Int,
    val message: String,
    val createdTime: String,
    val avatar: String?,
    val name: String?,
    val replyName: String?,
    val replyMessage: String?,
) {
    /**
     * Reviews are kept in a set, so two reviews with the same id are one review.
     */
    override fun equals(other: Any?): Boolean {
        return other is TopicReviewInfo && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * A review to send: refId is the review replied to, and createdTime is Date.toString text.
     */
    class AddRequest(tid: Int, refId: Int, message: String) : TopicReviewInfo(
        0, 0, tid, refId, message, Date().toString(), null, null, null, null
    )
}
