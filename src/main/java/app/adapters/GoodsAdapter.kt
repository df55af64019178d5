/*
 * Binds GoodsInfo items to rows showing a product image, a shortened name, the present price, and
 * a line with the VIP price and sales. Rows are reused through a ViewHolder kept in the view tag.
 * Binding the last position calls onLoadMore. A position past the end of the list is caught and
 * logged, and the row is returned as it was.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.GoodsInfo
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.utils.debugLog
import ship.speak.utils.toGoodlyString

class GoodsAdapter(
    context: Context,
    val resource: Int,
    val objects: MutableList<GoodsInfo>,
    val onLoadMore: () -> Unit
) : ArrayAdapter<GoodsInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val (holder, view) = if (convertView == null) {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            val vh = ViewHolder(v)
            v.tag = vh
            vh to v
        } else {
            convertView.tag as ViewHolder to convertView
        }

        val item: GoodsInfo?

        try {
            // If getItem throws, the row is returned without rebinding, so a recycled row keeps
            // the previous item's content.
            item = getItem(position)
        } catch (e: IndexOutOfBoundsException) {
            debugLog(e)
            return view
        }

        // A missing item or price counts as 0, so the VIP price below falls back to minus the
        // discount, or to 0.
        val price = item?.presentPrice ?: 0f
        val vipOff = item?.vipDiscount ?: 0f

        holder.tvPresentPrice.text = "￥" + price.toGoodlyString(1)// 原价(优惠价)
        // The VIP price is the present price minus the discount, for example 59.9 - 10 = 49.9,
        // formatted with one decimal. The sales value is passed unchanged and may be null.
        holder.tvVipPrice.text = context.getString(
            R.string.tv_vip_price_and_sales,
            ((price - vipOff).toGoodlyString(1)),// VIP 优惠价
            item?.sales // 销量
        )
        holder.ivGoods.setImageSource(item?.image1 ?: "", 200 to 200, null)

        var name: String? = item?.name

        // 名称超过 21 个字符时截断并加省略号
        val overflow = (name?.length ?: 0) - 21
        // A 25-character name gives an overflow of 4. dropLast(4) keeps 21 characters, then "..."
        // is appended, for 24 shown in total. Names of 21 characters or fewer are not changed.
        if (name != null && overflow > 0) {
            name = name.dropLast(overflow) + "..."
        }

        holder.tvName.text = name ?: ""
        // The content description keeps the full name, including the part the truncation above
        // removes.
        holder.tvName.contentDescription = item?.name

        // 如果到了最后一项, 触发加载更多
        if (position >= count - 1) {
            // This works like the review list: it fires on every bind of the final position.
            onLoadMore.invoke()
        }

        return view
    }

    private inner class ViewHolder(view: View) {
        val ivGoods = view.findViewById<AppCompatImageView>(R.id.iv_goods)
        val tvName = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvPresentPrice = view.findViewById<AppCompatTextView>(R.id.tv_present_price)
        val tvVipPrice = view.findViewById<AppCompatTextView>(R.id.tv_vip_price)
    }
}
