/*
 * Renders the user's coupons as rows built from the given layout, binding name, amount, threshold
 * and expiry text for each. Rows are recycled: the first bind inflates the layout and stores a
 * ViewHolder in its tag, and later binds reuse that holder. Tapping a row's use button sends that
 * row's coupon to the callback supplied to the constructor.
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

class MyCouponAdapter ( context: Context, resource: Int, objects: List<CouponInfo>, onUseButtonClick: (CouponInfo) -> Unit) : ArrayAdapter<CouponInfo>(context, resource, objects) {

    val objects: List<CouponInfo>
    val resource: Int
    val onUseButtonClick: (CouponInfo) -> Unit

    init {
        this.resource = resource
        this.objects = objects
        this.onUseButtonClick = onUseButtonClick
    }

    inner class ViewHolder(view: View) {
        val btnUse = view.findViewById<AppCompatButton>(R.id.btn_use)
        val tvAmount = view.findViewById<AppCompatTextView>(R.id.tv_amount)
        val tvExpireTime = view.findViewById<AppCompatTextView>(R.id.tv_expire_time)
        val tvThreshold = view.findViewById<AppCompatTextView>(R.id.tv_threshold)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast assumes any recycled row was created by this adapter, since only the inflate
        // branch sets the ViewHolder tag.
        val (holder , view ) = if( convertView == null ){
            val view = LayoutInflater.from(context).inflate(this.resource, parent, false)
            val holder = ViewHolder(view)
            view.tag = holder
            holder to view
        }else{
            (convertView.tag as ViewHolder) to convertView
        }
        val item = getItem(position)
        holder.tvTitle.text = item?.name
        // When the item or its amount is null, the template yields ￥null instead of a number.
        holder.tvAmount.text = "￥${item?.amount?.toInt()}"
        holder.tvThreshold.text = context.getString(R.string.tv_threshould, item?.threshold?.toInt())
        holder.tvExpireTime.text = context.getString(R.string.tv_expire_time, item?.expireTime)
        // Setting the listener on every bind overwrites the one from the row's previous coupon;
        // the null check keeps taps on an empty position from reaching the callback.
        holder.btnUse.setOnClickListener {
            if( item != null ){
                onUseButtonClick(item)
            }
        }
        return view
    }

}
