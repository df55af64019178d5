/*
 * Exercises buying end to end through HomeActivity's navigation graph under Robolectric, against a
 * fresh seeded server per test. Data a test needs but doesn't test, such as addresses, coupons,
 * unpaid orders or a paid mark, is set up through the app's API calls or the server before start
 * builds HomeActivity. The helpers then act on whatever fragment the nav host shows as its primary
 * navigation fragment, looked up again on each call. settleUntil advances the looper in 20 ms
 * frames so lists lay out and network answers land. Toasts are checked with
 * ShadowToast.showedToast, which matches any toast shown so far in the test.
 */
package ship.speak.mobile.fragments

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.apiCouponList
import app.api.apiCouponReceive
import app.api.apiOrderAdd
import app.api.apiUserAddressAdd
import app.content.AddressInfo
import app.content.OrderInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.settleUntil
import ship.speak.mobile.waitUntil
import ship.speak.widget.BadgeTextButton

/**
 * Buying, from My and the Mall tab: addresses, the order form, payment (which stays unpaid), the
 * order list, its detail and refunds.
 */
@RunWith(RobolectricTestRunner::class)
class BuyingTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Set only by start, after the test has logged in and set up its data.
     */
    private lateinit var home: HomeActivity

    private fun start() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * The shown destination fragment, looked up on each read since navigating replaces it; throws
     * if the nav host has none yet.
     */
    private val current: Fragment
        get() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.primaryNavigationFragment!!

    private fun view(id: Int): View = current.requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * settleUntil with a condition that is already true just runs two 20 ms looper frames after
     * the click.
     */
    private fun tap(id: Int) {
        view(id).performClick()
        settleUntil { true }
    }

    /**
     * Switches to the My tab and waits for MyFragment before tapping, since the tap looks the
     * button up in the current fragment.
     */
    private fun my(button: Int) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        settleUntil { current is MyFragment }
        tap(button)
    }

    private fun toast(text: String) = settleUntil { ShadowToast.showedToast(text) }

    /**
     * A laid-out row is the child at the position minus the first visible one, e.g. position 5
     * with 3 first visible is child 2. A row that isn't laid out is built by the adapter instead.
     */
    private fun row(list: AdapterView<*>, position: Int): View =
        list.getChildAt(position - list.firstVisiblePosition) ?: list.adapter.getView(position, null, list)

    private fun click(list: AdapterView<*>, position: Int) {
        list.performItemClick(row(list, position), position, list.adapter.getItemId(position))
        settleUntil { true }
    }

    /** The order list, once it shows its one order. */
    private fun theOneOrderList(): AdapterView<*> {
        // A function, not a view, so each check reads the list of the fragment shown at that
        // moment.
        val list = { view(R.id.lv_order) as AdapterView<*> }
        settleUntil { current is OrderListFragment && (list().adapter?.count ?: 0) == 1 }
        return list()
    }

    private fun address(name: String, phone: String) {
        var done = false
        // Added through the API rather than the editor, and waited on, so the address exists
        // before the screens load.
        apiUserAddressAdd(AddressInfo(0, name, phone, 1, "北京市", "北京市", "朝阳区", "建外街道", "1号", false)) { done = true }
        waitUntil { done }
    }

    /** An unpaid order of G1001 by the API, as the order form sends it; returns its serial. */
    private fun order(payway: String): String {
        val draft = OrderInfo.Draft("五常有机大米 5kgX1", 79f, 1, 1, 0, "G1001", 1, 0, 0, payway, "", 0, null)
        var done = false
        apiOrderAdd(draft) { _, _, _ -> done = true }
        waitUntil { done }
        // The serial returned is the one held by the draft that was sent.
        return draft.serial
    }

    private fun names(): List<String> {
        val list = view(R.id.lv_address) as AdapterView<*>
        // Real names in adapter order; empty while the list has no adapter.
        return (0 until (list.adapter?.count ?: 0)).map { (list.adapter.getItem(it) as AddressInfo).realname }
    }

    /**
     * Only the name and phone are typed; every other field keeps what the editor already shows.
     */
    private fun fill(name: String, phone: String) {
        (view(R.id.et_realname) as EditText).setText(name)
        (view(R.id.et_phone) as EditText).setText(phone)
        tap(R.id.btn_submit)
    }

    @Test
    fun anAddressIsAddedThroughItsEditorWithNameAndPhoneChecked() {
        rule.login("13922220001")
        start()
        my(R.id.btn_address)
        tap(R.id.btn_add_address)
        // Waits for the province spinner's adapter so the form is loaded before it is submitted.
        settleUntil { current is EditAddressFragment && (view(R.id.sn_province) as AdapterView<*>).adapter != null }
        // Each bad submit must leave the editor with a toast: first for an empty name, then for a
        // five-digit phone.
        fill("", "13800000000")
        toast("请填写真实姓名和手机号")
        fill("张三", "12345")
        toast("手机号格式不正确")
        (view(R.id.et_detail_address) as EditText).setText("建国路1号")
        fill("张三", "13800000000")
        settleUntil { current is AddressFragment && names() == listOf("张三") }
        val row = (view(R.id.lv_address) as AdapterView<*>).adapter.getItem(0) as AddressInfo
        // No province was picked, so the address is expected to carry the spinner's initial
        // selection.
        assertEquals("北京市", row.province)
        assertEquals("建国路1号", row.detail)
    }

    private fun menu(position: Int, item: Int) {
        // Tapping an address row opens its popup menu; the item is then run by id on the latest
        // one.
        click(view(R.id.lv_address) as AdapterView<*>, position)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        settleUntil { true }
    }

    @Test
    fun anAddressIsMadeDefaultAnotherEditedThenDeleted() {
        rule.login("13922220002")
        address("张三", "13800000001")
        address("李四", "13800000002")
        start()
        my(R.id.btn_address)
        settleUntil { names() == listOf("张三", "李四") }

        // The second address becomes default while staying second in the list.
        menu(1, R.id.menu_set_default)
        toast("已设为默认地址")
        settleUntil {
            val list = view(R.id.lv_address) as AdapterView<*>
            (list.adapter.getItem(1) as AddressInfo).isDefault
        }

        menu(0, R.id.btn_edit_address)
        // The editor must open filled with the first address before it is changed.
        settleUntil { current is EditAddressFragment && text(R.id.et_realname) == "张三" }
        fill("张三丰", "13800000001")
        settleUntil { current is AddressFragment && names() == listOf("张三丰", "李四") }

        // Deleting asks for confirmation, and its positive button is pressed next.
        menu(0, R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settleUntil { names() == listOf("李四") }
    }

    @Test
    fun anOrderOfTwoOfTheChosenSpecificationWithACouponIsPlacedAndStaysUnpaid() {
        rule.login("13922220003")
        address("张三", "13800000001")
        // The coupon is received through the API first so that the order form has one to offer.
        var coupons: Array<app.content.CouponInfo> = arrayOf()
        apiCouponList { coupons = it }
        waitUntil { coupons.isNotEmpty() }
        var received = false
        apiCouponReceive(coupons.first { it.name == "新人满50减10" }.id) { received = true }
        waitUntil { received }
        start()

        // Mall tab → 粮油米面 → 大米 → its first goods → buy → the second specification, 家庭装.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mall
        // The Mall tab may hold several category fragments; the one with a view is the page on
        // screen.
        settleUntil { (current as? MallFragment)?.childFragmentManager?.fragments?.any { it is CategoryFragment && it.view != null } == true }
        val category = current.childFragmentManager.fragments.first { it is CategoryFragment && it.view != null }
        val grid = category.requireView().findViewById<AdapterView<*>>(R.id.gv_category)
        settleUntil { (grid.adapter?.count ?: 0) == 2 }
        // Picks the first of the two categories, then the first goods in its list.
        click(grid, 0)
        settleUntil { current is GoodsListFragment && ((view(R.id.gv_goods) as AdapterView<*>).adapter?.count ?: 0) == 2 }
        click(view(R.id.gv_goods) as AdapterView<*>, 0)
        settleUntil { current is GoodsFragment && text(R.id.tv_present_price) == "￥79" }
        tap(R.id.btn_buy)
        // The home screen's daily activity pop-up may come up meanwhile: the specifications are the list.
        settleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)
        // Picking item 1 of the dialog list chooses the second specification, whose id is checked
        // as 2 at the end.
        settleUntil { current is GoodsOrderFragment }
        // The order form hides the tabs.
        assertEquals(View.GONE, home.findViewById<View>(R.id.nav_view).visibility)

        // One press of plus raises the quantity from 1 to 2.
        view(R.id.en_order_count).findViewById<View>(ship.speak.widget.R.id.ib_plus).performClick()
        // 2 × 150.10 − 10 with the coupon.
        settleUntil { text(R.id.tv_order_price) == "合计：290.20元" && view(R.id.sn_coupon).visibility == View.VISIBLE }
        // Payment is expected to end with the unpaid toast, leaving the order unpaid.
        tap(R.id.ib_alipay)
        toast("未支付")
        // Back on the goods screen, the tabs show again.
        home.onBackPressed()
        settleUntil { current is GoodsFragment }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.nav_view).visibility)

        // My counts the order to be paid, with the tabs shown.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my
        // The badge must count the one unpaid order as 1.
        settleUntil { current is MyFragment && (view(R.id.btn_to_be_paid) as BadgeTextButton).labelText == "1" }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.nav_view).visibility)
        tap(R.id.btn_to_be_paid)
        val order = theOneOrderList().adapter.getItem(0) as OrderInfo
        // 290.2 is 2 × 150.10 − 10, compared with a 0.001 tolerance for float rounding.
        assertEquals(290.2f, order.amount, 0.001f)
        assertEquals(2, order.specificationId)
        assertEquals(2, order.quantity)
        assertTrue(order.couponId > 0)
        assertEquals(false, order.isPaid)
    }

    @Test
    fun anUnpaidOrderIsListedToBePaidAndShowsItsDetail() {
        rule.login("13922220004")
        val serial = order("alipay")
        start()
        my(R.id.btn_to_be_paid)
        click(theOneOrderList(), 0)
        // The one order made by the helper at 79 shows as 79.0 in the detail.
        settleUntil { current is OrderDetailFragment && text(R.id.tv_order_amount) == "订单金额：79.0元" }
        assertEquals("订单编号：$serial", text(R.id.tv_order_serial))
        assertEquals("支付方式：支付宝支付 （未支付）", text(R.id.tv_payway))
    }

    @Test
    fun payingFromTheListWithWechatFindsNoWechatAndStaysUnpaid() {
        rule.login("13922220005")
        order("wechat")
        start()
        my(R.id.btn_to_be_paid)
        // The row's own pay button is pressed, not the row, so the pay screen opens.
        row(theOneOrderList(), 0).findViewById<View>(R.id.btn_pay_now).performClick()
        settleUntil { current is PayFragment && text(R.id.tv_payway) == "支付方式：微信支付 （未支付）" }
        tap(R.id.btn_pay_now)
        toast("未支付")
        // With no WeChat found, the screen is expected to stay on PayFragment after the unpaid
        // toast.
        assertTrue(current is PayFragment)
    }

    @Test
    fun aRefundNeedsAReasonAndIsSentWithOne() {
        rule.login("13922220006")
        val serial = order("alipay")
        // Marked paid on the server so that the order offers a refund.
        rule.server.markPaid(serial)
        start()
        my(R.id.btn_all_orders)
        row(theOneOrderList(), 0).findViewById<View>(R.id.btn_refund).performClick()
        // The refund form opens with the order's amount filled in as 79.0.
        settleUntil { current is RefundOrderFragment && text(R.id.et_order_amount) == "79.0" }

        // Pressed with no reason given, so the form refuses it.
        tap(R.id.btn_refund_now)
        toast("请填写退款原因和退款金额")
        (view(R.id.et_order_reason) as EditText).setText("不想要了")
        // An amount that is not a plain number is refused the same way.
        (view(R.id.et_order_amount) as EditText).setText("79,0")
        // Clears earlier toasts, since showedToast would otherwise match the first refusal again.
        ShadowToast.reset()
        tap(R.id.btn_refund_now)
        toast("请填写退款原因和退款金额")
        (view(R.id.et_order_amount) as EditText).setText("79.0")
        tap(R.id.btn_refund_now)
        // With a reason and a plain number the request is sent, and the app goes back to the order
        // list.
        toast("退款申请已提交")
        settleUntil { current is OrderListFragment }
        val list = { view(R.id.lv_order) as AdapterView<*> }
        // The order is expected to stay in the list with refundStatus 0.
        settleUntil { (list().adapter?.count ?: 0) == 1 && (list().adapter.getItem(0) as OrderInfo).refundStatus == 0 }
    }
}
