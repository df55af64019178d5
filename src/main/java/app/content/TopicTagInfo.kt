/*
 * One topic tag, whose image may be null.
 */
package app.content

class TopicTagInfo(
    val id: Int,
    val name: String,
    val image: String?,
    val createdTime: String,
)
