package app.content

/**
 * mediaType is a MIME type such as "audio/mpeg" or "video/mp4".
 */
class MediaInfo(
    val id: Int,
    val url: String,
    val name: String,
    val mediaType: String,
    val goodsId: String,
    val createdTime: String,
)
