/*
 * Binds each CategoryInfo to a grid cell inflated from the given layout. The image and name views
 * are kept in a ViewHolder held in the cell's tag, so recycled cells are rebound without lookups.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.CategoryInfo
import chooser.setImageSource
import ship.speak.mobile.R

/**
 * Backs the category grid: each cell shows the category's image and name.
 */
class CategoryAdapter(context: Context, val resource: Int, objects: List<CategoryInfo>) :
    ArrayAdapter<CategoryInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val (holder, view) = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(resource, parent, false)
            val holder = ViewHolder(view)
            view.tag = holder
            holder to view
        } else {
            (convertView.tag as ViewHolder) to convertView
        }
        val item = getItem(position)
        holder.tvName.text = item?.name
        // Images load at 200 by 200, and an absent item passes an empty source.
        holder.ivImage.setImageSource(item?.image ?: "", 200 to 200, null)
        // The name also serves as the image's content description for accessibility services; it
        // becomes null when there is no item.
        holder.ivImage.contentDescription = item?.name
        return view
    }

    private inner class ViewHolder(view: View) {
        val ivImage: AppCompatImageView = view.findViewById(R.id.iv_image)
        val tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
    }
}
