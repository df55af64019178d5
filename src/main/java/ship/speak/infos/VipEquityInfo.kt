package ship.speak.infos

/**
 * A VIP plan: equity is the JSON "id", intro its "equity" text with one perk a line, and term the
 * plan's length.
 */
class VipEquityInfo(
    val equity: Int,
    val name: String,
    val intro: String,
    val price: Float,
    val royaltyAmount: Float,
    val term: Int,
    val createdTime: String,
)
