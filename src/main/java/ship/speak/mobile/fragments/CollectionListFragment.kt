package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.GoodsAdapter
import app.content2.GoodsViewModel
import app.ui.binding.CollectionListBinding
import app.utils.toast
import ship.speak.mobile.R
import ship.speak.utils.showDialog

/**
 * The goods the user collected, newest first; clearing asks first.
 */
class CollectionListFragment : LoginedFragment() {
    private var _binding: CollectionListBinding? = null
    private val binding get() = _binding!!
    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var adapter: GoodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
        // The adapter holds the view model's own list, which the loads fill in place.
        adapter = GoodsAdapter(requireContext(), R.layout.item_goods, goodsViewModel.goodsList.value ?: mutableListOf()) {
            goodsViewModel.getCollections()
        }
        goodsViewModel.getCollections(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CollectionListBinding.inflate(inflater, container, false)
        goodsViewModel.goodsList.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        goodsViewModel.setToastCallback(::toast)
        binding.lvCollections.adapter = adapter
        binding.lvCollections.setOnItemClickListener { _, _, position, _ ->
            val goods = adapter.getItem(position) ?: return@setOnItemClickListener
            navigateWithArgs(R.id.btn_goods, "goodsId" to goods.goodsId)
        }
        binding.btnClear.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val view = AppCompatTextView(context).apply { text = getString(R.string.tv_clear_collections) }
            context.showDialog(view, R.string.btn_ok, R.string.btn_cancel) { it: Int ->
                if (it == R.string.btn_ok) goodsViewModel.clearCollections()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        goodsViewModel.clearToastCallback()
        _binding = null
        super.onDestroyView()
    }
}
