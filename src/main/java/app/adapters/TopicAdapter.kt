/*
 * Shows a list of topics by binding each TopicInfo to a row that shows its title, relative
 * creation time, author and review count. Inflated rows are recycled through a ViewHolder kept in
 * the row's tag. When the row for the last item is bound, getView calls onLoadMore so the caller
 * can fetch more topics and add them to the list.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.content.TopicInfo
import ship.speak.mobile.R
import ship.speak.utils.toRelativeTime

class TopicAdapter(context: Context, val resource: Int, val objects: List<TopicInfo>, val onLoadMore: () -> Unit) :
    ArrayAdapter<TopicInfo>(context, resource, objects) {
    /**
     * Looks up the four text views once per inflated row, so a recycled row skips findViewById.
     */
    private inner class ViewHolder(view: View) {
        val tvName = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvCreatedTime = view.findViewById<AppCompatTextView>(R.id.tv_created_time)
        val tvReview = view.findViewById<AppCompatTextView>(R.id.tv_review)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A null view means there is no row to recycle, so a new row is inflated and its holder is
        // stored in the tag. Otherwise the cast assumes the recycled row was made by this method.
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
        viewHolder.tvTitle.text = item?.title ?: ""
        // A null item or time leaves this null, so the time text is cleared rather than keeping a
        // recycled row's old value.
        val createdTime = item?.createdTime?.toRelativeTime()
        viewHolder.tvCreatedTime.text = createdTime
        viewHolder.tvCreatedTime.contentDescription = context.getString(R.string.tv_created_time, createdTime)

        viewHolder.tvName.text = context.getString(R.string.tv_author, item?.username ?: "")
        viewHolder.tvReview.text = item?.reviewCount?.toString() ?: ""
        viewHolder.tvReview.contentDescription = context.getString(R.string.tv_review_count, item?.reviewCount?.toString())
        // Reaching the last row asks for the next page
        if (position >= count - 1) {
            // With 20 items, binding position 19 triggers this. It fires again whenever that row
            // is rebound, so the callback may run more than once per page.
            onLoadMore()
        }
        return convertView
    }
}
