/*
 * Shows the contents of the ContentViewModel in a grid. The adapter holds the list it is given,
 * calls loadMore when the grid nears its end, and the observer only redraws the grid. New contents
 * therefore show only if they arrive in that same list object.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.ContentPageAdapter
import app.content.ContentInfo
import app.content2.ContentViewModel
import app.ui.binding.FragmentHomeBinding
import ship.speak.mobile.R
import ship.speak.utils.setOnItemClickListener

/**
 * The home tab: the contents, a page at a time as the grid reaches its end; a content opens its
 * screen.
 */
class HomeFragment : BaseFragment() {
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val contentViewModel = getProviderFrom(this).get(ContentViewModel::class.java)
        // Falls back to an empty list while the view model has no list yet.
        val contents = contentViewModel.contents.value ?: mutableListOf()
        val adapter = ContentPageAdapter(requireContext(), R.layout.item_content, contents) {
            contentViewModel.loadMore()
        }
        binding.gvContent.adapter = adapter
        binding.gvContent.setOnItemClickListener<ContentInfo> {
            navigateWithArgs(R.id.btn_content, "id" to it.id)
        }
        contentViewModel.contents.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // Called after the observer is registered, so the first result redraws the grid.
        contentViewModel.load()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Shows the navigation view again on each resume.
        showNavView()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
