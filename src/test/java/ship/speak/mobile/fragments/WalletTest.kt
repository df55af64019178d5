/*
 * Robolectric tests of the wallet, coupons, VIP purchase, payout accounts and app sharing, each
 * logging in a different phone number so the server data of one test does not show up in another.
 * start(), or login followed by buildActivity, must come first, because every helper reads home.
 * Navigation goes through current, which is the nav host's primary navigation fragment, and view
 * lookups, taps and list reads all go through it. Dialogs are read again each time through the
 * latest shown dialog, so after a new dialog opens, ok() always presses that new one. Some coupons
 * are received through the API before any screen opens, so a test can begin with a coupon already
 * held.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.api.apiCouponList
import app.api.apiCouponReceive
import app.content.CouponInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.ordersToBePaid
import ship.speak.mobile.settleUntil
import ship.speak.mobile.waitUntil

/**
 * The wallet, coupons, VIP and the app's sharing with its payout accounts, from the My tab and
 * the action bar.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var home: HomeActivity

    /**
     * Logs in before building the activity, so the activity starts up with that session.
     */
    private fun start(phone: String) {
        rule.login(phone)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * The primary navigation fragment is the one the nav host currently shows; the !! throws if
     * the host or that fragment is missing.
     */
    private val current: Fragment
        get() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.primaryNavigationFragment!!

    private fun view(id: Int): View = current.requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun list(id: Int) = view(id) as AdapterView<*>

    /**
     * Returns -1 while no adapter is set, which keeps an unloaded list apart from one that has
     * loaded with zero rows.
     */
    private fun count(id: Int) = list(id).adapter?.count ?: -1

    private fun tap(id: Int) {
        view(id).performClick()
        // The condition is already true, so this call is there only for what settleUntil does
        // besides checking it.
        settleUntil { true }
    }

    /**
     * Selects the My tab, waits until its fragment is current, and then taps the given button on
     * it.
     */
    private fun my(button: Int) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        settleUntil { current is MyFragment }
        tap(button)
    }

    private fun toast(text: String) = settleUntil { ShadowToast.showedToast(text) }

    /**
     * Looks up the latest dialog on every read, so a dialog that opens after another one replaces
     * it here.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun ok() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settleUntil { true }
    }

    /**
     * Collects matches depth-first: the view itself first, then each child's subtree in child
     * order. For example, a form holding two EditTexts followed by a nested layout with one
     * EditText yields them in that order, and fillAccount relies on this order for fields 0 to 2.
     */
    private fun <T : View> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * getChildAt counts only the laid-out rows, so the position is shifted by the first visible
     * one (position 5 with row 3 first visible is child 2). If that row is not laid out, a new
     * unattached view is built from the adapter instead.
     */
    private fun row(list: AdapterView<*>, position: Int): View =
        list.getChildAt(position - list.firstVisiblePosition) ?: list.adapter.getView(position, null, list as ViewGroup)

    /**
     * Fetches the full coupon list once and waits until it is non-empty. It then receives each
     * named coupon in turn and waits for each reply before asking for the next. first throws if a
     * name is not in the list.
     */
    private fun receive(vararg names: String) {
        var coupons: Array<CouponInfo> = arrayOf()
        apiCouponList { coupons = it }
        waitUntil { coupons.isNotEmpty() }
        for (name in names) {
            var done = false
            apiCouponReceive(coupons.first { it.name == name }.id) { done = true }
            waitUntil { done }
        }
    }

    /**
     * Yields an empty list while the adapter is missing, because count gives -1 and 0 until -1 is
     * empty.
     */
    private fun coupons(id: Int) = (0 until count(id)).map { (list(id).adapter.getItem(it) as CouponInfo).name }

    @Test
    fun theWalletShowsTheServersMoneyAndCredit() {
        rule.login("13933330001")
        // The amounts are set after login but before the activity is built, so the wallet loads
        // them. The assertions expect 12.5 to show as it is and 300.7 to show as 300.
        rule.server.setCurrency("13933330001", 12.5, 300.7)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        my(R.id.btn_wallet)
        settleUntil { current is WalletFragment && text(R.id.tv_money) == "余额：12.5元" }
        assertEquals("积分：300", text(R.id.tv_credit))
        // For this user the income entry stays hidden, whereas the channel user's test below
        // expects it visible.
        assertEquals(View.GONE, view(R.id.tv_income).visibility)
        // Every coupon is offered but none received yet, so none is usable.
        settleUntil { count(R.id.lv_coupons) == 0 }
    }

    @Test
    fun aChannelUserReachesTheIncomeDetailFromTheWallet() {
        start("13800000003")
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        // Waiting for the profile name as well makes sure the user's data has loaded before the
        // wallet opens.
        settleUntil { current is MyFragment && text(R.id.tv_name) == "春风渠道" }
        tap(R.id.btn_wallet)
        settleUntil { current is WalletFragment }
        assertEquals(View.VISIBLE, view(R.id.tv_income).visibility)
        tap(R.id.tv_income)
        settleUntil { current is IncomeDetailFragment }
    }

    @Test
    fun aCouponReceivedFromTheMessageScreenIsUsableInTheWallet() {
        start("13933330002")
        home.findViewById<View>(R.id.iv_message).performClick()
        settleUntil { current is MessageFragment }
        // Switches the message pager to its second page, where the coupon list fragment is
        // expected.
        current.requireView().findViewById<ViewPager2>(R.id.vp_message).currentItem = 1
        lateinit var page: CouponListFragment
        val offered = { page.requireView().findViewById<AdapterView<*>>(R.id.lv_coupons) }
        settleUntil {
            // Returning false keeps the wait going until a coupon page with a view exists and
            // lists 4 offered coupons.
            page = current.childFragmentManager.fragments.firstOrNull { it is CouponListFragment && it.view != null }
                    as CouponListFragment? ?: return@settleUntil false
            (offered().adapter?.count ?: 0) == 4
        }
        assertEquals("新人满50减10", (offered().adapter.getItem(0) as CouponInfo).name)
        // Clicks row 0 with position 0 and id 0; the confirmation that follows is accepted by
        // ok().
        offered().performItemClick(row(offered(), 0), 0, 0)
        settleUntil { true }
        ok()
        toast("领取成功")
        // A received coupon leaves the offered list, so the count drops from 4 to 3.
        settleUntil { offered().adapter.count == 3 }

        my(R.id.btn_wallet)
        settleUntil { current is WalletFragment && coupons(R.id.lv_coupons) == listOf("新人满50减10") }
    }

    @Test
    fun twoVipCouponsAreMergedIntoOne() {
        rule.login("13933330003")
        receive("会员抵扣券5元", "会员抵扣券8元")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The server holds back the VIP options until the screen is open, and they arrive just
        // as merging is pressed.
        synchronized(rule.server) {
            my(R.id.btn_open_vip)
            settleUntil { current is VipFragment }
        }
        // Gives the replies that were held back half a second before merging is pressed.
        Thread.sleep(500)
        home.findViewById<View>(R.id.btn_merge_coupons).performClick()
        settleUntil { current is MergeCouponFragment && count(R.id.lv_coupons) == 2 }
        (row(list(R.id.lv_coupons), 0) as CheckBox).performClick()
        tap(R.id.btn_merge_now)
        toast("请至少选择两张优惠券")
        (row(list(R.id.lv_coupons), 1) as CheckBox).performClick()
        tap(R.id.btn_merge_now)
        toast("合并成功")
        // The merged coupon carries the sum of the two received ones: 5 + 8 gives 13.0.
        settleUntil { coupons(R.id.lv_coupons) == listOf("合并券13.0元") }
    }

    @Test
    fun vipListsItsEquitiesAndItsOrderStaysUnpaid() {
        start("13933330004")
        my(R.id.btn_open_vip)
        settleUntil { current is VipFragment && count(R.id.lv_intro) == 3 }
        // The equity radio buttons are collected in layout order; the first one is expected to be
        // checked by default.
        val equities = views(view(R.id.rg_equity), RadioButton::class.java)
        assertEquals(listOf(true, false), equities.map { it.isChecked })
        // Compares only the text after the last tab in each button label; a label with no tab is
        // compared whole.
        assertEquals(listOf("月度会员", "年度会员"), equities.map { it.text.toString().substringAfterLast('\t') })
        assertEquals("会员价购物", list(R.id.lv_intro).adapter.getItem(0))

        tap(R.id.btn_buy_now)
        settleUntil { current is VipOrderFragment }
        assertEquals("月度会员", text(R.id.tv_order_info))
        assertEquals("合计：15.00元", text(R.id.tv_order_price))
        tap(R.id.ib_alipay)
        toast("未支付")
        // Expects exactly one pending order, for goods id "1", still unpaid.
        assertEquals(listOf("1" to false), ordersToBePaid().map { it.goodsId to it.isPaid })
    }

    /**
     * Picks the WeChat option, fills the name, the account and the confirmation field with sure,
     * and then confirms. An empty sure makes the form incomplete.
     */
    private fun fillAccount(sure: String) {
        val fields = views(dialog.window!!.decorView, EditText::class.java)
        views(dialog.window!!.decorView, RadioButton::class.java).first { it.text == "微信" }.performClick()
        fields[0].setText("张三")
        fields[1].setText("zhangsan01")
        fields[2].setText(sure)
        ok()
    }

    @Test
    fun aPayoutAccountIsAddedAppliedForAndDeleted() {
        start("13933330005")
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        settleUntil { current is MyFragment }
        home.findViewById<View>(R.id.btn_share_app).performClick()
        settleUntil { current is ShareAppFragment }
        tap(R.id.btn_reward_detail)
        settleUntil { current is RewardDetailFragment && text(R.id.tv_invited_count) == "已邀请0人" }
        tap(R.id.btn_reward_money_apply)
        // With no account yet the screen opens the new account dialog by itself.
        settleUntil { current is RewardMoneyApplyFragment && ShadowDialog.getLatestDialog()?.isShowing == true }
        // An empty confirmation is refused with a toast, and no account gets added.
        fillAccount("")
        toast("请填写完整的收款信息")
        assertEquals(0, count(R.id.lv_account))

        tap(R.id.btn_new_money_account)
        fillAccount("zhangsan01")
        settleUntil { count(R.id.lv_account) == 1 }
        assertEquals("微信： zhangsan01， 张三", list(R.id.lv_account).adapter.getItem(0))

        // The adapter is kept so that a reload can be detected by the list getting a different
        // adapter object.
        val before = list(R.id.lv_account).adapter
        list(R.id.lv_account).performItemClick(row(list(R.id.lv_account), 0), 0, 0)
        settleUntil { true }
        // Two dialogs follow the click one after the other, and each ok() presses the newest one.
        ok()
        ok()
        // A success reloads the list; a failure would only toast.
        settleUntil { list(R.id.lv_account).adapter !== before }

        val accounts = list(R.id.lv_account)
        // Calls the long-click listener directly, because performItemClick only triggers the click
        // listener; ok() then confirms the deletion.
        accounts.onItemLongClickListener.onItemLongClick(accounts, row(accounts, 0), 0, 0)
        settleUntil { true }
        ok()
        settleUntil { count(R.id.lv_account) == 0 }
    }

    @Test
    fun sharingTheAppHandsOutAShareIntent() {
        start("13933330006")
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        settleUntil { current is MyFragment }
        home.findViewById<View>(R.id.btn_share_app).performClick()
        settleUntil { current is ShareAppFragment }
        tap(R.id.btn_share_to_weixin)
        var chooser: Intent? = null
        // The also keeps the intent that was taken, because a second read of nextStartedActivity
        // would not return it again.
        settleUntil { shadowOf(home).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("邀请你一起来逛逛", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the description followed by the link, so the check only needs the sharing
        // code parameter to appear somewhere in it.
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("sharingCode="))
    }
}
