/*
 * Lets a logged-in user close their account. It shows the agreement text and requires the agree
 * box to be checked. It then asks for confirmation in a dialog and only after that calls the view
 * model's logoff. Results come back as toast messages through an observer that is set for each
 * view. After a toast, if the session reports the user as logged out, the login screen is started
 * and this activity is finished. The view model is fetched once in onCreate, before any view
 * exists.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import ship.speak.mobile.R
import app.ui.binding.FragmentLogoffBinding
import app.content2.UserViewModel
import ship.speak.utils.showDialog
import app.utils.toast
import config.UserSession
import ship.speak.mobile.activities.LoginActivity

class LogoffFragment : LoginedFragment() {

    private lateinit var userViewModel: UserViewModel
    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentLogoffBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel = getProviderFrom(this)[UserViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentLogoffBinding.inflate(inflater, container, false)

        // Set for each view and cleared in onDestroyView, so toasts stop when the view is gone.
        // A log-off the server accepted has cleared the login: the user goes back to login.
        userViewModel.setToastObserver { message ->
            toast(message)
            if (!UserSession.loggedIn) activity?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
                it.finish()
            }
        }

        // Relies on the fragment being attached while its view is created; context!! throws
        // otherwise.
        binding.lvText.adapter = ArrayAdapter(context!!, R.layout.item_text,
            resources.getStringArray(R.array.lv_logoff_agreement))

        binding.btnOk.setOnClickListener { showLogoffConfirm() }
        binding.tvLogoffAgreement.setOnClickListener { showAgreement() }

        return binding.root
    }

    override fun onDestroyView() {
        userViewModel.clearToastObserver()
        _binding = null
        super.onDestroyView()
    }

    private fun showLogoffConfirm() {
        // An unchecked agree box stops the flow before any dialog is shown. Logoff is reached only
        // through the OK button of the confirmation that follows.
        if (!binding.cbAgree.isChecked)  {
            toast(R.string.toast_require_agree)
            return
        }

        val context = this.context?:return

        val content = AppCompatTextView(context).apply {
            text = getString(R.string.tv_logoff_confirm)
        }

        // The callback receives the string id of the pressed button; only the OK id triggers
        // logoff, and cancel does nothing.
        context.showDialog(content, R.string.btn_ok, R.string.btn_cancel) { it ->
            if (it == R.string.btn_ok) {
                userViewModel.logoff()
            }
        }
    }

    private fun showAgreement() {
        // The use call closes the raw resource stream even when the early return below fires for a
        // detached fragment.
        resources.openRawResource(R.raw.logoff_agreement).use { stream ->
            val context = this.context ?: return
            val content = AppCompatTextView(context).apply {
                // Reads the whole file into memory and decodes it as UTF-8.
                text = stream.readBytes().decodeToString()
            }
            this.context?.let { dialogContext ->
                dialogContext.showDialog(content, R.string.btn_ok) {
                    // do nothing
                }
            }
        }
    }
}
