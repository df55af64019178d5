/*
 * Picks one of two row layouts per message by comparing its callerId with targetUserId. It reports
 * two view types, so the list only offers a convertView of the matching type for reuse. Rows are
 * bound without a ViewHolder, using lookups on each call.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.MessageInfo
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

/**
 * Rows of a chat with targetUserId: the target's messages on item_message, the user's own on
 * item_message_self.
 */
class MessageAdapter(
    context: Context,
    val targetUserId: Int,
    val objects: List<MessageInfo>
) : ArrayAdapter<MessageInfo>(context, R.layout.item_message, objects) {

    override fun getViewTypeCount() = 2

    /**
     * A null item counts as type 1, which uses the self layout.
     */
    override fun getItemViewType(position: Int) = if (getItem(position)?.callerId == targetUserId) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reusing convertView unchecked relies on the type split above: a row inflated from
        // item_message is only handed back for another type-0 position.
        val v = convertView ?: LayoutInflater.from(context).inflate(
            if (getItemViewType(position) == 0) R.layout.item_message else R.layout.item_message_self,
            parent, false
        )
        val item = getItem(position) ?: return v
        v.findViewById<AppCompatImageView>(R.id.iv_avatar).setImageSource(item.avatar ?: "", 96 to 96, null)
        v.findViewById<AppCompatTextView>(R.id.tv_name).text = item.callerName
        v.findViewById<AppCompatTextView>(R.id.tv_msg).text = item.message
        v.findViewById<AppCompatTextView>(R.id.tv_created_time).text = item.createdTime.toRelativeTime()
        return v
    }
}
