/*
 * Shows goods matching a search keyword in a grid. The keyword comes from the "keyword" argument,
 * and the search runs through a GoodsViewModel from getProviderFrom. GoodsAdapter gets loadMore so
 * it can ask for further results with the same keyword. An observer on goodsList refreshes the
 * adapter and toggles the no-result label, and tapping an item navigates with its goodsId.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.adapters.GoodsAdapter
import ship.speak.mobile.R
import app.ui.binding.SearchFragmentBinding
import app.content2.GoodsViewModel

class SearchFragment : LoginedFragment() {
    private var binding: SearchFragmentBinding? = null
    private lateinit var goodsViewModel: GoodsViewModel
    private var keyword = ""

    private fun getBinding(): SearchFragmentBinding {
        // Throws if called before onCreateView sets the binding or after onDestroyView clears it.
        return binding!!
    }

    /**
     * Loads more data
     */
    private fun loadMore() {
        goodsViewModel.search(keyword, "all", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        keyword = arguments?.getString("keyword") ?: ""
        goodsViewModel = getProviderFrom(this).get(
            GoodsViewModel::class.java
        )
        // The adapter keeps the list present at creation, or a new empty one when goodsList has no
        // value yet.
        val adapter = GoodsAdapter(context!!, R.layout.item_goods, goodsViewModel.goodsList.value
            ?: mutableListOf(),
            this::loadMore)
        goodsViewModel.goodsList.observe(viewLifecycleOwner){ result->
            adapter.notifyDataSetChanged()
            getBinding().tvSearchNoResult.apply {
                visibility = when(result.isEmpty()){
                    true -> {
                        // Announces the label after one second only if it is still shown, so a
                        // non-empty result arriving in between stays silent.
                        postDelayed({
                            if (visibility != View.GONE){
                                announceForAccessibility(text)
                            }
                        }, 1000)
                        View.VISIBLE
                    }
                    else -> View.GONE
                }
            }
        }
        goodsViewModel.search(keyword, "all", false, true)
        getBinding().gvGoods.apply {
            this.adapter = adapter
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                adapter.getItem(position)?.let {
                    navigateWithArgs(
                        R.id.btn_goods,
                        "goodsId" to it.goodsId
                    )
                }
            }
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
