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
import org.robolectric.RobolectricTestRunner
import ship.speak.mobile.ServerRule
import ship.speak.mobile.waitUntil

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    @get:Rule
    val rule = ServerRule()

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
}
