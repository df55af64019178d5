/*
 * One specification of a goods, with its own original, present and VIP prices; goodsId ties it to
 * that goods.
 */
package app.content

class GoodsSpecificationInfo(
    val id: Int,
    val name: String,
    val description: String?,
    val originPrice: Float,
    val presentPrice: Float,
    val vipPrice: Float,
    val goodsId: String,
    val createdTime: String,
) {
    // Accessor forms that GoodsOrderFragment calls
    fun id() = id
    fun name() = name
    fun presentPrice() = presentPrice
    fun vipPrice() = vipPrice
}
