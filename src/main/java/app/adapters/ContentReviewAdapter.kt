/*
 * Binds each ContentReviewInfo in the list to a row view for a list widget, showing avatar, name,
 * reply target, relative creation time and message. Rows are reused through a ViewHolder stored in
 * each view's tag, and onLoadMore is called whenever the last row is bound so the caller can
 * append more items.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.ContentReviewInfo
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

class ContentReviewAdapter(
    context: Context,
    val resource: Int,
    val objects: List<ContentReviewInfo>,
    val onLoadMore: () -> Unit
) : ArrayAdapter<ContentReviewInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A null convertView means a new row is inflated and its ViewHolder is kept in the tag; a
        // recycled row's tag is cast back. This cast works only for rows that were created here.
        val (holder, view) = if (convertView == null) {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            val vh = ViewHolder(v)
            v.tag = vh
            vh to v
        } else {
            convertView.tag as ViewHolder to convertView
        }

        val item = getItem(position)

        // If there is no item, the text fields are set to empty strings instead of being left with
        // the content of a recycled row.
        holder.tvMsg.text = item?.message ?: ""
        holder.tvCreatedTime.text = item?.createdTime?.toRelativeTime()
        // The avatar is requested at 100 by 100, and the iv_avatar string is passed as the third
        // argument.
        holder.ivAvatar.setImageSource(item?.avatar ?: "", 100 to 100, context.getString(R.string.iv_avatar))
        holder.tvName.text = item?.name ?: ""
        // A replyName of "bob" shows "@bob"; a null replyName leaves the field empty.
        holder.tvReplyName.text = item?.replyName?.let { "@$it" } ?: ""

        // 如果到了最后一项, 触发加载更多
        if (position >= count - 1) {
            // With 10 items this fires when position 9 is bound. It fires again each time that row
            // is rebound, not once per page.
            onLoadMore.invoke()
        }

        return view
    }

    private inner class ViewHolder(view: View) {
        val ivAvatar = view.findViewById<AppCompatImageView>(R.id.iv_avatar)
        val tvName = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvReplyName = view.findViewById<AppCompatTextView>(R.id.tv_reply_name)
        val tvCreatedTime = view.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvMsg = view.findViewById<AppCompatTextView>(R.id.tv_msg)
    }
}
