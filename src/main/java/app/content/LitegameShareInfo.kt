package app.content

/**
 * title is the JSON "summary" and url its "share_url".
 */
class LitegameShareInfo(
    val title: String,
    val shareId: Int,
    val url: String,
)
