package app.content

/**
 * level is the JSON "vip_available", 0 for a user without VIP. isVerified is
 * "is_customer_service": a verified customer service.
 */
class UserInfo(
    val id: Int,
    val name: String,
    val avatar: String,
    val phone: String,
    val role: String,
    val level: Int,
    val vipExpire: String?,
    val createdTime: String,
    val isDisabled: Boolean,
    val isVerified: Boolean,
    val isChannel: Boolean,
    val isOnline: Boolean,
)
