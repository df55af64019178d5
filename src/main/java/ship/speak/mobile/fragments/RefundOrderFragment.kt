/*
 * Collects a refund request for one order and sends it through OrderViewModel. onCreate reads the
 * serial from the arguments, and onCreateView prefills the amount field from the "amount"
 * argument. The refund button checks the fields before calling addRefundOrder, and any message
 * from the view model is toasted and closes the screen.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ship.speak.mobile.R
import app.ui.binding.FragmentRefundOrderBinding
import app.content2.OrderViewModel
import app.utils.ToastUtils

class RefundOrderFragment: LoginedFragment() {
    private var _binding: FragmentRefundOrderBinding? = null
    private val binding get() = _binding!!
    private lateinit var orderViewModel: OrderViewModel

    /**
     * Stays empty when the arguments carry no serial, and it is still sent to addRefundOrder.
     */
    private var serial: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            serial = it.getString("serial") ?: ""
        }
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRefundOrderBinding.inflate(inflater, container, false)

        arguments?.let {
            // Bundle.getFloat returns 0.0 for a missing key, so the field then reads "0.0".
            binding.etOrderAmount.setText(it.getFloat("amount").toString())
        }

        // Every message is toasted and then closes the screen after 1000 ms. onDestroyView removes
        // this handler before it drops the binding.
        orderViewModel.setMessageHandler {
            ToastUtils.toast(it)
            binding.root.postDelayed({
                navigateUp()
            },1000)
        }

        binding.btnRefundNow.setOnClickListener {
            refundNow()
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        orderViewModel.clearMessageHandler()
        _binding = null
        super.onDestroyView()
    }

    private fun refundNow() {
        val reason: String? = binding.etOrderReason.text?.toString()
        val amount: String? = binding.etOrderAmount.text?.toString()
        val remark: String? = binding.etOrderRemark.text?.toString()
        val received: Boolean = binding.cbOrderReceived.isChecked
        // Reason and amount are required, while remark may be empty and is sent as "". An amount
        // that is not a plain number, such as "12,5", is refused the same way.
        if (reason.isNullOrBlank() || amount?.toFloatOrNull() == null) {
            ToastUtils.toast(R.string.toast_reason_and_amount_invalid)
            return
        }
        // Only an amount that passed toFloatOrNull above reaches this call, so "12.5" becomes
        // 12.5f here, and a null remark is sent as "".
        orderViewModel.addRefundOrder(serial,reason,amount.toFloat(),remark?:"",received)
    }

}
