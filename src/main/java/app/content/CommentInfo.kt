/*
 * One comment: the commenter's optional name and avatar, the text, and the creation time.
 */
package app.content

class CommentInfo(
    val name: String?,
    val avatar: String?,
    val msg: String,
    val createTime: String,
)
