/*
 * Shows a grid of goods for either one subcategory or today's selection, backed by a view model
 * obtained through getProviderFrom. onCreate reads the arguments, builds the adapter over the view
 * model's current list and starts the first load. onCreateView binds the grid and redraws it
 * whenever the list changes. The adapter calls loadMore to fetch further pages, and tapping an
 * item navigates with its goodsId.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ship.speak.mobile.R
import app.adapters.GoodsAdapter
import app.ui.binding.GoodsListBinding
import app.content2.GoodsViewModel

class GoodsListFragment : LoginedFragment() {

    private var _binding: GoodsListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private val binding get() = _binding!!

    private var subcategoryId: String? = null
    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var adapter: GoodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subcategoryId = arguments?.getString("subcategoryId")
        // A missing argument reads as false, so the subcategory load is the default.
        val today = arguments?.getBoolean("today") == true
        goodsViewModel = getProviderFrom(this)[GoodsViewModel::class.java]
        // The adapter asks for the next page through loadMore
        adapter = GoodsAdapter(context!!, R.layout.item_goods, goodsViewModel.goodsList.value?: mutableListOf(), ::loadMore)
        if (today)
            goodsViewModel.loadTodayGoods()
        else
            goodsViewModel.loadGoodsList(subcategoryId, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GoodsListBinding.inflate(inflater, container, false)
        // Tied to the view lifecycle, so redraws stop once the view is destroyed even though the
        // fragment lives on.
        goodsViewModel.goodsList.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        binding.gvGoods.adapter = adapter
        binding.gvGoods.setOnItemClickListener { _, _, position, _ ->
            val goodsInfo = adapter.getItem(position) ?: return@setOnItemClickListener
            val goodsId = goodsInfo.goodsId ?: return@setOnItemClickListener
            navigateWithArgs(R.id.btn_goods, "goodsId" to goodsId)
        }
        return binding.root
    }

    private fun loadMore() {
        goodsViewModel.loadGoodsList(subcategoryId,false)
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
