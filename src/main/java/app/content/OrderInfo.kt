package app.content

import java.util.Date

/**
 * extra is the payment payload (Alipay order text or WeChat JSON) that order/add returns.
 * refundStatus is -1 without a refund, 0 when one is requested and 1 when refunded;
 * refundRequestId is -1 while no refund request exists.
 */
open class OrderInfo(
    val id: Int,
    val uid: Int,
    val suid: Int,
    val serial: String,
    val goodsId: String,
    val goodsImage: String?,
    val specificationId: Int,
    val subspecificationId: Int,
    val couponId: Int,
    val description: String,
    val type: Int,
    val amount: Float,
    val quantity: Int,
    val addressId: Int,
    val logisticsId: Int,
    val waybillNumber: String?,
    val isCancelled: Boolean,
    val isPaid: Boolean,
    val payway: String,
    val remark: String,
    val createdTime: String,
    val name: String,
    val avatar: String?,
    var extra: String?,
    val extra2: Int,
    val shareUrl: String?,
    val refundStatus: Int,
    val refundReason: String?,
    val refundAmount: Float,
    val afterSaleStatus: Int,
    val refundRequestId: Int,
) {
    val isRefunded: Boolean get() = refundStatus == 1

    // Accessor form that GoodsOrderFragment calls
    fun payway() = payway

    /**
     * An order to add: the serial is a new genSerial(amount), the ids the server assigns are 0, and
     * createdTime is Date.toString text.
     */
    class Draft(
        description: String, amount: Float, quantity: Int, addressId: Int, type: Int, goodsId: String,
        specificationId: Int, subspecificationId: Int, couponId: Int, payway: String, remark: String,
        extra2: Int, shareUrl: String?
    ) : OrderInfo(
        0, 0, 0, genSerial(amount), goodsId, null, specificationId, subspecificationId, couponId,
        description, type, amount, quantity, addressId, 0, null, false, false, payway, remark,
        Date().toString(), "", null, null, extra2, shareUrl, -1, null, 0f, 0, -1
    )
}
