package app.content

/**
 * The users who assisted a crowd-funding goods, and the seconds left to assist.
 */
class AssistanceFundInfo(
    val users: Array<User>,
    val remainingSeconds: Int,
) {
    class User(
        val name: String?,
        val avatar: String?,
        val amount: Float,
    )
}
