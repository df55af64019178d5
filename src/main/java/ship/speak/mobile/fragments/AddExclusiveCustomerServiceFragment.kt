/*
 * Collects a real name, phone number and optional profile fields, asks for confirmation in a
 * dialog, then submits them through the view model. The fragment leaves only when the view model's
 * customerServiceInfo emits a non-null value. At that point it shows a notice and navigates up
 * after the button press, so the screen is closed by the result arriving, not by the submit call.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.content2.CustomerServiceViewModel
import app.ui.binding.ExclusiveServiceBinding
import app.utils.ToastUtils
import ship.speak.mobile.R
import ship.speak.utils.showDialog

class AddExclusiveCustomerServiceFragment : LoginedFragment() {
    private lateinit var customerServiceViewModel: CustomerServiceViewModel
    private var _binding: ExclusiveServiceBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ExclusiveServiceBinding.inflate(inflater, container, false)
        customerServiceViewModel = getProviderFrom(this).get(CustomerServiceViewModel::class.java)
        customerServiceViewModel.customerServiceInfo.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so only a real result closes the screen.
            if (it == null) return@observe
            finish()
        }

        binding.btnSubmit.setOnClickListener {
            addCustomerService()
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun addCustomerService() {
        val realName = binding.etRealname.text?.toString()
        val telephone = binding.etPhone.text?.toString()
        // Both fields are required, and a value of only spaces counts as missing; in that case a
        // toast is shown and no dialog opens.
        if (realName.isNullOrBlank() || telephone.isNullOrBlank()) {
            ToastUtils.toast(R.string.toast_require_realname_and_phone)
            return
        }
        // Optional fields fall back to an empty string, so submit always receives non-null text.
        val fromWhere = binding.etFromWhere.text?.toString() ?: ""
        val degree = binding.etDegree.text?.toString() ?: ""
        val introduce = binding.etIntroduce.text?.toString() ?: ""
        val jobIdea = binding.etJobIdea.text?.toString() ?: ""
        // All field values are read before the dialog, so edits made while it is open are not
        // submitted.
        val context = context ?: return
        val view = AppCompatTextView(context)
        view.text = getString(R.string.tv_submit_confirm)
        // With no gender checked, findViewById finds no view, the tag is null and gender is sent as
        // 0.
        context.showDialog(view, R.string.btn_ok, R.string.btn_cancel, 0, null) { btn ->
            if (btn == R.string.btn_ok) {
                // The checked radio button's tag holds the numeric value
                val gender = this@AddExclusiveCustomerServiceFragment.view?.findViewById<RadioButton>(binding.rgGender.checkedRadioButtonId)?.tag as String?
                customerServiceViewModel.submit(
                    realName,
                    telephone,
                    gender?.toInt() ?: 0,
                    fromWhere,
                    degree,
                    introduce,
                    jobIdea
                )
            }
        }
    }

    private fun finish() {
        val context = context ?: return
        val view = AppCompatTextView(context)
        view.text = getString(R.string.tv_wait_for_add_customer_service)
        // This form passes a single button, and the callback navigates up without checking which
        // button was pressed.
        context.showDialog(view, R.string.btn_ok, 0, null) {
            navigateUp()
        }
    }
}
