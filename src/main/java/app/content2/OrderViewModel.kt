package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiOrderAdd
import app.api.apiOrderInfo
import app.api.apiOrderList
import app.api.apiOrderPreview
import app.api.apiOrderRefund
import app.content.OrderInfo
import app.content.OrderPreviewInfo
import kotlin.math.floor

class OrderViewModel: BaseViewModel() {

    private val mutableOrders = MutableLiveData<MutableList<OrderInfo>>(mutableListOf())
    private val mutableCurrentOrder = MutableLiveData<OrderInfo?>()
    private val mutableOrderPreview = MutableLiveData<OrderPreviewInfo>()

    val orders: LiveData<MutableList<OrderInfo>> = mutableOrders
    val currentOrder: LiveData<OrderInfo?> = mutableCurrentOrder
    val orderPreview: LiveData<OrderPreviewInfo> = mutableOrderPreview

    fun currentOrder() = currentOrder

    fun addOrder(description: String, amount: Float, quantity: Int, addressId: Int, type: Int, goodsId: String, specificationId: Int, subspecificationId : Int, couponId: Int, payway: String, remark: String, extra2: Int,  shareUrl: String?) {
        val draft = OrderInfo.Draft(description, amount, quantity, addressId, type, goodsId, specificationId, subspecificationId, couponId, payway, remark, extra2,  shareUrl)
        apiOrderAdd(draft) { extra: String?, succ: Boolean, msg: String ->
            if (succ) {
                // The payment payload returned by the add call is stored on the draft before it
                // becomes the current order.
                draft.extra = extra
                mutableCurrentOrder.postValue(draft)
                // After a successful order, the list reloads from the first page with the
                // to_be_paid status.
                load("to_be_paid")
            }else mutableCurrentOrder.postValue(null)
            showTip(msg)
        }
    }

    fun addRefundOrder(serial: String, reason: String, amount: Float, remark: String, isReceived: Boolean) {
        apiOrderRefund(serial, reason, amount, remark, isReceived) { msg: String ->
            showTip(msg)
        }
    }

    fun clearCurrentOrder() {
        mutableCurrentOrder.postValue(null)
    }

    fun getInfo(serial: String) {
        apiOrderInfo(serial) {
            mutableCurrentOrder.postValue(it)
        }
    }

    fun getPreview() {
        apiOrderPreview {
            mutableOrderPreview.postValue(it)
        }
    }

    // Counts the loads, so a page asked for before the latest load is not appended to its list.
    @Volatile
    private var loads = 0

    fun load(status: String) {
        val orders = mutableOrders.value
        // Emptying the list in place makes loadMore start again from page 1; nothing is posted
        // until that page arrives.
        orders?.clear()
        loads++
        loadMore(status)
    }

    fun loadMore(status: String) {
        val orders = mutableOrders.value ?: mutableListOf()
        // A partial page means there is nothing more to fetch
        if (orders.size % 10 != 0) return
        // Pages are 1-based and hold 10 items, so 20 loaded orders give floor(20 / 10) = 2 and
        // request page 3.
        val page = floor(orders.size / 10f).toInt()
        val load = loads
        apiOrderList(status, page+1, 10) {
            // A reply for a list that changed since (the page already appended by a repeated call,
            // or a reload, of this status or another) is dropped, and an empty later page changes
            // nothing.
            if (load != loads || orders.size != page * 10 || (page > 0 && it.isEmpty())) return@apiOrderList
            // New items are appended to the same list instance that is then posted again.
            orders.addAll(it)
            mutableOrders.postValue(orders)
        }
    }
}
