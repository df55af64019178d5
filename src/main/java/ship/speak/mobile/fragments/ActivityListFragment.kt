/*
 * Loads a list of activities through a view model, shows them in a list view and, when one is
 * tapped, asks in a dialog whether to join it. onCreate fetches the view model and starts loading
 * once per fragment instance. onCreateView installs the error handler and rebuilds the list on
 * each emission. onDestroyView releases the view model before the binding is dropped.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.ActivityAdapter
import app.content.ActivityInfo
import app.content2.ActivityViewModel
import app.ui.binding.ActivityListBinding
import app.utils.ToastUtils
import ship.speak.mobile.R
import ship.speak.utils.showDialog

class ActivityListFragment : BaseFragment() {
    private lateinit var activityViewModel: ActivityViewModel
    private var _binding: ActivityListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel = getProviderFrom(this).get(ActivityViewModel::class.java)
        activityViewModel.loadActivities()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ActivityListBinding.inflate(inflater, container, false)
        activityViewModel.setErrorHandler(ToastUtils::toast)

        activityViewModel.activities.observe(viewLifecycleOwner) { data ->
            binding.lvActivities.apply {
                val list = data.toList()
                // A fresh adapter replaces the old one on every emission, built from a copy of the
                // data; if the fragment has no context the whole update is skipped.
                adapter = ActivityAdapter(context ?: return@observe, R.layout.item_activity, list)
                // Positions index the same emission the adapter was built from, so a tap maps to
                // the row shown.
                setOnItemClickListener { _, _, position, _ ->
                    showActivity(data[position])
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        activityViewModel.release()
        _binding = null
        super.onDestroyView()
    }

    private fun showActivity(info: ActivityInfo) {
        val context = context ?: return
        val view = AppCompatTextView(context)
        view.text = info.title
        // Only the join button navigates; any other button does nothing here.
        context.showDialog(view, R.string.btn_join, R.string.btn_cancel, 0, info.detail) { btn ->
            if (btn == R.string.btn_join) {
                // Activities without a goods item open the goods list of their subcategory
                if (info.goodsId.isNullOrBlank()) {
                    navigateWithArgs(R.id.btn_goods_list, "subcategoryId" to (info.subcategoryId ?: ""))
                } else {
                    if (info.isCrowdFunding)
                        // Crowd-funding goods open their own screen, which gets the goods id plus
                        // a fixed state of 2.
                        navigateWithArgs(R.id.btn_crowd_funding_goods, "goodsId" to (info.goodsId ?: ""), "state" to 2)
                    else
                        navigateWithArgs(R.id.btn_goods, "goodsId" to (info.goodsId ?: ""))
                }
            }
        }
    }
}
