package ship.speak.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.content.VersionInfo
import ship.speak.mobile.R

/**
 * Rows of the version history: the version's title and when it was published.
 */
class VersionAdapter(context: Context, val resource: Int, val objects: List<VersionInfo>) :
    ArrayAdapter<VersionInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val item = getItem(position) ?: return view
        view.findViewById<AppCompatTextView>(R.id.tv_title).text = item.appName
        view.findViewById<AppCompatTextView>(R.id.tv_created_time).text = item.publishTime
        return view
    }
}
