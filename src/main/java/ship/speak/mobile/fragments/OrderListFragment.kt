package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.OrderAdapter
import app.content2.OrderViewModel
import app.ui.binding.FragmentOrderListBinding
import app.utils.toast
import ship.speak.mobile.R

/**
 * The user's orders of one status ("all", "to_be_paid", "to_be_shipped" or "to_be_received"),
 * newest first. A row opens its detail; its buttons lead to pay or refund.
 */
class OrderListFragment : LoginedFragment() {
    private var _binding: FragmentOrderListBinding? = null
    private val binding get() = _binding!!
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var adapter: OrderAdapter
    private var status = "all"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getString("status") ?: "all"
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
        // The adapter holds the view model's own list, which the loads fill in place.
        adapter = OrderAdapter(
            requireContext(),
            R.layout.item_order,
            orderViewModel.orders.value ?: mutableListOf(),
            { navigateWithArgs(R.id.btn_refund_order, "serial" to it.serial, "amount" to it.amount) },
            { navigateWithArgs(R.id.btn_pay, "serial" to it.serial, "order_extra" to (it.extra ?: "")) },
            { orderViewModel.loadMore(status) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrderListBinding.inflate(inflater, container, false)
        orderViewModel.setToastCallback(::toast)
        orderViewModel.orders.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // Loaded with each view, so a paid or refunded order shows its new state on return. The
        // list is emptied before the ListView takes the adapter.
        orderViewModel.load(status)
        binding.lvOrder.adapter = adapter
        binding.lvOrder.setOnItemClickListener { _, _, position, _ ->
            val order = adapter.getItem(position) ?: return@setOnItemClickListener
            navigateWithArgs(R.id.btn_order_detail, "serial" to order.serial)
        }
        return binding.root
    }

    override fun onDestroyView() {
        orderViewModel.clearToastCallback()
        _binding = null
        super.onDestroyView()
    }
}
