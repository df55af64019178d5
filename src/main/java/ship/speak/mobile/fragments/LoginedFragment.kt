package ship.speak.mobile.fragments

import android.content.Intent
import config.UserSession
import ship.speak.mobile.activities.LoginActivity

/**
 * A screen for a logged-in user. Checked on every resume, so a session that ended meanwhile (log
 * off, expired token) also leaves: the user goes to login and the activity behind the screen
 * finishes, as LoginedActivity does.
 */
open class LoginedFragment : BaseFragment() {
    override fun onResume() {
        super.onResume()
        if (!UserSession.loggedIn) {
            activity?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
                it.finish()
            }
        }
    }
}
