/*
 * Builds the mall's tabs from the CategoryViewModel. Each time the categories arrive, the top
 * categories (parentId "0") become pager pages, one CategoryFragment each with its "categoryId"
 * argument, and the tab titles are attached to match. The search button passes the trimmed keyword
 * on.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.MallTabAdapter
import app.ui.binding.FragmentMallBinding
import com.google.android.material.tabs.TabLayoutMediator
import ship.speak.mobile.R
import ship.speak.mobile.models.CategoryViewModel

/**
 * The mall tab: a tab for each top category, listing its subcategories, and the search box.
 */
class MallFragment : BaseFragment() {
    private var _binding: FragmentMallBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMallBinding.inflate(inflater, container, false)
        binding.btnSearch.setOnClickListener {
            // An empty box still navigates, with "" as the keyword.
            navigateWithArgs(R.id.btn_search, "keyword" to binding.etSearch.text.toString().trim())
        }
        val categoryViewModel = getProviderFrom(this).get(CategoryViewModel::class.java)
        categoryViewModel.getCategories().observe(viewLifecycleOwner) { categories ->
            val tops = categories.filter { it.parentId == "0" }
            // A new adapter is built on each emission, and the position in tops is both the page
            // and the tab title below.
            binding.vpMall.adapter = MallTabAdapter(this, Array(tops.size) {
                CategoryFragment().apply {
                    arguments = Bundle().apply { putString("categoryId", tops[it].cateId) }
                }
            })
            TabLayoutMediator(binding.tlMall, binding.vpMall) { tab, position ->
                tab.text = tops[position].name
            }.attach()
        }
        // Called after the observer is registered, so the result reaches it.
        categoryViewModel.loadCategories()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showNavView()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
