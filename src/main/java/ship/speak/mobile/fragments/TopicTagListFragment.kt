/*
 * Shows topic tags in a grid and, on a tap, navigates to the topic list with that tag's id as the
 * "tagId" argument. The view model's tags are observed on the view lifecycle before loading
 * starts, and the binding is cleared when the view goes away.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.adapters.TopicTagAdapter
import ship.speak.mobile.R
import app.ui.binding.TopicTagListBinding
import app.content2.TopicViewModel

class TopicTagListFragment : BaseFragment() {

    private lateinit var viewModel: TopicViewModel
    private var _binding: TopicTagListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TopicTagListBinding.inflate(inflater, container, false)
        viewModel = getProviderFrom(this)[TopicViewModel::class.java]
        viewModel.tags.observe(viewLifecycleOwner,{ tagList ->
            val ctx = binding.gvTags.context?: return@observe
            val tags = tagList.toList()

            // Every emission builds a new adapter that replaces the grid's previous one.
            val adapter = TopicTagAdapter(ctx, R.layout.item_topic_tag, tags)
            with(binding.gvTags) {
                this.adapter = adapter
                onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        navigateWithArgs(
                            R.id.btn_topic_list,
                            "tagId" to tagList[position].id
                        )
                    }
            }
        })
        viewModel.loadTags()
        return binding.root
    }

    override fun onDestroyView() {
        // Releasing the binding here keeps the fragment from holding the destroyed view tree.
        _binding = null
        super.onDestroyView()
    }
}
