/*
 * Shows the reviews of one content item and lets the user post a review or a reply to one.
 * onCreate reads the content id, gets the shared ContentViewModel and asks it to refresh reviews.
 * The view then observes the reviews and builds a new adapter on each change; the adapter's
 * callback asks for more reviews. Tapping a review stores its id in refId and changes the hint, so
 * the next send is a reply. Sending passes contentId, refId and the text, then returns the form to
 * a plain review.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.ContentReviewAdapter
import ship.speak.mobile.R
import app.ui.binding.ContentReviewFragmentBinding
import app.content2.ContentViewModel
import app.utils.toast

class ContentReviewFragment : LoginedFragment()
{
    private var contentId = 0
    private lateinit var contentViewModel: ContentViewModel
    private var _binding: ContentReviewFragmentBinding? = null
    /**
     * Only usable between onCreateView and onDestroyView, because the !! throws while _binding is
     * null.
     */
    private val binding: ContentReviewFragmentBinding get() = _binding!!
    // Id of the review being replied to, 0 when the new review is not a reply
    private var refId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // With no "id" argument, contentId falls back to 0.
        contentId = arguments?.getInt("id")?:0
        contentViewModel = getProviderFrom(this).get(ContentViewModel::class.java)
        contentViewModel.refreshReviews(contentId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = ContentReviewFragmentBinding.inflate(inflater, container, false)
        contentViewModel.setToastHandler(::toast)
        contentViewModel.reviews.observe(viewLifecycleOwner) { reviews ->
            binding.run {
                lvReview.apply {
                    this@ContentReviewFragment.context?.apply {
                        // A new adapter is built on every emission from a copy of the list, and
                        // its callback loads the next page of reviews.
                        adapter = ContentReviewAdapter(this, R.layout.item_review, reviews.toList()) {
                            loadMore()
                        }
                    }
                }
            }
        }
        binding.btnSendReview.setOnClickListener {
            sendReview()
        }
        // elementAtOrNull makes a tap at a position outside the current list do nothing.
        binding.lvReview.setOnItemClickListener { _, _, position, _ ->
            contentViewModel.reviews.value?.elementAtOrNull(position)?.let { review ->
                refId = review.id
                binding.etReview.hint = getString(R.string.et_review_ref, review.name)
                binding.etReview.requestFocus()
            }
        }
        return binding.root
    }

    override fun onDestroyView()
    {
        contentViewModel.clear()
        // Dropping the binding here leaves the observer and listeners above without a view to
        // reach.
        _binding = null
        super.onDestroyView()
    }

    private fun loadMore()
    {
        contentViewModel.loadReviewMore(contentId)
    }

    private fun sendReview()
    {
        // After sending, the text, hint and refId are reset so that the next review is not a
        // reply.
        binding.etReview.text?.toString()?.apply {
            contentViewModel.addReview(contentId, refId, this)
            binding.etReview.setText("")
            binding.etReview.hint = getString(R.string.et_review)
            refId = 0
        }
    }
}
