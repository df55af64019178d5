/*
 * Checks chat messages, the sessions list, the unread badge, customer-service binding, logging out
 * and in, voice calls and notifications under Robolectric against the ServerRule server. Messages
 * reach a user in one of two ways: through the app's own chat screen in sendFromAToB, or through a
 * raw OkHttp WebSocket opened with another user's saved token. The top-level helpers find screens,
 * rows and texts without relying on layout. Since UserSession.token is read right after
 * rule.login, the order of login calls decides which user the next activity, socket or call acts
 * as.
 */
package ship.speak.mobile.fragments

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.content2.MessageViewModel
import app.api.startVoiceCall
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.UserSession
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ship.speak.mobile.MainService
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.activities.LoginActivity
import ship.speak.mobile.waitUntil
import ship.speak.widget.BadgeImageButton

/**
 * Each phone is one user. rule.server.userId maps a phone to the user's id.
 */
private const val PHONE_A = "13900000001"
private const val PHONE_B = "13900000002"
private const val PHONE_C = "13900000003"

/**
 * With a userId, the intent carries the user_id extra, which is the same extra a notification's
 * tap intent holds. This opens the home activity the way a notification would. setup takes the
 * activity through to resumed.
 */
private fun startHome(userId: Int? = null): ActivityController<HomeActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
    if (userId != null) intent.putExtra("user_id", userId)
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
}

/** The screen the nav host shows. */
private fun HomeActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
        .childFragmentManager.fragments.last()

/**
 * Taps the view with that id in the fragment's view; it throws if no such view exists.
 */
private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

private fun Fragment.list(id: Int): ListView = requireView().findViewById(id)

/**
 * Builds a fresh, detached row from the adapter, so rows can be read before the list is laid out.
 */
private fun ListView.row(position: Int): View = adapter.getView(position, null, this)

/**
 * Reads the text of the row's child with that id; the child is taken as an AppCompatTextView.
 */
private fun View.text(id: Int) = findViewById<AppCompatTextView>(id).text.toString()

/**
 * Collects every TextView's text depth-first; views that are neither yield nothing.
 */
private fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Finds the first AppCompatEditText depth-first. runCatching turns a child subtree that has none
 * into null. firstNotNullOf throws NoSuchElementException when no child has one, so the error
 * rises up to the caller.
 */
private fun View.editText(): AppCompatEditText = when (this) {
    is AppCompatEditText -> this
    is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).editText() }.getOrNull() }
    else -> throw NoSuchElementException()
}

/** The chat's own socket is open on the app's side too, so that a send isn't dropped. */
private fun Fragment.socketOpen(): Boolean {
    // getDeclaredField finds only fields declared on the runtime class itself, not on its
    // superclasses.
    fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    // A null binder means the chat hasn't bound yet, so the socket counts as closed.
    val binder = ViewModelProvider(this)[MessageViewModel::class.java].field("binder") ?: return false
    // this$0 is the field an inner class uses to hold its enclosing instance. A non-null holder on
    // that instance is taken as an open socket.
    return binder.field("this\$0").field("holder") != null
}

/**
 * Taps the given button of the latest dialog, which must be an androidx AlertDialog.
 */
private fun clickDialog(button: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
}

/** The conversations tab of the message screen, once it lists count sessions. */
private fun HomeActivity.sessionsPage(count: Int): MessageSessionFragment {
    findViewById<View>(R.id.iv_message).performClick()
    lateinit var page: MessageSessionFragment
    // page is reassigned on each poll, so it is the fragment found in the poll that succeeded. The
    // count must match exactly.
    waitUntil {
        page = screen().childFragmentManager.fragments.firstOrNull { it is MessageSessionFragment }
                as MessageSessionFragment? ?: return@waitUntil false
        page.view?.findViewById<ListView>(R.id.lv_msg)?.adapter?.count == count
    }
    return page
}

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @get:Rule
    val rule = ServerRule()

    /** A opens the chat with B (as a notification does) and sends text; then B is logged in. */
    private fun sendFromAToB(text: String): Int {
        // B is logged in first so that both users exist, and A logs in last so the activity runs
        // as A.
        rule.login(PHONE_B)
        rule.login(PHONE_A)
        val a = rule.server.userId(PHONE_A)
        // Passing B's id opens A's chat with B.
        val controller = startHome(rule.server.userId(PHONE_B))
        val home = controller.get()
        // Sending before the socket is open could drop the message, so this waits for both the
        // screen and the socket.
        waitUntil { home.screen() is ChatFragment && home.screen().socketOpen() }
        val chat = home.screen()
        chat.requireView().findViewById<AppCompatEditText>(R.id.et_msg).setText(text)
        chat.click(R.id.btn_send)
        // The sender's own socket brings the message back into the chat.
        waitUntil { chat.list(R.id.lv_msg).adapter?.count == 1 }
        // Destroys A's activity before switching users. B is logged in afterwards, and A's user id
        // is returned.
        controller.destroy()
        rule.login(PHONE_B)
        return a
    }

    @Test
    fun messageShowsUnreadInTheSessionsAndInTheChat() {
        sendFromAToB("你好")
        val home = startHome().get()
        val sessions = home.sessionsPage(1).list(R.id.lv_msg)
        val row = sessions.row(0)
        assertEquals("用户0001", row.text(R.id.tv_name))
        assertEquals("你好", row.text(R.id.tv_msg))
        assertEquals("1", row.text(R.id.tv_unread))

        sessions.performItemClick(row, 0, 0)
        waitUntil { home.screen() is ChatFragment }
        val messages = home.screen().list(R.id.lv_msg)
        waitUntil { messages.adapter?.count == 1 }
        assertEquals("你好", messages.row(0).text(R.id.tv_msg))
    }

    @Test
    fun unreadBadgeCountsTheMessages() {
        sendFromAToB("在吗")
        val badge = startHome().get().findViewById<BadgeImageButton>(R.id.iv_message)
        waitUntil { badge.labelText == "1" }
    }

    @Test
    fun deletingASessionRemovesIt() {
        val a = sendFromAToB("再见")
        val page = startHome().get().sessionsPage(1)
        val sessions = page.list(R.id.lv_msg)
        // The menu info stands for row 0, with A's user id as the row's id.
        val info = AdapterView.AdapterContextMenuInfo(sessions.row(0), 0, a.toLong())
        // The context menu is never shown; its item is handed straight to the fragment's handler.
        page.onContextItemSelected(object : RoboMenuItem(R.id.menu_delete) {
            override fun getMenuInfo() = info
        })
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        waitUntil { sessions.adapter?.count == 0 }
    }

    /** My tab, my customer service. */
    private fun customerServices(): HomeActivity {
        rule.login(PHONE_A)
        val home = startHome().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        waitUntil { home.screen() is MyFragment }
        home.screen().click(R.id.btn_my_customer_service)
        // Waits until the customer-service list shows exactly two entries.
        waitUntil { (home.screen() as? CustomerServiceFragment)?.list(R.id.lv_customer_service)?.adapter?.count == 2 }
        return home
    }

    @Test
    fun applyingAsCustomerServiceNeedsAPhone() {
        val home = customerServices()
        home.screen().click(R.id.btn_add_exclusive_customer_service)
        waitUntil { home.screen() is AddExclusiveCustomerServiceFragment }
        val apply = home.screen()
        apply.requireView().findViewById<AppCompatEditText>(R.id.et_realname).setText("王五")
        // Only the real name is filled in, so the submit must be refused with the toast below.
        apply.click(R.id.btn_submit)
        waitUntil { ShadowToast.getTextOfLatestToast() == home.getString(R.string.toast_require_realname_and_phone) }

        apply.requireView().findViewById<AppCompatEditText>(R.id.et_phone).setText("13900000009")
        apply.click(R.id.btn_submit)
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        val waitText = home.getString(R.string.tv_wait_for_add_customer_service)
        waitUntil { waitText in ShadowDialog.getLatestDialog().window!!.decorView.texts() }
    }

    @Test
    fun bindingAndUnbindingACustomerService() {
        val home = customerServices()
        val list = home.screen().list(R.id.lv_customer_service)
        list.performItemClick(list.row(0), 0, 0)
        waitUntil { home.screen() is CustomerServiceDetailFragment }
        val detail = home.screen()
        val bind = detail.requireView().findViewById<View>(R.id.btn_bind_exclusive_customer_service)
        val change = detail.requireView().findViewById<View>(R.id.btn_change_exclusive_customer_service)
        waitUntil { bind.visibility == View.VISIBLE }
        bind.performClick()
        waitUntil { change.visibility == View.VISIBLE && ShadowToast.getTextOfLatestToast() == "绑定成功" }

        change.performClick()
        // The dialog for changing service has an edit field for the reason; the first edit field
        // found is the one filled in.
        ShadowDialog.getLatestDialog().window!!.decorView.editText().setText("回复太慢")
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        waitUntil { bind.visibility == View.VISIBLE && ShadowToast.getTextOfLatestToast() == "已解除绑定" }
    }

    /** A logs out from My, its screen goes as Android ends a finished one, and B logs in. */
    private fun logOutAThenLogInB(): String {
        rule.login(PHONE_A)
        // A's token is saved before logging out, so that a raw socket and a call can act as A
        // later.
        val tokenA = UserSession.token
        val controller = startHome()
        val home = controller.get()
        // A must be online on the server before logging out.
        waitUntil { rule.server.online(rule.server.userId(PHONE_A)) }
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        waitUntil { home.screen() is MyFragment }
        home.screen().click(R.id.btn_logout)
        controller.destroy()
        // The login screen is built from the intent that the logout started.
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(PHONE_B)
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.btn_send_vcode).performClick()
        // The code is read back from the server and typed into the login screen.
        waitUntil { rule.server.lastCode(PHONE_B) != null }
        login.findViewById<EditText>(R.id.et_vcode).setText(rule.server.lastCode(PHONE_B))
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil { login.isFinishing }
        return tokenA
    }

    @Test
    fun afterALogsOutBGetsItsMessagesAndCalls() {
        val tokenA = logOutAThenLogInB()
        val a = rule.server.userId(PHONE_A)
        val b = rule.server.userId(PHONE_B)
        // B's app opens the chat with A, as a tap on A's notification would.
        val home = startHome(a).get()
        waitUntil { rule.server.online(b) && home.screen() is ChatFragment && home.screen().socketOpen() }
        val messages = home.screen().list(R.id.lv_msg)
        // A's own connection, which reconnects to no one once closed.
        val socketA = OkHttpClient().newWebSocket(
            Request.Builder().url("wss://127.0.0.1:7001/message").header("Authorization", tokenA).build(),
            object : WebSocketListener() {})
        // Each message is a JSON object with target_id and message.
        socketA.send(JSONObject().put("target_id", b).put("message", "你好，B").toString())
        waitUntil { messages.adapter?.count == 1 }
        socketA.close(1000, null)
        assertEquals("你好，B", messages.row(0).text(R.id.tv_msg))

        // A calls B, the app's call carrying A's token.
        val tokenB = UserSession.token
        // The call is placed with A's token, and B's token is put back straight after so the app
        // stays logged in as B.
        UserSession.token = tokenA
        startVoiceCall(b) { _, _ -> }
        UserSession.token = tokenB
        val receive = home.findViewById<View>(R.id.btn_receive_client)
        waitUntil { receive.visibility == View.VISIBLE }
        receive.performClick()
        val invite = home.getString(R.string.tv_voice_call, "用户0001")
        // A missing dialog, window or decor view counts as no texts, so the wait keeps polling.
        waitUntil { invite in (ShadowDialog.getLatestDialog()?.window?.decorView?.texts() ?: emptyList()) }
    }

    @Test
    fun eachSendersNotificationOpensTheChatWithThatSender() {
        rule.login(PHONE_A)
        val tokenA = UserSession.token
        rule.login(PHONE_C)
        val tokenC = UserSession.token
        // B logs in last, so B's session is the current one.
        rule.login(PHONE_B)
        val b = rule.server.userId(PHONE_B)
        // Only the service is created, with no activity, so B is online but not in the app.
        Robolectric.buildService(MainService::class.java).create()
        waitUntil { rule.server.online(b) }
        // A and C write to B, who is not in the app, from their own connections.
        for (token in listOf(tokenA, tokenC)) {
            val socket = OkHttpClient().newWebSocket(
                Request.Builder().url("wss://127.0.0.1:7001/message").header("Authorization", token).build(),
                object : WebSocketListener() {})
            socket.send(JSONObject().put("target_id", b).put("message", "你好，B").toString())
            socket.close(1000, null)
        }
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Both senders' messages must have produced a notification, two in all.
        waitUntil { notifications.size() == 2 }
        for (sender in listOf(rule.server.userId(PHONE_A), rule.server.userId(PHONE_C))) {
            // Each notification is looked up by its sender's user id, and its tap intent must
            // reopen the chat with that sender.
            val tap = shadowOf(notifications.getNotification(sender).contentIntent).savedIntent
            assertEquals(sender, tap.getIntExtra("user_id", 0))
        }
    }
}
