/*
 * Lists released app versions and opens the upgrade screen for the one tapped. onCreateView binds
 * the layout, observes the view model's version list and then asks it to load. Each emission
 * builds a new adapter and rebinds the click listener against that same list, so positions always
 * match what is shown.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activities.getAvailableUrl
import activities.startUpgradeActivity
import ship.speak.mobile.R
import ship.speak.mobile.adapters.VersionAdapter
import app.ui.binding.HistoryVersionsBinding
import app.content2.VersionViewModel

class HistoryVersionsFragment : BaseFragment() {

    private var _binding: HistoryVersionsBinding? = null
    /**
     * Usable only while the view exists; the getter throws after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var versionViewModel: VersionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = HistoryVersionsBinding.inflate(inflater, container, false)
        versionViewModel = getProviderFrom(this)[VersionViewModel::class.java]
        versionViewModel.versions.observe(viewLifecycleOwner) {
            val listView = binding.lvVersions
            // Skips this update if the list view has no context.
            val context = listView.context ?: return@observe
            listView.adapter = VersionAdapter(context,
                R.layout.item_version, it.toList())
            listView.setOnItemClickListener { _, _, position, _ ->
                val version = it[position]
                startUpgradeActivity(version.versionName, version.releaseNotes, version.versionName, version.getAvailableUrl())
            }
        }
        // Runs on every view creation; results reach the screen through the observer above.
        versionViewModel.loadVersionInfo()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
