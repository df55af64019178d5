/*
 * Fills each address row from an AddressInfo. The given layout is inflated once per row, and its
 * four text views are kept in a ViewHolder stored in the view's tag, so a recycled row skips the
 * findViewById lookups. getDropDownView hands off to getView, so a spinner's closed and open rows
 * share one layout and one binding path.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.content.AddressInfo
import ship.speak.mobile.R

/**
 * Backs the address list and the order forms' address spinners: name, default flag, the address
 * and the phone of each address.
 */
class AddressAdapter(context: Context, val resource: Int, objects: List<AddressInfo>) :
    ArrayAdapter<AddressInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView must carry a ViewHolder in its tag; a view without that tag makes
        // the cast throw.
        val (holder, view) = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(resource, parent, false)
            val holder = ViewHolder(view)
            view.tag = holder
            holder to view
        } else {
            (convertView.tag as ViewHolder) to convertView
        }
        val item = getItem(position)
        holder.tvName.text = item?.realname
        // For non-default rows the flag is set to an empty string rather than left alone, because
        // a recycled view may still show the label from a default address.
        holder.tvFlag.text = if (item?.isDefault == true) context.getString(R.string.tv_default_address) else ""
        // The parts are joined with no separator, so province "A" and city "B" begin the text as
        // "AB".
        holder.tvInfo.text = item?.let { "${it.province}${it.city}${it.district}${it.town}${it.detail}" }
        holder.tvPhone.text = item?.phone
        return view
    }

    // The spinners' drop-down shows the same rows.
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)

    private inner class ViewHolder(view: View) {
        val tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
        val tvFlag: AppCompatTextView = view.findViewById(R.id.tv_flag)
        val tvInfo: AppCompatTextView = view.findViewById(R.id.tv_info)
        val tvPhone: AppCompatTextView = view.findViewById(R.id.tv_phone)
    }
}
