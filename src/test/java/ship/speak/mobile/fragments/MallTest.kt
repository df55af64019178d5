/*
 * Drives the mall through HomeActivity's bottom navigation under Robolectric against the
 * ServerRule server, with each test logging in its own phone. The current property always reads
 * the nav host's primary navigation fragment, so list and names look at whichever screen was
 * navigated to last. tab and click follow each action with settleUntil before the next lookup.
 * openRice is the shared path from the mall tab through a category and its goods list into a goods
 * screen. The collection, browsing-record and share tests start from the goods screen it returns.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.content.GoodsInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.settleUntil
import ship.speak.mobile.activities.HomeActivity

/**
 * The mall from its tab: categories, goods lists, a goods, search, collections, browsing records
 * and sharing.
 */
@RunWith(RobolectricTestRunner::class)
class MallTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var home: HomeActivity

    private fun start(phone: String) {
        rule.login(phone)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Both `!!` operators fail if the nav host or its primary navigation fragment is missing.
     */
    private val current: Fragment
        get() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.primaryNavigationFragment!!

    private fun tab(id: Int) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        // The condition is always true, so nothing is waited for beyond settleUntil's own
        // settling.
        settleUntil { true }
    }

    private fun click(list: AdapterView<*>, position: Int) {
        // Picks the on-screen row by its offset from the first visible position. For example,
        // first visible 3 and position 5 gives child 2. If that row isn't laid out, the adapter
        // builds a detached view so that performItemClick still gets a view.
        val view = list.getChildAt(position - list.firstVisiblePosition)
            ?: list.adapter.getView(position, null, list)
        list.performItemClick(view, position, list.adapter.getItemId(position))
        settleUntil { true }
    }

    /**
     * Looks up the view in the current fragment on every call, so after navigation it finds the
     * view on the new screen.
     */
    private fun list(id: Int): AdapterView<*> = current.requireView().findViewById(id)

    private fun names(list: AdapterView<*>) =
        (0 until (list.adapter?.count ?: 0)).map { (list.adapter.getItem(it) as GoodsInfo).name }

    /** Mall tab → the first top category (粮油米面) → 大米 → the goods list → its first goods. */
    private fun openRice(): GoodsFragment {
        tab(R.id.navigation_mall)
        val mall = current as MallFragment
        // The mall holds several child fragments, and only a CategoryFragment with a created view
        // has the grid.
        settleUntil { mall.childFragmentManager.fragments.any { it is CategoryFragment && it.view != null } }
        val category = mall.childFragmentManager.fragments.first { it is CategoryFragment && it.view != null }
        val grid = category.requireView().findViewById<AdapterView<*>>(R.id.gv_category)
        // Waits for exactly two category entries; index 0 is then tapped.
        settleUntil { (grid.adapter?.count ?: 0) == 2 }
        click(grid, 0)
        settleUntil { current is GoodsListFragment && names(list(R.id.gv_goods)).size == 2 }
        assertEquals(listOf("五常有机大米 5kg", "东北珍珠大米 10kg"), names(list(R.id.gv_goods)))
        click(list(R.id.gv_goods), 0)
        val goods = current as GoodsFragment
        // The price text marks the goods detail as loaded before the caller reads other fields.
        settleUntil { goods.view!!.findViewById<TextView>(R.id.tv_present_price).text.toString() == "￥79" }
        return goods
    }

    @Test
    fun categoryLeadsToItsGoodsListAndAGoods() {
        start("13911110001")
        val goods = openRice()
        val view = goods.requireView()
        assertEquals("会员价￥69", view.findViewById<TextView>(R.id.tv_vip_price).text.toString())
    }

    @Test
    fun todaysGoodsAreOpenedFromDiscovery() {
        start("13911110006")
        tab(R.id.navigation_discovery)
        // The discovery tab's root view is itself the AdapterView. Index 5, the last of its six
        // entries, is the one tapped.
        val entries = current.requireView() as AdapterView<*>
        settleUntil { (entries.adapter?.count ?: 0) == 6 }
        click(entries, 5)
        settleUntil { current is GoodsListFragment && names(list(R.id.gv_goods)).size == 3 }
        assertEquals(listOf("五常有机大米 5kg", "东北珍珠大米 10kg", "赣南脐橙 5斤"), names(list(R.id.gv_goods)))
    }

    private fun search(word: String): SearchFragment {
        tab(R.id.navigation_mall)
        // The mall tab is selected first because et_search and btn_search are looked up on that
        // screen.
        current.requireView().findViewById<TextView>(R.id.et_search).text = word
        current.requireView().findViewById<View>(R.id.btn_search).performClick()
        settleUntil { current is SearchFragment }
        return current as SearchFragment
    }

    @Test
    fun searchFindsTheMatchingGoodsOrSaysNone() {
        start("13911110002")
        search("大米")
        settleUntil { names(list(R.id.gv_goods)).size == 2 }
        assertEquals(listOf("五常有机大米 5kg", "东北珍珠大米 10kg"), names(list(R.id.gv_goods)))
        assertEquals(View.GONE, current.requireView().findViewById<View>(R.id.tv_search_no_result).visibility)

        // The second search starts again from the mall tab, not from the first search's results.
        search("咖啡")
        settleUntil { true }
        // Throws if the result list has no adapter, so the empty result must still set one.
        assertEquals(0, list(R.id.gv_goods).adapter.count)
        val noResult = current.requireView().findViewById<TextView>(R.id.tv_search_no_result)
        assertEquals(View.VISIBLE, noResult.visibility)
        assertEquals("没有找到相关商品", noResult.text.toString())
    }

    private fun confirm() {
        // The cast expects an androidx AlertDialog. The platform dialog in the share test would
        // fail it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settleUntil { true }
    }

    @Test
    fun aCollectedGoodsIsInTheCollectionsUntilCleared() {
        start("13911110003")
        openRice().requireView().findViewById<View>(R.id.btn_collect).performClick()
        settleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "收藏成功" }

        tab(R.id.navigation_my)
        current.requireView().findViewById<View>(R.id.btn_collections).performClick()
        settleUntil { current is CollectionListFragment && names(list(R.id.lv_collections)).isNotEmpty() }
        assertEquals(listOf("五常有机大米 5kg"), names(list(R.id.lv_collections)))

        current.requireView().findViewById<View>(R.id.btn_clear).performClick()
        confirm()
        // The toast is waited on first, then the list emptying, because the list may reload after
        // the toast appears.
        settleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "已清空收藏" }
        settleUntil { list(R.id.lv_collections).adapter.count == 0 }
    }

    @Test
    fun anOpenedGoodsIsInTheBrowsingRecords() {
        start("13911110004")
        openRice()
        tab(R.id.navigation_my)
        current.requireView().findViewById<View>(R.id.btn_browsing_records).performClick()
        settleUntil { current is BrowsingRecordListFragment && names(list(R.id.lv_browsing_records)).isNotEmpty() }
        assertEquals(listOf("五常有机大米 5kg"), names(list(R.id.lv_browsing_records)))
    }

    @Test
    fun sharingAGoodsHandsOutAShareIntent() {
        start("13911110005")
        openRice().requireView().findViewById<View>(R.id.btn_share).performClick()
        // The share board (the share SDK's own dialog): its first entry is WeChat.
        settleUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        // The share board is a platform android.app.AlertDialog, which is why its type differs
        // from the confirm dialog.
        val board = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        board.listView.performItemClick(null, 0, 0)
        settleUntil { true }
        // Takes the next activity the application was asked to start, which should be a chooser
        // wrapping the send intent.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("五常有机大米 5kg", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // G1001 is the goods that openRice opens.
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("goodsId=G1001"))
    }
}
