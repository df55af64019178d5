/*
 * Binds a list of CommentInfo items into rows of the given layout resource and asks the caller for
 * more data once the list end is shown. getView reuses rows through a ViewHolder kept in each
 * row's tag, then fills the avatar, name, relative creation time and message. When the last
 * position is bound, onLoadMore is invoked so the caller can append items to the list it passed
 * in.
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
import app.content.CommentInfo
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

/**
 * 评论Adapter
 */
class CommentAdapter(
    context: Context,
    val resource: Int,
    val objects: List<CommentInfo>,
    val onLoadMore: () -> Unit,
) : ArrayAdapter<CommentInfo>(context, resource, objects) {

    /**
     * Looks up the four child views once per inflated row, so recycled rows skip repeated
     * findViewById calls.
     */
    private inner class ViewHolder(view: View) {
        val ivAvatar = view.findViewById<AppCompatImageView>(R.id.iv_avatar)
        val tvName = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvCreatedTime = view.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvMsg = view.findViewById<AppCompatTextView>(R.id.tv_msg)
    }

    override fun getView(
        position: Int, convertView: View?, parent: ViewGroup
    ): View {
        // Reuse the holder stored in the recycled view's tag, or create one for a fresh view
        val (holder, view) = if (convertView == null) {
            LayoutInflater.from(context)
                .inflate(resource, parent, false)
                .let { inflated ->
                    ViewHolder(inflated).also { viewHolder ->
                        inflated.tag = viewHolder
                    } to inflated
                }
        } else {
            (convertView.tag as ViewHolder) to convertView
        }
        // getItem returns a nullable item, so each field below falls back to empty text, or to
        // null for the time, when it is missing.
        val item = getItem(position)

        holder.tvMsg.text = item?.msg ?: ""
        holder.tvCreatedTime.text = item?.createTime?.toRelativeTime()
        // The avatar is requested at 100 by 100 with a localized label, and a missing URL is
        // passed as an empty string.
        holder.ivAvatar.setImageSource(
            url = item?.avatar ?: "",
            resize = 100 to 100,
            label = context.getString(R.string.iv_avatar),
        )
        holder.tvName.text = item?.name ?: ""

        // count - 1 is the last index: with 20 items this fires when position 19 is bound, and
        // again each time that row is rebound.
        if (position >= count - 1) {
            onLoadMore()
        }
        return view
    }

}
