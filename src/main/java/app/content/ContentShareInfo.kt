package app.content

/**
 * title, content and imageUrl are the JSON "summary", "desc" and "image"; url is "share_url".
 */
class ContentShareInfo(
    val title: String,
    val content: String,
    val imageUrl: String,
    val shareId: Int,
    val url: String,
)
