package app.content

/**
 * rank is the JSON "ordinal", 0 when absent.
 */
class RankingInfo(
    val id: Int,
    val uid: Int,
    val chapter: Int,
    val coin: Int,
    val game: String,
    val createdTime: String,
    val name: String?,
    val avatar: String?,
    val rank: Int,
)
