/*
 * Binds each AssistanceFundInfo.User to a row built from the given layout. A recycled row reuses
 * the ViewHolder stored in its tag. The avatar is loaded through setImageSource at 100 by 100,
 * with the user's name passed as the third argument.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.AssistanceFundInfo
import chooser.setImageSource
import ship.speak.mobile.R

/**
 * Backs the list of friends who assisted a crowd funding: avatar, name and the amount each cut.
 */
class AssistanceUserAdapter(context: Context, val resource: Int, objects: List<AssistanceFundInfo.User>) :
    ArrayAdapter<AssistanceFundInfo.User>(context, resource, objects) {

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
        // The amount goes through a string template, so a Float of 5 shows as ￥5.0, and a null
        // item shows ￥null.
        holder.tvAmount.text = "${context.getString(R.string.tv_assistance_amount)}：￥${item?.amount}"
        // A missing avatar passes an empty string rather than null.
        holder.ivAvatar.setImageSource(item?.avatar ?: "", 100 to 100, item?.name)
        return view
    }

    private inner class ViewHolder(view: View) {
        val ivAvatar: AppCompatImageView = view.findViewById(R.id.iv_avatar)
        val tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
        val tvAmount: AppCompatTextView = view.findViewById(R.id.tv_amount)
    }
}
