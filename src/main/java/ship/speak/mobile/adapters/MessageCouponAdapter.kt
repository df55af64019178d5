/*
 * Shows a list of coupons as rows, each inflated from the given layout and filled with the
 * coupon's name, amount, threshold and expiry. A ViewHolder caches a row's child views and is
 * stored in that row's tag, so a reused row skips inflation and lookups. The receive button hands
 * the row's coupon to the callback passed in at construction.
 */
package ship.speak.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.content.CouponInfo
import ship.speak.mobile.R

class MessageCouponAdapter( context: Context, resource: Int, objects: List<CouponInfo>, onReceiveButtonClick: (CouponInfo) -> Unit) : ArrayAdapter<CouponInfo>(context, resource, objects) {

    val objects: List<CouponInfo>
    val resource: Int
    val onReceiveButtonClick: (CouponInfo) -> Unit

    init {
        this.resource = resource
        this.objects = objects
        this.onReceiveButtonClick = onReceiveButtonClick
    }

    inner class ViewHolder(view: View) {
        val btnReceive = view.findViewById<AppCompatButton>(R.id.btn_receive)
        val tvAmount = view.findViewById<AppCompatTextView>(R.id.tv_amount)
        val tvExpireTime = view.findViewById<AppCompatTextView>(R.id.tv_expire_time)
        val tvThreshold = view.findViewById<AppCompatTextView>(R.id.tv_threshold)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused convertView is expected to carry the ViewHolder tag set in the inflate branch;
        // any other tag fails the cast.
        val ( holder , view ) = if( convertView == null ){
            val view = LayoutInflater.from(context).inflate(this.resource, parent, false)
            val holder = ViewHolder(view)
            view.tag = holder
            holder to view
        }else{
            (convertView.tag as ViewHolder) to convertView
        }
        val item = getItem(position)
        holder.tvTitle.text = item?.name
        // A null item or amount produces the text ￥null, because string templates print null as
        // text.
        holder.tvAmount.text = "￥${item?.amount?.toInt()}"
        holder.tvThreshold.text = context.getString(R.string.tv_threshould, item?.threshold?.toInt())
        holder.tvExpireTime.text = context.getString(R.string.tv_expire_time, item?.expireTime)
        // Each bind replaces the previous listener, so a reused row never fires for the coupon it
        // showed earlier.
        holder.btnReceive.setOnClickListener {
            if( item != null ){
                onReceiveButtonClick(item)
            }
        }
        return view
    }

}
