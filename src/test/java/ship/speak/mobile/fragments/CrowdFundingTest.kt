/*
 * Exercises the crowd-funding flow of HomeActivity under Robolectric against the server that
 * ServerRule provides. One user begins a crowd funding on the first listed goods and shares its
 * invite code, another user assists with that code, and the tests then check the list states, the
 * goods screen, the order form and a late payment-amount answer. start logs a phone in and builds
 * a fresh HomeActivity into home, and every other helper reaches the screens through that
 * activity's nav host, so start must run first. assist calls start itself, so a test that goes on
 * as the first user must call start again. beginFirst must come before openOrderForm for the same
 * user, because the list row's crowdfundState is asserted as 0 before beginning and as 1
 * afterwards.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.api.apiUserAddressAdd
import app.content.AddressInfo
import app.content.GoodsInfo
import app.content2.GoodsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ship.speak.InformalApi
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.ordersToBePaid
import ship.speak.mobile.settleUntil
import ship.speak.mobile.waitUntil
import ship.speak.widget.ThreadHelper
import ship.speak.utils.toMd5
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class CrowdFundingTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Replaced on every call to start. The helpers read whichever activity was built last.
     */
    private lateinit var home: HomeActivity

    private fun start(phone: String, intent: Intent? = null) {
        rule.login(phone)
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /**
     * Polls until the nav host's newest child fragment is a T, then returns it. The host is looked
     * up again on each poll. The type is reified so that the is T check works at run time.
     */
    private inline fun <reified T : Fragment> screen(): T {
        val host = { home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!! }
        waitUntil { host().childFragmentManager.fragments.lastOrNull() is T }
        return host().childFragmentManager.fragments.last() as T
    }

    /**
     * A missing adapter counts as zero rows, so this waits until the list has loaded at least one
     * row. The tests only ever use row 0.
     */
    private fun crowdFundingRow(list: AdapterView<*>): GoodsInfo {
        waitUntil { (list.adapter?.count ?: 0) > 0 }
        return list.adapter.getItem(0) as GoodsInfo
    }

    /** Opens the list from its destination and taps the first goods. */
    private fun beginFirst(): String {
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_home).navigate(R.id.navigation_crowd_funding)
        val list = screen<CrowdFundingFragment>().binding.lvCrowdFunding
        val goods = crowdFundingRow(list)
        assertEquals(0, goods.crowdfundState)
        list.performItemClick(null, 0, 0)
        val detail = screen<CrowdFundingGoodsFragment>()
        waitUntil { detail.binding.tvStatus.text.startsWith("众筹中") }
        return goods.goodsId
    }

    private fun inviteCode(goodsId: String): String {
        var url = ""
        // The direct executor runs the callback on the calling thread. If info is null, url stays
        // empty and the wait below keeps polling.
        InformalApi.queryShareCrowdFunding(goodsId, Executor { it.run() }) { info, _ -> url = info?.url ?: "" }
        waitUntil { url.isNotEmpty() }
        // Throws if the share URL has no inviteCode parameter.
        return Uri.parse(url).getQueryParameter("inviteCode")!!
    }

    /** Opened again, the list opens the begun crowd funding with buying enabled; buying opens its order form. */
    private fun openOrderForm(): CrowdFundingOrderFragment {
        // Requires beginFirst to have run for this user, since the row must now report
        // crowdfundState 1.
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_home).navigate(R.id.navigation_crowd_funding)
        val list = screen<CrowdFundingFragment>().binding.lvCrowdFunding
        assertEquals(1, crowdFundingRow(list).crowdfundState)
        list.performItemClick(null, 0, 0)
        val detail = screen<CrowdFundingGoodsFragment>()
        waitUntil { detail.binding.btnCrowdFundingBuy.isEnabled }
        detail.binding.btnCrowdFundingBuy.performClick()
        return screen<CrowdFundingOrderFragment>()
    }

    /**
     * Walks the latest androidx AlertDialog depth-first and collects every TextView's text. Button
     * labels are included, since Button is a TextView. Returns an empty list when the latest
     * dialog is another type or has no window.
     */
    private fun dialogTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.let { walk(it) }
        return texts
    }

    /** Opens the invite link as the current user and taps the assist button; returns the result text. */
    private fun assist(goodsId: String, code: String): String {
        // Replaces home with an activity opened from a VIEW intent that carries goodsId and the
        // invite code, logged in as a different phone.
        start("13900001402", Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1:7001/share?goodsId=$goodsId&inviteCode=$code")))
        // Advances the main looper by two seconds so that delayed posts on it run before the
        // dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The `in` test matches whole strings only, so this waits for a view whose text is exactly
        // the button label.
        waitUntil { "助力" in dialogTexts() }
        // Returns the first Button, depth-first, whose text equals the label exactly.
        fun find(v: View): Button? = if (v is Button && v.text == "助力") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)!!.performClick()
        var result = ""
        // The bare label itself starts with 助力, so the second condition is needed. It keeps the
        // wait going until the button has gone and a result line is left. For example, 助力成功…
        // qualifies once the plain 助力 entry is no longer shown.
        waitUntil { dialogTexts().firstOrNull { it.startsWith("助力") || it.startsWith("你已") }?.also { result = it } != null && "助力" !in dialogTexts() }
        return result
    }

    @Test
    fun beginShowsInListOnReturnAfterItsImagesTakeTurns() {
        start("13900001401")
        beginFirst()
        // The goods' images take turns a second apart, so the second one is fetched too.
        val detail = screen<CrowdFundingGoodsFragment>()
        // ViewModelProvider keyed on the detail fragment returns the GoodsViewModel that fragment
        // holds, so this is the image URL the screen loaded.
        val second = ViewModelProvider(detail)[GoodsViewModel::class.java].detail.value!!.goods.image2
        // The cache file is named by the MD5 of the URL. The `!!` fails if toMd5 gives null.
        settleUntil { File(home.cacheDir, second.toMd5()!!).exists() }
        // Up to the list asks for it again.
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_home).navigateUp()
        val list = screen<CrowdFundingFragment>().binding.lvCrowdFunding
        // crowdFundingRow is re-read on each poll, so the row seen is the one from the list's
        // reload after navigating up.
        waitUntil { crowdFundingRow(list).crowdfundState == 1 }
        assertEquals(2, crowdFundingRow(list).state)
    }

    @Test
    fun inviteCodeAssistsOnceAndListsTheHelper() {
        start("13900001401")
        val goodsId = beginFirst()
        val code = inviteCode(goodsId)
        // The same user and code are used twice, so the second assist must get the
        // already-assisted reply instead of a second cut in price.
        assertEquals("助力成功，你帮好友砍掉了5.0元！", assist(goodsId, code))
        assertEquals("你已经为好友助力过了。", assist(goodsId, code))

        // Rebuilds home as the first user, because the assists left the assisting user's activity
        // in place.
        start("13900001401")
        // The goods screen counts the one participant.
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_home).navigate(R.id.navigation_crowd_funding)
        val list = screen<CrowdFundingFragment>().binding.lvCrowdFunding
        assertEquals(2, crowdFundingRow(list).crowdfundState)
        list.performItemClick(null, 0, 0)
        val detail = screen<CrowdFundingGoodsFragment>()
        waitUntil { detail.binding.tvStatus.text.endsWith("已有1人参与") }
        // Navigates by the action id, passing the goodsId argument by hand.
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_home)
            .navigate(R.id.btn_assistance_fund, android.os.Bundle().apply { putString("goodsId", goodsId) })
        val fund = screen<AssistanceFundFragment>()
        waitUntil { (fund.binding.lvUsers.adapter?.count ?: 0) == 1 }
        assertEquals("已有1位好友助力", fund.binding.tvUsers.text.toString())
        // The single helper listed is the assisting user from the two assist calls.
        assertEquals("用户1402", (fund.binding.lvUsers.adapter.getItem(0) as app.content.AssistanceFundInfo.User).name)
    }

    @Test
    fun ownInviteCodeIsRefused() {
        start("13900001401")
        val goodsId = beginFirst()
        var state = -1
        // Queries with the user's own invite code. The callback reads element 0, so an empty
        // answer would throw inside it and leave state at -1.
        InformalApi.queryBargaining(inviteCode(goodsId), Executor { it.run() }) { state = it[0].state }
        // state starts at -1, so any answered state ends the wait.
        waitUntil { state >= 0 }
        assertEquals(3, state)
    }

    @Test
    fun theOrderFromItStaysUnpaid() {
        start("13900001403")
        var added = false
        // The form below waits for exactly one address in its spinner, so this user adds that one
        // address before the crowd funding begins.
        apiUserAddressAdd(AddressInfo(0, "张三", "13800000001", 1, "北京市", "北京市", "朝阳区", "建外街道", "1号", false)) { added = true }
        waitUntil { added }
        val goodsId = beginFirst()
        val form = openOrderForm().requireView()
        val specifications = form.findViewById<RadioGroup>(R.id.rg_specifications)
        waitUntil { specifications.childCount > 0 && form.findViewById<Spinner>(R.id.sn_address).adapter?.count == 1 }
        (specifications.getChildAt(0) as RadioButton).performClick()
        // Frames pass, so the address spinner lays out and reports its selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a specification is chosen and the spinner has settled, tapping the payment button
        // should leave exactly one order for this goods, still unpaid.
        form.findViewById<View>(R.id.ib_alipay).performClick()
        val orders = ordersToBePaid()
        assertEquals(listOf(goodsId to false), orders.map { it.goodsId to it.isPaid })
    }

    @Test
    fun leavingTheOrderFormBeforeTheAmountToPayIsAnsweredKeepsTheGoodsScreen() {
        start("13900001404")
        beginFirst()
        // The server holds back the amount to pay until the user has left the order form.
        val asked = AtomicInteger()
        val release = CountDownLatch(1)
        // The handler counts each request, then blocks for up to ten seconds until released, and
        // answers 0.5.
        rule.server.route("informal/crowdFunding/paymentAmount") { asked.incrementAndGet(); release.await(10, TimeUnit.SECONDS); 0.5 }
        openOrderForm()
        // The request must have reached the server before the user leaves, so the answer is sure
        // to arrive late.
        waitUntil { asked.get() > 0 }
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_home).navigateUp()
        screen<CrowdFundingGoodsFragment>()

        // Each answer reaches the main thread through the app's pool; waitUntil runs what it posts.
        val pool = ThreadHelper.EXECUTOR as ThreadPoolExecutor
        // The pool must be idle first so that completedTaskCount is stable when the target is
        // taken.
        waitUntil { pool.activeCount == 0 && pool.queue.isEmpty() }
        // One more completed task is expected per blocked request. For example, 7 completed and 1
        // asked gives a target of 8.
        val handedOn = pool.completedTaskCount + asked.get()
        release.countDown()
        waitUntil { pool.completedTaskCount >= handedOn && pool.activeCount == 0 && pool.queue.isEmpty() }
        // Runs whatever the finished tasks posted to the main thread before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The late answer must not have moved navigation away from the goods screen.
        assertTrue(screen<CrowdFundingGoodsFragment>().isResumed)
    }
}
