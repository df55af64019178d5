package app.content

/**
 * The current user's order state for one crowd-funding goods. countdownSeconds is the JSON
 * "remainingTime" and payFlg its "payFlg"; state is carried but not read yet.
 */
class CrowdFundingInfo(
    val startTime: String,
    val endTime: String,
    val countdownSeconds: Int,
    val payFlg: Int,
    var participants: Int,
    val orderStatus: Int,
    val refundStatus: Int,
    val orderId: String?,
    val isPaid: Boolean,
    val price: Float,
    val state: Int,
)
