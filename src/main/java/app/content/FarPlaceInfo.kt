package app.content

/**
 * The express price to one province (the JSON "name").
 */
class FarPlaceInfo(
    val id: Int,
    val province: String,
    val expressPrice: Float,
    val template: String,
    val goodsId: String,
    val createdTime: String,
) {
    // Accessor forms that GoodsOrderFragment calls
    fun province() = province
    fun expressPrice() = expressPrice
}
