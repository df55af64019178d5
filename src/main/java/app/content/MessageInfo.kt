package app.content

/**
 * A chat message or voice-call request from callerId. status 0 means the message still waits to
 * be received.
 */
class MessageInfo(
    val id: Int,
    val callerId: Int,
    val callerName: String,
    val avatar: String?,
    val message: String,
    val status: Int,
    val isRead: Boolean,
    val createdTime: String,
)
