/*
 * Shows three community tabs in a ViewPager2, with tab titles supplied by TabLayoutMediator. Each
 * pair in the pages array gives a tab's title resource and its fragment, so the array order sets
 * both tab position and label.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import ship.speak.mobile.R
import app.ui.binding.FragmentCommunityBinding

class CommunityFragment : BaseFragment() {
    private var _binding: FragmentCommunityBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCommunityBinding.inflate(inflater, container, false)

        val pages = arrayOf<Pair<Int, BaseFragment>>(
            R.string.tab_newest to TopicListFragment(),
            R.string.tab_topics to TopicTagListFragment(),
            R.string.tab_come_out to ComeOutTopicFragment(),
        )

        with(binding) {
            // createFragment returns instances from an array built anew in each onCreateView, so
            // every view creation gets fresh page fragments.
            vpCommunity.adapter = object : FragmentStateAdapter(this@CommunityFragment) {
                override fun createFragment(position: Int) = pages[position].second
                override fun getItemCount() = pages.size
            }
            // Without attach the mediator does not link the tabs to the pager, and the tab labels
            // are not set.
            TabLayoutMediator(tlCommunity, vpCommunity) { tab, position ->
                tab.text = getString(pages[position].first)
            }.attach()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super, so view references are not kept once the view is
        // destroyed.
        _binding = null
    }
}
