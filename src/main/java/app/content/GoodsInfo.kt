package app.content

/**
 * crowdfundState is 0 for ordinary goods; crowd-funding goods go 1 (not started), 2 (funding),
 * 3 (failed, refundable) and 4 (funded). image1 is the cover.
 */
class GoodsInfo(
    val id: Int,
    val goodsId: String,
    val shopId: String,
    val subcategoryId: String,
    val goodsType: Int,
    val state: Int,
    val name: String,
    val originPrice: Float,
    val presentPrice: Float,
    val vipPrice: Float,
    val royaltyAmount: Float,
    val limitedCount: Int,
    val amount: Int,
    val detail: String,
    val salesCount: Int,
    val virtualSalesCount: Int,
    val creditPrice: Float,
    val image1: String,
    val image2: String,
    val image3: String,
    val image4: String,
    val image5: String,
    val originPlace: String,
    val originLink: String,
    val supplier: String,
    val createdTime: String,
    val updatedTime: String,
    val isRecommended: Boolean,
    val isHot: Boolean,
    val canCreditExchange: Boolean,
    val remark: String,
    val crowdfundState: Int,
    val comments: Int,
    val shares: Int,
    val collections: Int,
) {
    /**
     * How much less a VIP pays than the present price.
     */
    val vipDiscount: Float get() = presentPrice - vipPrice

    /**
     * The sales shown to users: real sales plus the virtual ones.
     */
    val sales: Int get() = salesCount + virtualSalesCount

    // Accessor forms that GoodsOrderFragment calls
    fun subcategoryId() = subcategoryId
    fun name() = name
    fun image1() = image1
    fun presentPrice() = presentPrice
    fun vipPrice() = vipPrice
}
