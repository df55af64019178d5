package ship.speak.mobile.activities

import android.content.Intent
import android.os.Bundle
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.api.apiLogin
import app.api.apiNextSendVCodeRemainingTime
import app.api.apiSendVCode
import app.kvstore.UserStore
import app.ui.binding.LoginBinding
import app.utils.restartMainService
import app.utils.toast
import ship.speak.mobile.R
import ship.speak.utils.showDialog

/**
 * Login by phone and the code the server sends to it. The token and phone go to UserStore, which
 * every request and LoginedActivity read, then HomeActivity opens.
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: LoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnSendVcode.setOnClickListener { sendVCode() }
        binding.btnLogin.setOnClickListener { login() }
        binding.tvUserAgreement.setOnClickListener {
            showAgreement(R.raw.user_agreement, R.string.tv_user_agreement)
        }
        binding.tvPrivacyStatement.setOnClickListener {
            showAgreement(R.raw.privacy_statement, R.string.tv_privacy_statement)
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1. Null, with a toast, for anything else.
     */
    private fun phone(): String? {
        val phone = binding.etPhone.text.toString().trim()
        if (!phone.matches(Regex("1\\d{10}"))) {
            toast(R.string.toast_phone_invalid)
            return null
        }
        return phone
    }

    private fun sendVCode() {
        val phone = phone() ?: return
        apiNextSendVCodeRemainingTime(phone) { time ->
            if (time > 0) {
                // A code was sent lately: sending is offered again once the server allows it.
                runOnUiThread {
                    binding.btnSendVcode.isEnabled = false
                    binding.btnSendVcode.postDelayed({ binding.btnSendVcode.isEnabled = true }, time * 1000L)
                }
            } else {
                apiSendVCode(phone) { message -> toast(message.ifBlank { getString(R.string.toast_login_vcode) }) }
            }
        }
    }

    private fun login() {
        val phone = phone() ?: return
        if (!binding.cbAgree.isChecked) {
            toast(R.string.toast_require_agree)
            return
        }
        apiLogin(phone, binding.etVcode.text.toString().trim()) { token, _ ->
            runOnUiThread {
                if (token.isBlank()) {
                    binding.tvLoginTip.setText(R.string.tv_login_invalid)
                } else {
                    UserStore.setToken(token)
                    UserStore.setPhone(phone)
                    UserStore.setLoggedIn(true)
                    // A running service still holds the socket it opened before this login.
                    restartMainService()
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun showAgreement(@RawRes agreement: Int, @StringRes title: Int) {
        val text = AppCompatTextView(this)
        text.text = resources.openRawResource(agreement).use { it.readBytes().decodeToString() }
        showDialog(text, positiveButton = R.string.btn_ok, titleResId = title) {}
    }
}
