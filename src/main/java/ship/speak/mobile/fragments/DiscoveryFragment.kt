package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.api.apiDiscoveryListV2
import app.content.DiscoveryInfo
import ship.speak.utils.runOnMain

/**
 * The discovery tab: the server's list of places to go. Each names its destination by id
 * (location), and a category id where it leads into the goods of one category; the goods list
 * without one is today's goods.
 */
class DiscoveryFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val listView = ListView(inflater.context)
        apiDiscoveryListV2 { list ->
            runOnMain {
                listView.setOnItemClickListener { _, _, position, _ -> open(list[position]) }
                listView.adapter = object : ArrayAdapter<DiscoveryInfo>(
                    listView.context, android.R.layout.simple_list_item_1, list
                ) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                        super.getView(position, convertView, parent).also {
                            (it as android.widget.TextView).text = list[position].name
                        }
                }
            }
        }
        return listView
    }

    override fun onResume() {
        super.onResume()
        showNavView()
    }

    private fun open(info: DiscoveryInfo) {
        val destination = resources.getIdentifier(info.location, "id", requireContext().packageName)
        if (destination == 0) return
        val categoryId = info.categoryId
        // Without a category, the goods list shows today's goods.
        if (categoryId == null) navigateWithArgs(destination, "today" to true) else navigateWithArgs(destination, "categoryId" to categoryId)
    }
}
