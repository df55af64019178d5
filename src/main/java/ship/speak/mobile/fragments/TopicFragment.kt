/*
 * Shows one topic from the TopicViewModel. onCreate reads "topicId" and "shareUrl" and starts
 * loading both the detail and the first reviews. Each view observes the topic and the reviews and
 * sends like, review and reply actions to the view model. The last topic shown is kept, so buy can
 * pick between the crowd-funding goods screen and the plain goods screen.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import app.adapters.TopicReviewAdapter
import app.content.TopicInfo
import app.content2.TopicViewModel
import app.ui.binding.FragmentTopicBinding
import app.utils.toast
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.utils.showDialog
import ship.speak.utils.toRelativeTime

/**
 * 话题: the topic with its author, its likes, its reviews and the reply to a topic or a review.
 */
class TopicFragment : LoginedFragment() {
    /**
     * 0 when the argument is missing, and it is still used for the loads.
     */
    private var topicId = 0
    private var shareUrl = ""
    /**
     * Null until the first detail arrives; buy does nothing until then.
     */
    private var topic: TopicInfo? = null
    private lateinit var topicViewModel: TopicViewModel

    private var _binding: FragmentTopicBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topicId = arguments?.getInt("topicId") ?: 0
        shareUrl = arguments?.getString("shareUrl") ?: ""
        topicViewModel = getProviderFrom(this).get(TopicViewModel::class.java)
        topicViewModel.loadDetail(topicId)
        topicViewModel.reloadReviews(topicId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTopicBinding.inflate(inflater, container, false)
        // Paired with clearMessageHandler in onDestroyView.
        topicViewModel.setToastHandler(::toast)
        topicViewModel.topic.observe(viewLifecycleOwner) { showTopic(it) }
        // Each emission replaces the adapter and the click handler with ones built on the new
        // list.
        topicViewModel.reviews.observe(viewLifecycleOwner) { reviews ->
            // The adapter and the click handler share this copy, so a tapped row is the review
            // shown there.
            val list = reviews.toList()
            // The adapter's callback asks for the next page of reviews of this topic.
            binding.lvReview.adapter = TopicReviewAdapter(binding.root.context, R.layout.item_review, list) {
                topicViewModel.loadMoreReviews(topicId)
            }
            binding.lvReview.setOnItemClickListener { _, _, position, _ ->
                review(list[position].id, getString(R.string.et_review_ref, list[position].name ?: ""))
            }
        }
        binding.btnLike.setOnClickListener { topicViewModel.likeTopic(topicId) }
        binding.btnReview.setOnClickListener { review(0, getString(R.string.et_review)) }
        // Hidden until showTopic has seen whether the topic names a goods.
        binding.btnBuy.visibility = View.GONE
        binding.btnBuy.setOnClickListener { buy() }
        return binding.root
    }

    override fun onDestroyView() {
        topicViewModel.clearMessageHandler()
        _binding = null
        super.onDestroyView()
    }

    private fun showTopic(info: TopicInfo) {
        topic = info
        with(binding) {
            // A missing avatar is passed as an empty path.
            ivAvatar.setImageSource(info.avatar ?: "", 100 to 100, getString(R.string.iv_avatar))
            tvName.text = getString(R.string.tv_author, info.username ?: "")
            tvTitle.text = info.title
            tvCreatedTime.text = info.createdTime.toRelativeTime()
            richText.setContent(info.content)
            btnLike.text = "${getString(R.string.btn_like)} ${info.likes}"
            // Only a topic about goods offers to buy them.
            btnBuy.visibility = if (info.goodsId.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Asks for the review text; refId is the review replied to, 0 for a review of the topic.
     */
    private fun review(refId: Int, hint: String) {
        val context = context ?: return
        val editText = AppCompatEditText(context)
        editText.hint = hint
        // which is compared with the send button's string id, so cancel or dismissal adds nothing.
        context.showDialog(editText, R.string.btn_send_review, R.string.btn_cancel, title = hint) { which ->
            if (which == R.string.btn_send_review) {
                // An empty field is sent as "".
                topicViewModel.addReview(topicId, refId, editText.text?.toString() ?: "")
            }
        }
    }

    private fun buy() {
        val info = topic ?: return
        // Crowd-funded goods open their own screen with state 2; other goods open the goods screen
        // with the share url.
        if (info.isCrowdFunded) {
            navigateWithArgs(R.id.btn_crowd_funding_goods, "goodsId" to (info.goodsId ?: ""), "state" to 2)
        } else {
            navigateWithArgs(R.id.btn_goods, "goodsId" to (info.goodsId ?: ""), "shareUrl" to shareUrl)
        }
    }
}
