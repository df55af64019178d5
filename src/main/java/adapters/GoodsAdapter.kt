/*
 * Binds each GoodsInfo to a row inflated from the given layout, caching its two text views in a
 * ViewHolder held in the tag. The state text comes from the string array resource
 * tv_crowd_funding_states, indexed by crowdfundState.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.content.GoodsInfo
import ship.speak.mobile.R

/**
 * Backs the crowd-funding list: each row shows the goods' name and the user's crowd-funding state
 * (0 not begun, 1 begun, 2 assisted, 3 lost, 4 succeeded).
 */
class GoodsAdapter(context: Context, val resource: Int, objects: List<GoodsInfo>) :
    ArrayAdapter<GoodsInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val (holder, view) = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(resource, parent, false)
            val holder = ViewHolder(view)
            view.tag = holder
            holder to view
        } else {
            (convertView.tag as ViewHolder) to convertView
        }
        val item = getItem(position)
        holder.tvName.text = item?.name
        // The array is read from resources on every bind. A null item picks index 0. An index
        // outside the array, such as 7 when the array is shorter, gives an empty string through
        // getOrElse instead of throwing.
        holder.tvState.text = context.resources.getStringArray(R.array.tv_crowd_funding_states)
            .getOrElse(item?.crowdfundState ?: 0) { "" }
        return view
    }

    private inner class ViewHolder(view: View) {
        val tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
        val tvState: AppCompatTextView = view.findViewById(R.id.tv_state)
    }
}
