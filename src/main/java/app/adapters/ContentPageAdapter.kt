/*
 * Binds ContentInfo items into rows that show a title and a cover image, and requests more data
 * when the last row is bound. Rows are recycled through a ViewHolder stored in the view tag.
 * Out-of-range positions are logged and the row is returned without binding.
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
import app.content.ContentInfo
import ship.speak.mobile.R
import ship.speak.utils.debugLog

/**
 * 内容信息Adapter
 */
class ContentPageAdapter(
    context: Context,
    val resource: Int,
    val objects: List<ContentInfo>,
    val onLoadMore: () -> Unit,
) : ArrayAdapter<ContentInfo>(context, resource, objects) {

    /**
     * Caches the title and cover views for a row so they are found only once per inflated view.
     */
    private inner class ViewHolder(view: View) {
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val ivContent = view.findViewById<AppCompatImageView>(R.id.iv_content)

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

        // On IndexOutOfBoundsException the row is returned unbound, so a recycled row can still
        // show an earlier item's title and image.
        val item = try {
            getItem(position)
        } catch (ex: IndexOutOfBoundsException) {
            debugLog(ex)
            return view
        }

        val imgUri = item?.coverUrl ?: ""
        // The cover is requested at 600 by 800 with no label.
        holder.ivContent.setImageSource(imgUri, 600 to 800, null)

        holder.tvTitle.text = item?.title

        // The last position triggers onLoadMore, possibly more than once if that row is rebound.
        if (position >= count - 1) {
            onLoadMore()
        }
        return view
    }

}
