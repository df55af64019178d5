/*
 * Shows one customer service entry, chosen by the "id" argument, and lets the user bind it, unbind
 * it with typed text, or open a chat using the "uid" argument. onCreate reads the arguments and
 * asks the shared view model to load the detail. onCreateView fills the introduction text,
 * registers the toast callback and observes customerServiceInfo to decide which buttons are
 * visible. Button clicks call back into the same view model. onDestroyView releases the view model
 * before dropping the binding.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import app.kvstore.ThreadPools
import ship.speak.mobile.R
import app.ui.binding.CustomerServiceDetailBinding
import app.content2.CustomerServiceViewModel
import ship.speak.utils.showDialog
import app.utils.toast
import app.utils.toastRes

class CustomerServiceDetailFragment : LoginedFragment() {
    private lateinit var customerServiceViewModel: CustomerServiceViewModel
    private var _binding: CustomerServiceDetailBinding? = null
    /**
     * Both ids stay 0 when there are no arguments or a key is missing, because Bundle.getInt
     * returns 0 for absent keys.
     */
    private var csid: Int = 0
    private var uid: Int = 0

    // This property is only valid between onCreateView and onDestroyView.
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            csid = getInt("id")
            uid = getInt("uid")
        }
        customerServiceViewModel =
            getProviderFrom(this).get(CustomerServiceViewModel::class.java)
        // The load starts here rather than in onCreateView, so it is requested once per fragment
        // instance even when the view is recreated.
        customerServiceViewModel.loadDetail(csid)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CustomerServiceDetailBinding.inflate(inflater, container, false)
        arguments?.apply {
            // The "introduce" argument is formatted into the tv_introduce resource string.
            binding.tvIntroduce.text = getString(R.string.tv_introduce, getString("introduce"))
        }
        customerServiceViewModel.registerToast(::toast)
        customerServiceViewModel.customerServiceInfo.observe(viewLifecycleOwner) {
            // A null info or a bound value of null or false counts as unbound, so only the bind
            // button shows. Only true shows the change and send-message buttons.
            if (it?.bound == true) {
                binding.apply {
                    btnChangeExclusiveCustomerService.visibility = View.VISIBLE
                    btnSendMessage.visibility = View.VISIBLE
                    btnBindExclusiveCustomerService.visibility = View.GONE
                }
            } else {
                binding.apply {
                    btnChangeExclusiveCustomerService.visibility = View.GONE
                    btnSendMessage.visibility = View.GONE
                    btnBindExclusiveCustomerService.visibility = View.VISIBLE
                }
            }
        }
        binding.apply {
            btnBindExclusiveCustomerService.setOnClickListener { bind() }
            btnChangeExclusiveCustomerService.setOnClickListener { unbind() }
            btnSendMessage.setOnClickListener { navigateWithArgs(R.id.btn_chat, "uid" to uid) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        customerServiceViewModel.release()
        _binding = null
        super.onDestroyView()
    }

    private fun bind() {
        // While ThreadPools reports busy or locked, binding is refused with a toast and csid is
        // never sent.
        if (ThreadPools.isBusy() || ThreadPools.isLocked()) {
            toastRes(R.string.toast_cannot_bind_customer_service)
        } else {
            customerServiceViewModel.bindCustomerService(csid)
        }
    }

    private fun unbind() {
        val context = context ?: return
        val text = AppCompatEditText(context)
        text.hint = getString(R.string.tv_unbind_customer_service)
        // The edit text is the dialog's content. A cancel result returns early. OK calls
        // unbindCustomerService only for non-blank input, so empty or whitespace-only text does
        // nothing.
        context.showDialog(text, R.string.btn_ok, R.string.btn_cancel) { it ->
            if (it == R.string.btn_cancel) return@showDialog
            text.text?.toString()?.takeIf { text -> text.isNotBlank() }?.let { input ->
                customerServiceViewModel.unbindCustomerService(csid = csid, text = input)
            }
        }
    }
}
