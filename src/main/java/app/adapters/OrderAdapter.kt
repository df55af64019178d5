/*
 * Binds orders into list rows showing the description, created time, goods image and amount, plus
 * a pay button or a refund/after-sale button chosen from the order's payment and after-sale state.
 * Rows reuse views through a ViewHolder kept in the view tag. Button clicks hand the bound order
 * to the caller's callbacks. Binding the last row asks the caller to load more.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.content.OrderInfo
import chooser.setImageSource
import ship.speak.mobile.R

class OrderAdapter(
    context: Context,
    val resource: Int,
    val objects: List<OrderInfo>,
    val onRefundButtonClick: (order: OrderInfo) -> Unit,
    val onPaidButtonClick: (order: OrderInfo) -> Unit,
    val onLoadMore: () -> Unit
) : ArrayAdapter<OrderInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the holder from a recycled view's tag, or inflates a row and stores a new holder.
        val (holder, v) = convertView?.let { it.tag as ViewHolder to it } ?: run {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            return@run ViewHolder(v).also {
                v.tag = it
            } to v
        }
        val item = getItem(position)
        holder.tvInfo.text = item?.description ?: ""
        holder.tvCreatedTime.text = item?.createdTime
        val url = item?.goodsImage ?: ""
        holder.ivGoods.setImageSource(url, 300 to 300, null)
        // An amount of 12.5 shows as ￥12.50.
        holder.tvAmount.text = "￥%.2f".format(item?.amount)

        // Unpaid orders offer payment; paid ones offer a refund or after-sale service
        if (item == null || !item.isPaid) {
            // Null items also take this branch. Their pay button stays visible, but its click does
            // nothing because the listener checks for null.
            holder.btnRefund.isVisible = false
            holder.btnPayNow.isVisible = true
        } else if (item.afterSaleStatus == 0) {
            // A paid order without after-sale status shows the refund button while no refund has
            // been asked for (refundStatus -1; 0 means already asked, 1 refunded).
            holder.btnRefund.isVisible = item.refundStatus < 0
            holder.btnPayNow.isGone = true
            holder.btnRefund.text = context.getString(R.string.btn_refund)
        } else if (item.afterSaleStatus > 0) {
            holder.btnRefund.isVisible = true
            holder.btnPayNow.isGone = true
            holder.btnRefund.text = context.getString(R.string.btn_after_sale)
        }
        // Enabling is decided apart from visibility. A visible button with refundRequestId 5 stays
        // disabled. An unrefunded order with refundRequestId -1 enables it.
        holder.btnRefund.isEnabled = item != null && !item.isRefunded && item.refundRequestId < 0
        // Listeners are set again on every bind so a recycled row reports the order it now shows,
        // not an earlier one.
        holder.btnRefund.setOnClickListener {
            if (item != null) {
                onRefundButtonClick(item)
            }
        }
        holder.btnPayNow.setOnClickListener {
            if (item != null) {
                onPaidButtonClick(item)
            }
        }
        // Same end-of-list check as in the other adapter: count - 1 is the last index.
        if (position >= count - 1) {
            onLoadMore()
        }
        return v
    }

    /**
     * Looks up the row's child views once per inflated row so later binds skip findViewById.
     */
    inner class ViewHolder(v: View) {
        val tvCreatedTime = v.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvInfo = v.findViewById<AppCompatTextView>(R.id.tv_info)
        val tvAmount = v.findViewById<AppCompatTextView>(R.id.tv_amount)
        val ivGoods = v.findViewById<AppCompatImageView>(R.id.iv_goods)
        val btnPayNow = v.findViewById<AppCompatButton>(R.id.btn_pay_now)
        val btnRefund = v.findViewById<AppCompatButton>(R.id.btn_refund)
    }
}
