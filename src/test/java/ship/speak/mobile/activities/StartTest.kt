/*
 * Drives sign-in and deep links through the app's real activities under Robolectric, with
 * ServerRule giving each test a fresh seeded server. No activity is launched on its own. Each test
 * takes the intents the app started from the shadow application, in the order they were started,
 * and builds the next activity from them. The code the app asked for is read back from the server
 * with lastCode, so a test can type the code it was sent. The deep-link tests log in through the
 * rule first, then build HomeActivity straight from a view intent and check the navigation
 * destination it ends on.
 */
package ship.speak.mobile.activities

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.os.Looper
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    /**
     * Takes the oldest started intent not yet taken, so calls must follow the order in which the
     * app started its activities.
     */
    private fun nextStarted(): Intent = shadowOf(application).nextStartedActivity

    /**
     * Fills the phone, ticks the agreement and asks for a code. It then waits until the server
     * holds a code for that phone, so lastCode can be read right after.
     */
    private fun requestCode(login: LoginActivity, phone: String) {
        login.findViewById<android.widget.EditText>(R.id.et_phone).setText(phone)
        login.findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<android.view.View>(R.id.btn_send_vcode).performClick()
        waitUntil { rule.server.lastCode(phone) != null }
    }

    @Test
    fun newUserLandsOnLoginLogsInWithTheIssuedCodeAndReachesHome() {
        // Started with no session, the app is expected to go on to HomeActivity, which finishes at
        // once and starts LoginActivity; those are the two intents taken next.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextStarted()).setup().get()
        assertTrue(home.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup().get()

        requestCode(login, "13900000001")
        login.findViewById<android.widget.EditText>(R.id.et_vcode).setText(rule.server.lastCode("13900000001"))
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        // The login answer comes on network threads, so waitUntil keeps the main looper running
        // until LoginActivity finishes itself.
        waitUntil { login.isFinishing }

        val intent = nextStarted()
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        val reached = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertFalse(reached.isFinishing)
        val navController = Navigation.findNavController(reached, R.id.nav_host_fragment_activity_home)
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
    }

    @Test
    fun wrongCodeStaysOnLoginWithItsMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        requestCode(login, "13900000002")
        // Any code but the issued one: if the server issued 000000, 111111 is typed; otherwise
        // 000000.
        val wrong = if (rule.server.lastCode("13900000002") == "000000") "111111" else "000000"
        login.findViewById<android.widget.EditText>(R.id.et_vcode).setText(wrong)
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        val tip = login.findViewById<android.widget.TextView>(R.id.tv_login_tip)
        waitUntil { tip.text.toString() == login.getString(R.string.tv_login_invalid) }
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginIsRefusedWithoutAgreementOrAValidPhone() {
        // The agreement box is never ticked here. A five-digit phone is refused first, then a
        // valid phone still fails on the missing agreement.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.widget.EditText>(R.id.et_phone).setText("12345")
        login.findViewById<android.view.View>(R.id.btn_send_vcode).performClick()
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == login.getString(R.string.toast_phone_invalid) }
        login.findViewById<android.widget.EditText>(R.id.et_phone).setText("13900000003")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == login.getString(R.string.toast_require_agree) }
        assertFalse(login.isFinishing)
    }

    @Test
    fun deepLinkWithGoodsIdFromABrowserOpensTheGoodsScreenOverHome() {
        // Logged in through the rule so that HomeActivity opens with a session and handles the
        // link itself.
        rule.login("13900000004")
        // A browser adds its own extras to the link it opens.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ship.speak.mobile://home?goodsId=G1001"))
            .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome")
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val navController = Navigation.findNavController(home, R.id.nav_host_fragment_activity_home)
        // The goods destination must be on top, with the home destination right under it on the
        // back stack.
        assertEquals(R.id.btn_goods, navController.currentDestination!!.id)
        assertEquals(R.id.navigation_home, navController.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun deepLinkWithAContentIdThatIsNotANumberOpensTheContentScreen() {
        rule.login("13900000005")
        // 12a can't be read as a number, yet the link is still expected to open the content
        // destination.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ship.speak.mobile://home?contentId=12a"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val navController = Navigation.findNavController(home, R.id.nav_host_fragment_activity_home)
        assertEquals(R.id.btn_content, navController.currentDestination!!.id)
    }
}
