/*
 * Robolectric tests that drive HomeActivity from the My tab into the settings screen and from
 * there to the upgrade, history versions and log-off flows. settings() must run first in each
 * test, because it logs in and sets the home field that screen() and the started-activity checks
 * read. It returns only once the new-version button shows version 1.1.0, so every test starts
 * after the version data has arrived. screen() always reads the last child fragment of the
 * navigation host, so each step sees whichever screen was most recently put on top.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.UserSession
import net.request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.activities.LoginActivity
import ship.speak.mobile.activities.UpgradeActivity
import ship.speak.mobile.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var home: HomeActivity

    /**
     * Takes the last fragment in the host's child manager; the !! throws if the host fragment is
     * missing.
     */
    private fun screen(): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.fragments.last()

    /**
     * requireView throws if the fragment has no view yet, so callers read only after the screen is
     * shown.
     */
    private fun Fragment.find(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int) = (find(id) as TextView).text.toString()

    /** The settings screen, from the My tab, once the versions are loaded. */
    private fun settings(): Fragment {
        rule.login("13900000001")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        waitUntil { screen() is MyFragment }
        screen().find(R.id.btn_settings).performClick()
        // Checking the text as well as the type waits out the gap between the settings fragment
        // appearing and its version data being filled in.
        waitUntil { screen() is SettingFragment && screen().text(R.id.btn_new_version) == "发现新版本：1.1.0" }
        return screen()
    }

    @Test
    fun settingsShowTheCurrentVersionAndANewerOne() {
        assertEquals("当前版本：1.0.0", settings().text(R.id.tv_current_version))
    }

    @Test
    fun upgradeDownloadsTheFileAndAsksTheInstaller() {
        settings().find(R.id.btn_new_version).performClick()
        // nextStartedActivity hands out the recorded intent, and that same intent is then used to
        // build UpgradeActivity.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, started.component!!.className)
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, started).setup().get()
        upgrade.findViewById<View>(R.id.btn_download).performClick()
        lateinit var install: Intent
        // The lambda keeps the intent in install while testing it, because each read of
        // nextStartedActivity takes the next intent, and a second read would not return this one.
        waitUntil { shadowOf(upgrade).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Looks in the external cache directory when there is one and in the internal cache
        // otherwise, for a file named after the new version.
        val file = java.io.File(upgrade.externalCacheDir ?: upgrade.cacheDir, "1.1.0.apk")
        assertTrue(file.length() > 0)
        assertEquals(100, upgrade.findViewById<android.widget.ProgressBar>(R.id.pb_download).progress)
    }

    @Test
    fun historyVersionsListThem() {
        settings().find(R.id.btn_history_versions).performClick()
        // The safe calls let the wait keep trying while the history fragment, its view or its
        // adapter is still missing; it ends once 3 versions are listed.
        waitUntil { (screen() as? HistoryVersionsFragment)?.view?.findViewById<ListView>(R.id.lv_versions)?.adapter?.count == 3 }
        val list = screen().find(R.id.lv_versions) as ListView
        // A null convertView makes the adapter build a new row, so this works even if the ListView
        // has not laid out its children.
        val first = list.adapter.getView(0, null, list)
        assertEquals("1.1.0 新版本", first.findViewById<AppCompatTextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun logOffReturnsToLoginAndTheTokenIsRefused() {
        settings().find(R.id.btn_logoff).performClick()
        waitUntil { screen() is LogoffFragment }
        // The token is saved here so it can be put back after log-off and sent to the server.
        val token = UserSession.token
        (screen().find(R.id.cb_agree) as AppCompatCheckBox).isChecked = true
        screen().find(R.id.btn_ok).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(home).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertTrue(home.isFinishing)

        // Puts the old token back so that the request below sends it.
        UserSession.token = token
        // 0 is never an HTTP status, so it marks that no reply has arrived yet.
        var code = 0
        request("user") { _, status -> code = status.code }
        waitUntil { code != 0 }
        assertEquals(401, code)
    }
}
