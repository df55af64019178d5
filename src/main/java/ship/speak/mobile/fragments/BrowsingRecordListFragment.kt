package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.GoodsAdapter
import app.content2.GoodsViewModel
import app.ui.binding.FragmentBrowsingRecordListBinding
import app.utils.toast
import ship.speak.mobile.R
import ship.speak.utils.showDialog

/**
 * The goods the user opened, the last opened first; clearing asks first.
 */
class BrowsingRecordListFragment : LoginedFragment() {
    private var _binding: FragmentBrowsingRecordListBinding? = null
    private val binding get() = _binding!!
    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var adapter: GoodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
        // The adapter holds the view model's own list, which the loads fill in place.
        adapter = GoodsAdapter(requireContext(), R.layout.item_goods, goodsViewModel.goodsList.value ?: mutableListOf()) {
            goodsViewModel.getBrowsingRecords()
        }
        goodsViewModel.getBrowsingRecords(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowsingRecordListBinding.inflate(inflater, container, false)
        goodsViewModel.goodsList.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        goodsViewModel.setToastCallback(::toast)
        binding.lvBrowsingRecords.adapter = adapter
        binding.lvBrowsingRecords.setOnItemClickListener { _, _, position, _ ->
            val goods = adapter.getItem(position) ?: return@setOnItemClickListener
            navigateWithArgs(R.id.btn_goods, "goodsId" to goods.goodsId)
        }
        binding.btnClear.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val view = AppCompatTextView(context).apply { text = getString(R.string.tv_clear_browsing_records) }
            context.showDialog(view, R.string.btn_ok, R.string.btn_cancel) { it: Int ->
                if (it == R.string.btn_ok) goodsViewModel.clearBrowsingRecords()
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
