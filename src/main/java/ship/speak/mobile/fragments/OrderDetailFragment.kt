/*
 * Shows one order's details by serial. onCreate asks OrderViewModel for the order, and the view
 * observes currentOrder to fill the amount, description, time, payment and refund text. When the
 * order has a waybill number, the fragment asks LogisticsViewModel for its tracks, and another
 * observer fills the track list and the express name. Tapping the waybill number or the express
 * name copies it. Observers are tied to viewLifecycleOwner, and onDestroyView releases the order
 * view model and drops the binding.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.utils.toast
import ship.speak.mobile.R
import app.ui.binding.FragmentOrderDetailBinding
import app.content2.LogisticsViewModel
import app.content2.OrderViewModel
import ship.speak.utils.copyText

class OrderDetailFragment : LoginedFragment() {
    private var _binding: FragmentOrderDetailBinding? = null
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var logisticsViewModel: LogisticsViewModel
    private var serial: String? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentOrderDetailBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty serial, which is still passed to getInfo.
        serial = arguments?.getString("serial") ?: ""
        logisticsViewModel = getProviderFrom(this).get(LogisticsViewModel::class.java)
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
        // Runs once per fragment instance, before any view exists. The result arrives later
        // through the currentOrder observer.
        orderViewModel.getInfo(serial ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
        if (arguments != null) {
            binding.tvOrderSerial.text = getString(R.string.tv_order_serial, serial)
        }
        // The adapter is rebuilt on each emission. If the fragment has no context, the update is
        // skipped.
        logisticsViewModel.tracks.observe(viewLifecycleOwner) { tracks ->
            binding.lvTracks.also { lvTracks ->
                lvTracks.adapter = ArrayAdapter(context ?: return@observe,
                    android.R.layout.simple_list_item_1,
                    tracks.map {
                        "【${it.time}】 ${it.description}： ${it.status} @${it.location}"
                    }
                )
            }
            // The express name comes from the first track. An empty list leaves the previous
            // express text and listener as they were.
            if(tracks.isNotEmpty()) {
                val expName = tracks.first().expressName
                binding.tvExpressName.text = getString(R.string.tv_express_name, expName)
                binding.tvExpressName.setOnClickListener {
                    context?.let { ctx -> ctx.copyText(expName) }
                    toast(getString(R.string.toast_copy_success))
                }
            }
        }
        orderViewModel.setErrorHandler(::toast)
        orderViewModel.currentOrder.observe(viewLifecycleOwner) {
            // A null order is ignored, so the views keep whatever they showed before.
            it ?: return@observe

            binding.tvOrderAmount.text = getString(R.string.tv_order_amount, it.amount)
            binding.tvOrderInfo.text = it.description
            binding.tvOrderCreatedTime.text = getString(R.string.tv_order_created_time, it.createdTime)
            binding.tvOrderRemark.text = getString(R.string.tv_order_remark, it.remark)

            when(it.payway) {
                "alipay" -> R.string.ib_alipay
                "wechat" -> R.string.ib_wechat
                else -> null
            }?.let { resId ->
                binding.tvPayway.text = getString(R.string.tv_order_payway, getString(resId))
            }

            val payStatus = if (it.isPaid) R.string.tv_paid else R.string.tv_not_paid
            binding.tvPayway.text = "${binding.tvPayway.text} （${getString(payStatus)}）"

            val refundStatus = when (it.refundStatus) { // 0: 已提交退款申请， 1： 已成功退款
                0 -> "已提交退款申请： ${it.refundAmount}"
                1 -> "已成功退款： ${it.refundAmount}"
                else -> null
            }
            // A refund status other than 0 or 1 yields null, which clears the refund text.
            binding.tvRefundStatus.text = refundStatus

            it.waybillNumber?.let { waybillNumber ->
                binding.tvWaybillNumber.text = getString(R.string.tv_waybill_number, waybillNumber)
                binding.tvWaybillNumber.setOnClickListener {
                    context?.let { ctx -> ctx.copyText(waybillNumber) }
                    toast(getString(R.string.toast_copy_success))
                }
                // Tracks are requested only after an order with a waybill number arrives, so the
                // logistics data always follows the order load.
                logisticsViewModel.loadTracks(waybillNumber)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        orderViewModel.release()
        _binding = null
        super.onDestroyView()
    }
}
