/*
 * Binds each TopicTagInfo to a cell inflated from the given layout. It reuses the ViewHolder kept
 * in a recycled cell's tag, or creates and tags one for a fresh cell.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.TopicTagInfo
import chooser.setImageSource
import ship.speak.mobile.R

/**
 * 话题标签Adapter: a tag's image and name.
 */
class TopicTagAdapter(
    context: Context,
    val resource: Int,
    val objects: List<TopicTagInfo>,
) : ArrayAdapter<TopicTagInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell reuses the ViewHolder in its tag.
        val (holder, v) = convertView?.let { it.tag as ViewHolder to it } ?: run {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            return@run ViewHolder(v).also {
                v.tag = it
            } to v
        }
        val item = getItem(position)
        // A missing item or name clears the text rather than leaving a recycled cell's old name.
        holder.tvName.text = item?.name ?: ""
        // Images load at 200 by 200 with the tag's name as the third argument; an absent item
        // passes an empty source.
        holder.ivImage.setImageSource(item?.image ?: "", 200 to 200, item?.name)
        return v
    }

    inner class ViewHolder(v: View) {
        val ivImage = v.findViewById<AppCompatImageView>(R.id.iv_image)
        val tvName = v.findViewById<AppCompatTextView>(R.id.tv_name)
    }
}
