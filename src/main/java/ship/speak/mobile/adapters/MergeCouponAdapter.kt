package ship.speak.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatCheckBox
import app.content.CouponInfo

/**
 * Backs the list of coupons offered for merging: one check box per coupon, and selectedIds gives
 * the ids of the checked ones in list order.
 */
class MergeCouponAdapter(context: Context, val resource: Int, val objects: List<CouponInfo>) :
    ArrayAdapter<CouponInfo>(context, resource, objects) {

    private val checked = mutableSetOf<Int>()

    fun selectedIds(): IntArray = objects.filter { checked.contains(it.id) }.map { it.id }.toIntArray()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)) as AppCompatCheckBox
        val item = getItem(position) ?: return view
        // The listener is dropped before the recycled box is set, so setting it reports nothing.
        view.setOnCheckedChangeListener(null)
        view.text = "${item.name}  ￥${item.amount.toInt()}"
        view.isChecked = checked.contains(item.id)
        view.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(item.id) else checked.remove(item.id)
        }
        return view
    }
}
