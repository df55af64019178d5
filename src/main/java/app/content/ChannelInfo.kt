/*
 * One channel record: contact, cue, avatar, and whether it is bound.
 */
package app.content

class ChannelInfo(
    val id: Int,
    val name: String,
    val phone: String,
    val cue: String,
    val createdTime: String,
    val avatar: String?,
    val bound: Boolean,
    val bindedName: String?,
)
