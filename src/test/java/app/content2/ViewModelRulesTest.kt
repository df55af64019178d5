/*
 * Runs three Robolectric tests with ServerRule. An error reply must reach the message handler and
 * not the success callback. AnnouncementViewModel must append a page asked for twice only once and
 * stop after a short page. Clearing a ViewModelStore must remove a MessageViewModel's callback
 * from MainService's binder.
 */
package app.content2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ship.speak.mobile.MainService
import ship.speak.mobile.ServerRule
import ship.speak.mobile.models.AnnouncementViewModel
import ship.speak.mobile.waitUntil

@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {
    @get:Rule
    val rule = ServerRule()

    @Test
    fun aReplyWithAnErrorCodeReachesTheHandlerAsItsMessage() {
        rule.login("13900000011")
        val viewModel = ContentViewModel()
        val messages = mutableListOf<String>()
        viewModel.setMessageHandler { messages.add(it) }
        var added = false
        viewModel.addContent("", "", "", "", "audio", null, arrayOf()) { added = true }
        waitUntil { messages.isNotEmpty() }
        assertEquals(listOf("标题不能为空"), messages)
        assertEquals(false, added)
    }

    @Test
    fun aPageAskedForTwiceIsAppendedOnceAndAShortPageEndsPaging() {
        rule.login("13900000012")
        val viewModel = AnnouncementViewModel()
        var posts = 0
        viewModel.getAnnouncements().observeForever { posts++ }
        // Both calls see an empty list and ask for page 1. The second reply finds the size no
        // longer 0 and is dropped, so the list ends at 2 rows, not 4.
        viewModel.loadMore()
        viewModel.loadMore()
        waitUntil { viewModel.getAnnouncements().value!!.size == 2 }
        // Gives a late duplicate reply time to arrive before the size is checked again.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(2, viewModel.getAnnouncements().value!!.size)

        val before = posts
        // With 2 rows, 2 % 10 is 2, so loadMore returns before asking and posts no value.
        viewModel.loadMore()
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(before, posts)
    }

    @Test
    fun aClearedMessageViewModelNoLongerTakesTheServicesMessages() {
        val app = RuntimeEnvironment.getApplication()
        var binder: MainService.MyBinder? = null
        app.bindService(Intent(app, MainService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                binder = service as MainService.MyBinder
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
        val store = ViewModelStore()
        ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[MessageViewModel::class.java]
        waitUntil { binder?.callbacks?.size == 1 }
        // Clearing the store calls the view model's onCleared, and the assertion expects that to
        // drop its callback from the binder.
        store.clear()
        assertEquals(0, binder!!.callbacks.size)
    }
}
