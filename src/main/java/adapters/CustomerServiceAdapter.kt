/*
 * Binds each CustomerServiceInfo to a row without a ViewHolder, looking up the avatar and name
 * views on every call.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.content.CustomerServiceInfo
import chooser.setImageSource
import ship.speak.mobile.R

/**
 * Rows of the customer service list: the user's avatar and name, else the real name.
 */
class CustomerServiceAdapter(context: Context, val resource: Int, val objects: List<CustomerServiceInfo>) :
    ArrayAdapter<CustomerServiceInfo>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        // With no item at the position, the view is returned as it is, so a recycled row keeps
        // whatever it showed before.
        val item = getItem(position) ?: return view
        // The avatar is requested at 96 by 96, with an empty source when it is absent.
        view.findViewById<AppCompatImageView>(R.id.iv_avatar).setImageSource(item.avatar ?: "", 96 to 96, null)
        view.findViewById<AppCompatTextView>(R.id.tv_name).text = item.name ?: item.realname
        return view
    }
}
