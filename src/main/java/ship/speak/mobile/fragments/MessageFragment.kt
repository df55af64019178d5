/*
 * Shows two tabbed pages: position 0 holds the conversations and position 1 the coupons. The item
 * count, createFragment and the tab titles must agree on these two positions.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.MessageBinding
import com.google.android.material.tabs.TabLayoutMediator
import ship.speak.mobile.R

/**
 * The message screen: a tab of conversations and a tab of coupons to receive.
 */
class MessageFragment : LoginedFragment() {
    private var _binding: MessageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MessageBinding.inflate(inflater, container, false)
        // Built with this fragment, so the pages live in its child fragment manager and follow its
        // lifecycle.
        binding.vpMessage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) MessageSessionFragment() else CouponListFragment()
        }
        // attach links each tab to the page at the same position.
        TabLayoutMediator(binding.tlMessage, binding.vpMessage) { tab, position ->
            tab.setText(if (position == 0) R.string.tab_message_session else R.string.tab_coupons)
        }.attach()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
