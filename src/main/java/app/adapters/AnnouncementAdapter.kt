/*
 * Binds announcements into list rows by reusing each row's inflated view and the child lookups
 * cached in its tag. Each row shows the title and the created time as relative time. Binding the
 * last row calls onLoadMore, and this happens again each time that row is bound.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.content.AnnouncementInfo
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

class AnnouncementAdapter(
    context: Context,
    val resource: Int,
    val objects: List<AnnouncementInfo>,
    val onLoadMore: () -> Unit
) : ArrayAdapter<AnnouncementInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is expected to carry the ViewHolder stored at inflation. Otherwise a new
        // row is inflated and its holder is saved in the tag.
        val (holder, v) = convertView?.let { it.tag as ViewHolder to it } ?: run {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            return@run ViewHolder(v).also {
                v.tag = it
            } to v
        }
        val item = getItem(position)
        holder.tvTitle.text = item?.title ?: ""
        // A null createdTime leaves the text null, so the field shows empty.
        holder.tvCreatedTime.text = item?.createdTime?.toRelativeTime()
        // With 20 items, binding position 19 triggers the callback.
        if (position >= count - 1) {
            onLoadMore()
        }
        return v
    }

    inner class ViewHolder(v: View) {
        val tvCreatedTime = v.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvTitle = v.findViewById<AppCompatTextView>(R.id.tv_title)
    }
}
