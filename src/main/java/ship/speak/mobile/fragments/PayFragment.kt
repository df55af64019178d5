/*
 * Shows one order and lets the user pay it. onCreate reads the serial and order extra from the
 * arguments and requests the order. onCreateView fills the labels from each non-null currentOrder
 * value, and each such value also refreshes orderExtra and paywayResId. payNow passes those two to
 * startPayActivity, and on success it toasts and leaves the screen after one second. The message
 * handler is set for each view and is cleared in onDestroyView before the binding is dropped.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pay.startPayActivity
import ship.speak.mobile.R
import app.ui.binding.FragmentPayBinding
import app.content2.OrderViewModel
import app.utils.ToastUtils

class PayFragment : LoginedFragment() {
    private var _binding: FragmentPayBinding? = null
    /**
     * Throws unless it is called between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var orderViewModel: OrderViewModel

    private var serial: String? = null
    private var orderExtra: String? = null
    /**
     * Stays 0 until an order arrives with payway "alipay" or "wechat", and payNow passes it on
     * unchanged.
     */
    private var paywayResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            serial = it.getString("serial")
            orderExtra = it.getString("order_extra")
        }
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
        // A missing serial requests the order with an empty string.
        orderViewModel.getInfo(serial ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPayBinding.inflate(inflater, container, false)

        binding.btnPayNow.setOnClickListener {
            payNow()
        }

        arguments?.let {
            binding.tvOrderSerial.text = getString(R.string.tv_order_serial, serial)
        }

        orderViewModel.setMessageHandler {
            ToastUtils.toast(it)
        }

        orderViewModel.currentOrder.observe(viewLifecycleOwner) { info ->
            if (info == null) return@observe
            // The loaded order's extra replaces the value from the arguments, and payNow uses
            // whichever is current.
            orderExtra = info.extra
            binding.tvOrderAmount.text = getString(R.string.tv_order_amount, info.amount)
            binding.tvOrderInfo.text = info.description
            binding.tvOrderCreatedTime.text = getString(R.string.tv_order_created_time, info.createdTime)
            binding.tvOrderRemark.text = getString(R.string.tv_order_remark, info.remark)
            val paywayRes = when(info.payway) {
                "alipay" -> R.string.ib_alipay
                "wechat" -> R.string.ib_wechat
                else -> null
            }
            // An unknown payway leaves tvPayway's earlier text and paywayResId unchanged, and the
            // paid status is still appended to that text below.
            if (paywayRes != null) {
                binding.tvPayway.text = getString(R.string.tv_order_payway, getString(paywayRes))
                paywayResId = paywayRes
            }
            val paid = info.isPaid
            val paidStr = getString(if (paid) R.string.tv_paid else R.string.tv_not_paid)
            // Append the payment status to the payway line
            binding.tvPayway.text = binding.tvPayway.text.toString() + " （$paidStr）"
        }

        return binding.root
    }

    override fun onDestroyView() {
        orderViewModel.clearMessageHandler()
        _binding = null
        super.onDestroyView()
    }

    private fun payFinish() {
        ToastUtils.toast(R.string.toast_order_success)
        // navigateUp runs 1000 ms after the success toast is posted.
        binding.btnPayNow.postDelayed({
            navigateUp()
        }, 1000)
    }

    private fun payNow() {
        val activity = activity ?: return
        // Without an attached activity or an order extra, the click does nothing.
        val extra = orderExtra ?: return
        activity.startPayActivity(extra, paywayResId) { success ->
            if (success) {
                payFinish()
            } else {
                // Unpaid: the order stays to be paid.
                ToastUtils.toast(R.string.tv_not_paid)
            }
        }
    }
}
