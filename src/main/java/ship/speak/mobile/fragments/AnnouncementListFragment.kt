/*
 * Lists announcements from AnnouncementViewModel and opens the announcement detail screen with the
 * tapped item's fields as arguments. The view model is fetched and refreshed once in onCreate, so
 * recreating the view does not start a new fetch. The message handler is attached in onCreateView
 * and detached in onDestroyView, so it follows the view's lifetime. The adapter's callback calls
 * loadMore, which asks the view model for more items.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.AnnouncementAdapter
import ship.speak.mobile.R
import app.ui.binding.FragmentAnnouncementListBinding
import ship.speak.mobile.models.AnnouncementViewModel
import app.utils.toast

class AnnouncementListFragment : BaseFragment() {

    private var binding: FragmentAnnouncementListBinding? = null

    private val mBinding get() = binding!!

    private lateinit var announcementViewModel: AnnouncementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        announcementViewModel = getProviderFrom(this).get(AnnouncementViewModel::class.java)

        // Runs once per fragment instance rather than on every view recreation.
        announcementViewModel.refresh()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAnnouncementListBinding.inflate(inflater, container, false)

        announcementViewModel.setMessageHandler(::toast)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, before the
        // binding is cleared.
        announcementViewModel.getAnnouncements().observe(viewLifecycleOwner) { list ->

            mBinding.lvAnnouncements.apply {
                // A copy taken per emission, so the click positions index exactly the list this
                // adapter shows.
                val data = list.toList()
                // If the fragment has no context, this emission is skipped.
                adapter = AnnouncementAdapter(context ?: return@observe, R.layout.item_announcement, data) {
                    loadMore()
                }
                // Re-registered on each emission so the listener captures that emission's data.
                // Null goodsId and shareUrl become "", which hides the buy button in the detail
                // screen. The crowd-funded flag is sent as "1" or "0" to match how the detail
                // screen parses it.
                setOnItemClickListener { _, _, position, _ ->
                    navigateWithArgs(R.id.navigation_announcement,
                        "title" to data[position].title,
                        "content" to data[position].content,
                        "createdTime" to data[position].createdTime,
                        "goodsId" to (data[position].goodsId ?: ""),
                        "shareUrl" to (data[position].shareUrl ?: ""),
                        "sales" to data[position].sales,
                        "isCrowdFunded" to (if (data[position].isCrowdFunded) "1" else "0"),
                    )

                }
            }
        }

        return mBinding.root
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared so that view model messages no longer reach this
        // view.
        announcementViewModel.clearMessageHandler()
        binding = null
        super.onDestroyView()
    }

    fun loadMore() {
        announcementViewModel.loadMore()
    }
}
