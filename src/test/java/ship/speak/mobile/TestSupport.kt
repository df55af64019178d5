package ship.speak.mobile

import android.os.Looper
import app.api.apiLogin
import app.api.apiOrderList
import app.api.apiSendVCode
import app.content.OrderInfo
import app.kvstore.DayStore
import app.kvstore.UserStore
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/**
 * The stand-in server for one test: a fresh one, seeded, on the loopback address the app's debug
 * build calls, with its certificate trusted by this JVM.
 */
class ServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        StandInServer.trust()
        server = StandInServer()
        server.start()
    }

    /**
     * The app's message socket reconnects while the user is logged in, so the login ends first.
     */
    override fun after() {
        UserStore.setLoggedIn(false)
        server.stop()
    }

    /**
     * Logs phone in through the app's own login calls, with the code the server issued, and keeps
     * the session as LoginActivity does.
     */
    fun login(phone: String) {
        var sent = false
        apiSendVCode(phone) { sent = true }
        waitUntil { sent }
        var token = ""
        apiLogin(phone, server.lastCode(phone)) { t, _ -> token = t }
        waitUntil { token.isNotEmpty() }
        UserStore.setToken(token)
        UserStore.setPhone(phone)
        UserStore.setLoggedIn(true)
        // Today's activity pop-up counts as shown, so it doesn't come up over the screen under test.
        DayStore.lastShownDay = (System.currentTimeMillis() / (24 * 60 * 60 * 1000)).toInt()
    }
}

/**
 * The logged-in user's unpaid orders, asked of the server through the app's own call until it
 * lists one.
 */
fun ordersToBePaid(): Array<OrderInfo> {
    var orders: Array<OrderInfo> = arrayOf()
    waitUntil {
        var answered = false
        apiOrderList("to_be_paid", 1, 10) { orders = it; answered = true }
        waitUntil { answered }
        orders.isNotEmpty()
    }
    return orders
}

/**
 * Runs the main looper until condition holds, while the app's network threads answer.
 */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        Thread.sleep(20)
    }
}

/**
 * Runs the main looper, a frame at a time so layouts happen, until condition holds while the
 * app's network threads answer.
 */
fun settleUntil(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            return
        }
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        Thread.sleep(20)
    }
}
