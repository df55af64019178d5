package app.content

/**
 * bound is the JSON "binding" above 0: the user has bound this customer service.
 */
class CustomerServiceInfo(
    val id: Int,
    val uid: Int,
    val realname: String,
    val phone: String,
    val gender: Int,
    val fromWhere: String,
    val degree: String,
    val introduce: String,
    val jobIdea: String,
    val isHired: Boolean,
    val createdTime: String,
    val name: String?,
    val avatar: String?,
    val bound: Boolean,
)
