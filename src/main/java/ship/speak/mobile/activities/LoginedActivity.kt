package ship.speak.mobile.activities

import android.content.Intent
import android.os.Bundle
import app.utils.startMainService
import config.UserSession

/**
 * An activity for a logged-in user: a user who is not logged in goes to LoginActivity and this
 * activity finishes; a logged-in user starts MainService.
 */
open class LoginedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserSession.loggedIn) {
            startMainService()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
