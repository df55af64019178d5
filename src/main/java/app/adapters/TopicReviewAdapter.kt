/*
 * Shows a topic's reviews, binding each TopicReviewInfo to a row with avatar, name, reply target,
 * message and relative time. It recycles rows through a tagged ViewHolder and calls onLoadMore
 * when the last row is bound, in the same way as the topic list.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import chooser.setImageSource
import app.content.TopicReviewInfo
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

class TopicReviewAdapter(context: Context, val resource: Int, val objects: List<TopicReviewInfo>, val onLoadMore: () -> Unit) :
    ArrayAdapter<TopicReviewInfo>(context, resource, objects) {
    private inner class ViewHolder(view: View) {
        val ivAvatar = view.findViewById<AppCompatImageView>(R.id.iv_avatar)
        val tvName = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvReplyName = view.findViewById<AppCompatTextView>(R.id.tv_reply_name)
        val tvCreatedTime = view.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvMsg = view.findViewById<AppCompatTextView>(R.id.tv_msg)
    }

    /**
     * A new row is inflated only when no recycled view is given. A recycled view must carry this
     * adapter's ViewHolder in its tag.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val (viewHolder, convertView) = if (view == null) {
            val convertView = LayoutInflater.from(context).inflate(resource, parent, false)
            val viewHolder = ViewHolder(convertView)
            convertView.tag = viewHolder
            Pair(viewHolder, convertView)
        } else {
            val viewHolder = view.tag as ViewHolder
            Pair(viewHolder, view)
        }
        val item = getItem(position)
        viewHolder.tvMsg.text = item?.message ?: ""
        viewHolder.tvCreatedTime.text = item?.createdTime?.toRelativeTime()
        // The image is set on every bind so a recycled row does not keep the previous reviewer's
        // avatar. When the avatar is null, an empty string is passed.
        viewHolder.ivAvatar.setImageSource(item?.avatar ?: "", Pair(100, 100), context.getString(R.string.iv_avatar))
        viewHolder.tvName.text = item?.name ?: ""
        // A reply name of bob is shown as @bob. A null reply name gives an empty string, which
        // clears the field on recycled rows.
        viewHolder.tvReplyName.text = item?.replyName?.let { "@$it" } ?: ""
        // Reaching the last row asks for the next page
        if (position >= count - 1) {
            // Binding the final position, count - 1, requests more reviews. Scrolling back to that
            // row requests them again.
            onLoadMore()
        }
        return convertView
    }
}
