/*
 * Binds each MessageSessionInfo to a row inflated from the given layout. Its five views are kept
 * in a ViewHolder in the row's tag, so a recycled row is rebound without lookups.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.MessageSessionInfo
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

/**
 * Rows of the conversation list: who, the last message, when, and the unread count (hidden at 0).
 */
class SessionAdapter(
    context: Context,
    val resource: Int,
    val objects: List<MessageSessionInfo>
) : ArrayAdapter<MessageSessionInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val (holder, v) = convertView?.let { it.tag as ViewHolder to it } ?: run {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            return@run ViewHolder(v).also {
                v.tag = it
            } to v
        }
        // A missing item returns the row unbound, leaving a recycled row's old contents in place.
        val item = getItem(position) ?: return v
        holder.ivAvatar.setImageSource(item.avatar ?: "", 96 to 96, null)
        holder.tvName.text = item.name
        holder.tvMsg.text = item.message
        holder.tvCreatedTime.text = item.createdTime.toRelativeTime()
        // The count is written even when it is zero and then hidden below: unread 3 shows "3",
        // while unread 0 sets the badge to GONE so it takes no space.
        holder.tvUnread.text = item.unread.toString()
        // Visibility is set in both directions because a recycled row may have been hidden or
        // shown by its previous session.
        holder.tvUnread.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
        return v
    }

    inner class ViewHolder(v: View) {
        val ivAvatar = v.findViewById<AppCompatImageView>(R.id.iv_avatar)
        val tvName = v.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvMsg = v.findViewById<AppCompatTextView>(R.id.tv_msg)
        val tvCreatedTime = v.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvUnread = v.findViewById<AppCompatTextView>(R.id.tv_unread)
    }
}
