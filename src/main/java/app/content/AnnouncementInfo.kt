/*
 * One announcement built by apiAnnouncementList; goods and share fields are null when the JSON
 * holds null there.
 */
package app.content

class AnnouncementInfo(
    val id: Int,
    val uid: Int,
    val title: String,
    val content: String,
    val goodsId: String?,
    val goodsUrl: String?,
    val isCrowdFunded: Boolean,
    val createdTime: String,
    val sales: Int,
    val shareUrl: String?,
)
