package app.content

/**
 * A payout account: type 1 is WeChat, 2 Alipay. realName is the holder's name.
 */
class MoneyAccountInfo(
    val id: Int,
    val type: Int,
    val name: String,
    val account: String,
    val realName: String,
)
