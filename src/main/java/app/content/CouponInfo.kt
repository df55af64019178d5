package app.content

/**
 * type is the JSON "use_for": 0 for the mall, 1 for VIP. threshold is the least order amount the
 * coupon applies to.
 */
class CouponInfo(
    val id: Int,
    val uid: Int,
    val cid: Int,
    val message: String,
    val isReceived: Boolean,
    val isUsed: Boolean,
    val expireTime: String,
    val createdTime: String,
    val name: String?,
    val amount: Float,
    val threshold: Float,
    val term: Int,
    val subcategoryId: String?,
    val type: Int,
) {
    /**
     * Received, not used, and not expired.
     */
    fun isUsable() = isReceived && !isUsed && !isPast(expireTime)

    /**
     * Only usable coupons can be merged.
     */
    fun isMergeable() = isUsable()

    // Accessor forms that GoodsOrderFragment calls
    fun id() = id
    fun amount() = amount
}
