/*
 * Exercises the request helper and MainService's message socket against the server that ServerRule
 * runs. Requests go through call, which waits for the asynchronous callback and returns its data
 * and status. A code of 0 means success and any other server code carries a message. A 401 clears
 * the login, and -1 with null data marks an unreachable server.
 */
package net

import app.kvstore.UserStore
import config.UserSession
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ship.speak.mobile.MainService
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.LoginActivity
import ship.speak.mobile.waitUntil

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * The callback fills reply and waitUntil blocks until it has done so, so reply!! does not fail
     * on return.
     */
    private fun call(path: String, vararg params: Pair<String, String>): Pair<Any?, ApiStatus> {
        var reply: Pair<Any?, ApiStatus>? = null
        request(path, *params) { data, status -> reply = data to status }
        waitUntil { reply != null }
        return reply!!
    }

    @Test
    fun aSuccessHandsBackItsDataAndAnErrorCodeItsMessage() {
        rule.login("13900000010")
        val (data, status) = call("category")
        assertEquals(0, status.code)
        assertTrue(data is JSONArray)

        val (_, refused) = call("login", "phone" to "13900000010", "vcode" to "x")
        assertNotEquals(0, refused.code)
        assertTrue(refused.message.isNotEmpty())
    }

    @Test
    fun a401ClearsTheLogin() {
        // A token the server refuses, with the login flag set, so the 401 reply must be what
        // clears UserSession.loggedIn.
        UserStore.setToken("stale")
        UserStore.setLoggedIn(true)
        val (_, status) = call("user", "uid" to "0")
        assertEquals(401, status.code)
        assertFalse(UserSession.loggedIn)
    }

    @Test
    fun aServerThatCannotBeReachedIsReportedAsAFailure() {
        rule.server.stop()
        val (data, status) = call("category")
        assertEquals(-1, status.code)
        assertEquals(null, data)
    }

    @Test
    fun aMessageSocketRefusedForTheLoginSendsTheUserToLogin() {
        UserStore.setToken("stale")
        UserStore.setLoggedIn(true)
        // Creating the service opens its socket with the stale token; the refusal must start
        // LoginActivity and clear the login.
        Robolectric.buildService(MainService::class.java).create()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertFalse(UserSession.loggedIn)
    }

    @Test
    fun theMessageSocketOfAStoppedServiceStaysClosed() {
        rule.login("13900000013")
        val user = rule.server.userId("13900000013")
        val service = Robolectric.buildService(MainService::class.java).create()
        // holder is private and read by reflection; waiting for it and for the server's online
        // state makes sure the socket is open before destroy.
        val holder = MainService::class.java.getDeclaredField("holder").apply { isAccessible = true }
        waitUntil { rule.server.online(user) && holder.get(service.get()) != null }
        service.destroy()
        waitUntil { !rule.server.online(user) }
        // A reconnect would follow the close at once.
        Thread.sleep(500)
        assertFalse(rule.server.online(user))
    }
}
