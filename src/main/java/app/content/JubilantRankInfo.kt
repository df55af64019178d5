package app.content

/**
 * rank is the JSON "ordinal", 0 when absent.
 */
class JubilantRankInfo(
    val id: Int,
    val uid: Int,
    val fuWordCount: Int,
    val createdTime: String,
    val name: String?,
    val avatar: String?,
    val rank: Int,
)
