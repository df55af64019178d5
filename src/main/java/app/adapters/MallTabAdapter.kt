/*
 * Feeds a ViewPager2 from a fixed array of already-built fragments, returning the fragment at each
 * index; the page count equals the array size.
 */
package app.adapters

import androidx.viewpager2.adapter.FragmentStateAdapter
import ship.speak.mobile.fragments.BaseFragment

class MallTabAdapter<T: BaseFragment>(
    fragment: BaseFragment,
    val fragments: Array<T>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): BaseFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
