/*
 * Lists topics for an optional tag read from the arguments. The view model loads the first page in
 * onCreate and loads more pages when the adapter calls loadMore. Each emission of the topics
 * LiveData rebuilds the adapter with a copy of the list. It also rewires item clicks to navigate
 * with the tapped topic's id and share URL.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.TopicAdapter
import ship.speak.mobile.R
import app.ui.binding.FragmentTopicListBinding
import app.content2.TopicViewModel
import app.utils.toast

class TopicListFragment : BaseFragment() {
    private var tagId: Int? = null
    private lateinit var topicViewModel: TopicViewModel

    private var _binding: FragmentTopicListBinding? = null
    private val binding: FragmentTopicListBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 when the key is missing, so tagId is null only when there are no
        // arguments at all.
        tagId = arguments?.getInt("tagId")
        topicViewModel = getProviderFrom(this).get(TopicViewModel::class.java)
        // Runs once per fragment instance, not each time the view is recreated.
        topicViewModel.reloadTopics(tagId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTopicListBinding.inflate(inflater, container, false)
        topicViewModel.registerToastObserver(::toast)
        topicViewModel.topics.observe(viewLifecycleOwner) {
            binding.lvTopics.apply {
                // The snapshot makes click positions index the same list the adapter shows, even
                // after later emissions.
                val list = ArrayList(it)
                // When there is no context, this emission is skipped before the click listener is
                // set.
                context?.let { ctx ->
                    adapter = TopicAdapter(ctx, R.layout.item_topic, list, ::loadMore)
                } ?: return@observe
                setOnItemClickListener { _, _, position, _ ->
                    navigate(R.id.btn_topic, "topicId" to list[position].id, "shareUrl" to (list[position].shareUrl ?: ""))
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with registerToastObserver in onCreateView.
        topicViewModel.unregisterToastObserver()
        _binding = null
        super.onDestroyView()
    }

    private fun loadMore() {
        // Reuses the same tagId so further pages stay within the same tag.
        topicViewModel.loadMoreTopics(tagId)
    }
}
