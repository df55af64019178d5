package app.content

/**
 * The conversation with user uid: the last message and how many are unread.
 */
class MessageSessionInfo(
    val uid: Int,
    val name: String,
    val avatar: String?,
    val message: String,
    val createdTime: String,
    val unread: Int,
)
