/*
 * Binds each ActivityInfo to a row inflated from the given layout. It reuses the ViewHolder from a
 * recycled row's tag, or creates one and stores it in the tag of a fresh row.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.content.ActivityInfo
import ship.speak.mobile.R

/**
 * 活动Adapter: an activity's title and when it ends.
 */
class ActivityAdapter(
    context: Context,
    val resource: Int,
    val objects: List<ActivityInfo>,
) : ArrayAdapter<ActivityInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row reuses the ViewHolder in its tag.
        val (holder, v) = convertView?.let { it.tag as ViewHolder to it } ?: run {
            val v = LayoutInflater.from(context).inflate(resource, parent, false)
            // return@run yields the holder-and-view pair from the run block, and the destructuring
            // declaration then splits it.
            return@run ViewHolder(v).also {
                v.tag = it
            } to v
        }
        val item = getItem(position)
        holder.tvTitle.text = item?.title ?: ""
        // The tv_end_time label and the end time are joined by a space; a null item still prints
        // the label with nothing after it.
        holder.tvEndTime.text = "${context.getString(R.string.tv_end_time)} ${item?.endTime ?: ""}"
        return v
    }

    inner class ViewHolder(v: View) {
        val tvTitle = v.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvEndTime = v.findViewById<AppCompatTextView>(R.id.tv_end_time)
    }
}
