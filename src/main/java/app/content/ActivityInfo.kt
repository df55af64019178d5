package app.content

/**
 * detail is the JSON "content", read as the dialog heading; the title is the dialog text.
 */
class ActivityInfo(
    val id: Int,
    val uid: Int,
    val title: String,
    val detail: String,
    val goodsId: String?,
    val goodsUrl: String?,
    val subcategoryId: String?,
    val sort: Int,
    val isPopup: Boolean,
    val isCrowdFunding: Boolean,
    val createdTime: String,
    val endTime: String,
) {
    /**
     * A popup activity whose end time has not passed. An end time that does not parse counts as
     * not passed.
     */
    val isAvailable: Boolean get() = isPopup && !isPast(endTime)
}
