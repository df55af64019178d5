package app.content

/**
 * The result of assisting by an invite code. state 0 is success, with amount the sum cut off;
 * 1 to 3 are the reasons it failed.
 */
class BargainingInfo(
    val state: Int,
    val amount: Float,
    val goodsId: String,
)
