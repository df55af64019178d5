/*
 * Walks the community and content screens of HomeActivity under Robolectric against a fresh seeded
 * server: topics, replies and likes, audio posting, announcements and activities. Each test logs
 * in through start, then moves by tabs and list taps. screen waits until the nav host's newest
 * fragment has the wanted type before its view is read. Rows are tapped by matching the adapter's
 * items rather than their text. Results are checked both on screen and by asking the server
 * through the app's own API calls. Dialogs and toasts are read from ShadowDialog and ShadowToast,
 * and lastToast looks at the latest toast only.
 */
package ship.speak.mobile.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.api.apiContentList
import app.api.apiTopicList
import app.content.ContentInfo
import app.content.ContentReviewInfo
import app.content.TopicInfo
import app.content.TopicReviewInfo
import app.kvstore.ThreadPools
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.wasabeef.richeditor.RichEditor
import net.webStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import ship.speak.mobile.R
import ship.speak.mobile.ServerRule
import ship.speak.mobile.activities.HomeActivity
import ship.speak.mobile.models.UploadViewModel
import ship.speak.mobile.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var home: HomeActivity

    /**
     * Logs in the same phone in every test, then builds HomeActivity with that session.
     */
    private fun start() {
        rule.login("13900001301")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun navController() = Navigation.findNavController(home, R.id.nav_host_fragment_activity_home)

    /** The screen the nav host shows, once it is of type T. */
    private inline fun <reified T : Fragment> screen(): T {
        // Reified so that the is check can test T; the newest fragment in the nav host is taken as
        // the screen shown.
        waitUntil {
            home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
                .childFragmentManager.fragments.lastOrNull() is T
        }
        return home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.fragments.last() as T
    }

    /** Waits for list to hold a row matching, then taps it the way a user would. */
    private fun <E> tapRow(list: AdapterView<*>, matches: (E) -> Boolean) {
        // Stays -1 until a pass finds a match; waitUntil fails after its timeout if none ever
        // appears.
        var position = -1
        waitUntil {
            // No adapter yet means the list hasn't loaded, so the pass returns false.
            val adapter = list.adapter ?: return@waitUntil false
            @Suppress("UNCHECKED_CAST")
            position = (0 until adapter.count).indexOfFirst { matches(adapter.getItem(it) as E) }
            position >= 0
        }
        // Clicked with no row view, only the position and an id of 0.
        list.performItemClick(null, position, 0)
    }

    private fun <E> rows(list: AdapterView<*>): List<E> {
        // A list with no adapter reads as empty rather than failing.
        val adapter = list.adapter ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return (0 until adapter.count).map { adapter.getItem(it) as E }
    }

    /** Discovery tab, then the entry named name. */
    private fun openFromDiscovery(name: String) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_discovery
        val discovery = screen<DiscoveryFragment>()
        // The discovery fragment's root view is itself the list of entries.
        tapRow<app.content.DiscoveryInfo>(discovery.requireView() as AdapterView<*>) { it.name == name }
    }

    /**
     * Returns the page fragment at index, which exists only once the pager has laid it out.
     */
    private fun communityPage(community: CommunityFragment, index: Int): Fragment {
        val pager = community.requireView().findViewById<ViewPager2>(R.id.vp_community)
        pager.currentItem = index
        waitUntil {
            // The pager makes its pages as it is laid out.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            // Pages are found by the tag f plus their index, e.g. f2 for the third page.
            community.childFragmentManager.findFragmentByTag("f$index")?.view != null
        }
        return community.childFragmentManager.findFragmentByTag("f$index")!!
    }

    private fun latestDialog(): AlertDialog {
        // Waits for an AlertDialog that is showing, since it may come up after a network answer.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Matches only the latest toast, unlike a check over every toast shown.
     */
    private fun lastToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    private fun serverTopics(tagId: Int?): List<TopicInfo> {
        var topics: List<TopicInfo>? = null
        // Asks the server directly for the first page of 10, so the result doesn't depend on what
        // a screen shows.
        apiTopicList(tagId, 1, 10) { topics = it.toList() }
        waitUntil { topics != null }
        return topics!!
    }

    private fun fillTopic(page: View, title: String) {
        page.findViewById<EditText>(R.id.et_title).setText(title)
        // The body goes into the rich editor as HTML, and the goods link is left empty.
        page.findViewById<RichEditor>(R.id.re_content).html = "<p>粥里加几粒红枣</p>"
        page.findViewById<EditText>(R.id.et_goods_url).setText("")
    }

    @Test
    fun postTopicInTagShowsInNewestAndTagList() {
        start()
        openFromDiscovery("社区话题")
        val page = communityPage(screen<CommunityFragment>(), 2).requireView()
        val tags = page.findViewById<Spinner>(R.id.sn_tags)
        // Waits for the three tags to load before picking the one at index 1.
        waitUntil { (tags.adapter?.count ?: 0) == 3 }
        tags.setSelection(1)
        fillTopic(page, "周末去爬山")
        page.findViewById<View>(R.id.btn_come_out).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each pass asks the server again until the topic appears. It is then expected under tag
        // id 2 for spinner index 1.
        waitUntil { serverTopics(null).any { it.title == "周末去爬山" } }
        assertEquals(2, serverTopics(null).first { it.title == "周末去爬山" }.tagId)

        // The newest page of the community, opened again, and the tag's own list.
        home.onBackPressed()
        // Opened again so the newest page loads afresh and lists the new topic first.
        openFromDiscovery("社区话题")
        val community = screen<CommunityFragment>()
        val newest = communityPage(community, 0).requireView().findViewById<AdapterView<*>>(R.id.lv_topics)
        waitUntil { rows<TopicInfo>(newest).firstOrNull()?.title == "周末去爬山" }
        val grid = communityPage(community, 1).requireView().findViewById<AdapterView<*>>(R.id.gv_tags)
        // Page 1 holds the tag grid; tapping the tag opens that tag's own topic list.
        tapRow<app.content.TopicTagInfo>(grid) { it.name == "生活日常" }
        val tagList = screen<TopicListFragment>().requireView().findViewById<AdapterView<*>>(R.id.lv_topics)
        waitUntil { rows<TopicInfo>(tagList).map { it.title } == listOf("周末去爬山") }
    }

    @Test
    fun topicWithEmptyTitleIsRefused() {
        start()
        openFromDiscovery("社区话题")
        val page = communityPage(screen<CommunityFragment>(), 2).requireView()
        waitUntil { (page.findViewById<Spinner>(R.id.sn_tags).adapter?.count ?: 0) == 3 }
        // A title made only of spaces is refused before any confirmation dialog.
        fillTopic(page, "  ")
        page.findViewById<View>(R.id.btn_come_out).performClick()
        lastToast("内容不能为空")
        assertNull(ShadowDialog.getLatestDialog())
        // The server still has two topics, so nothing was posted.
        assertEquals(2, serverTopics(null).size)
    }

    @Test
    fun openTopicLikeItAndReplyToReview() {
        start()
        openFromDiscovery("社区话题")
        val newest = communityPage(screen<CommunityFragment>(), 0).requireView().findViewById<AdapterView<*>>(R.id.lv_topics)
        tapRow<TopicInfo>(newest) { it.title == "新米煮粥的小窍门" }
        val topic = screen<TopicFragment>().requireView()
        waitUntil { topic.findViewById<TextView>(R.id.tv_title).text.toString() == "新米煮粥的小窍门" }

        // A like must raise the shown count, to 3 here.
        topic.findViewById<View>(R.id.btn_like).performClick()
        lastToast("点赞成功")
        waitUntil { topic.findViewById<TextView>(R.id.btn_like).text.toString() == "点赞 3" }

        val reviews = topic.findViewById<AdapterView<*>>(R.id.lv_review)
        tapRow<TopicReviewInfo>(reviews) { it.message == "学到了，谢谢分享！" }
        // Tapping a row opens a reply dialog, whose text field is found by walking its view tree.
        val dialog = latestDialog()
        dialog.window!!.decorView.findEditText().setText("我也试试")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        lastToast("评论成功")
        waitUntil {
            // The reply is listed with the message it answers as its replyMessage.
            rows<TopicReviewInfo>(reviews).any { it.message == "我也试试" && it.replyMessage == "学到了，谢谢分享！" }
        }

        // A like that gets no answer shows why.
        val shown = ShadowToast.shownToastCount()
        // With the server stopped the like gets no answer, and a new, non-empty toast is expected.
        rule.server.stop()
        topic.findViewById<View>(R.id.btn_like).performClick()
        waitUntil { ShadowToast.shownToastCount() > shown }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    private fun View.findEditText(): EditText {
        // Searches depth first, and the first EditText found wins. A child subtree with none
        // throws, which runCatching swallows so the search goes on.
        if (this is EditText) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) {
            runCatching { return getChildAt(i).findEditText() }
        }
        throw NoSuchElementException()
    }

    @Test
    fun openContentLikeAndReviewIt() {
        start()
        val grid = screen<HomeFragment>().requireView().findViewById<AdapterView<*>>(R.id.gv_content)
        // Content 1 is expected to start at 5 likes and to show 6 after one like.
        tapRow<ContentInfo>(grid) { it.id == 1 }
        val content = screen<ContentFragment>().requireView()
        waitUntil { content.findViewById<TextView>(R.id.btn_like).text.toString() == "点赞 5" }

        content.findViewById<View>(R.id.btn_like).performClick()
        lastToast("点赞成功")
        waitUntil { content.findViewById<TextView>(R.id.btn_like).text.toString() == "点赞 6" }

        content.findViewById<View>(R.id.btn_review).performClick()
        val review = screen<ContentReviewFragment>().requireView()
        val list = review.findViewById<AdapterView<*>>(R.id.lv_review)
        // The list must show an existing entry before a new one is sent.
        waitUntil { rows<ContentReviewInfo>(list).any { it.message == "米看着真不错" } }
        review.findViewById<EditText>(R.id.et_review).setText("已下单")
        review.findViewById<View>(R.id.btn_send_review).performClick()
        lastToast("评论成功")
        waitUntil { rows<ContentReviewInfo>(list).any { it.message == "已下单" } }
    }

    @Test
    fun postAudioContent() {
        start()
        val comeOut = { home.supportActionBar!!.customView.findViewById<View>(R.id.btn_come_out).performClick() }
        // This first user isn't a verified customer service, so posting is refused with a toast.
        comeOut()
        lastToast(home.getString(R.string.toast_require_customer_service_verify))
        // A verified customer service, without opening My, chooses audio once the start has its profile.
        rule.login("13800000001")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { ThreadPools.isCustomerServiceVerified }
        comeOut()
        // Item 1 of the chooser picks audio.
        latestDialog().listView.performItemClick(null, 1, 0)
        // 3000 bytes counting 0 to 255 and wrapping, compared byte for byte with what the server
        // serves at the end.
        val audio = File(home.cacheDir, "song.mp3").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // Registers a 1000 ms duration with no preparation delay for temp.mp3 in the cache dir, so
        // the shadow MediaPlayer can open that path.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(File(home.cacheDir, "temp.mp3").absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0)
        )
        val fragment = screen<ComeOutAudioFragment>()
        val screen = fragment.requireView()

        // The picker opens on entry; the user picks the file.
        var picked: Intent? = null
        // The audio screen starts a picker for a result when it opens; its intent is read without
        // being removed.
        waitUntil { shadowOf(home).peekNextStartedActivityForResult()?.also { picked = it.intent } != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picked!!.action)
        // The picker answers with the file URI of song.mp3.
        shadowOf(home).receiveResult(picked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(audio)))

        screen.findViewById<EditText>(R.id.et_title).setText("果园的鸟叫")
        screen.findViewById<EditText>(R.id.et_goods).setText("赣南脐橙 5斤")
        screen.findViewById<EditText>(R.id.et_intro).setText("清晨录的")
        screen.findViewById<EditText>(R.id.et_goods_url).setText("")
        // Sending waits until the view model holds the chosen audio.
        waitUntil { ViewModelProvider(fragment)[UploadViewModel::class.java].chosenAudio.value != null }
        screen.findViewById<View>(R.id.btn_come_out).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the app is expected to go back to the home screen.
        screen<HomeFragment>()

        var posted: ContentInfo? = null
        apiContentList(1, 10) { list -> posted = list.firstOrNull { it.title == "果园的鸟叫" } }
        waitUntil { posted != null }
        assertEquals("audio/*", posted!!.contentType)
        // The uploaded file is served at the URL the content names.
        var served: ByteArray? = null
        // The one media URL is fetched and must return the exact bytes written.
        webStream(posted!!.mediaUrls.single()) { stream, _ -> served = stream.readBytes() }
        waitUntil { served != null }
        assertTrue(served!!.contentEquals(audio.readBytes()))
    }

    @Test
    fun readAnnouncement() {
        start()
        openFromDiscovery("公告")
        val list = screen<AnnouncementListFragment>().requireView().findViewById<AdapterView<*>>(R.id.lv_announcements)
        tapRow<app.content.AnnouncementInfo>(list) { it.title == "五一新米节" }
        val announcement = screen<AnnouncementFragment>().requireView()
        assertEquals("五一新米节", announcement.findViewById<TextView>(R.id.tv_title).text.toString())
        // The announcement is expected to show its buy button.
        assertEquals(View.VISIBLE, announcement.findViewById<View>(R.id.btn_buy).visibility)
    }

    @Test
    fun joinActivityFromList() {
        start()
        // The activities link on the home screen opens the activity list.
        home.findViewById<View>(R.id.tv_activitys).performClick()
        val list = screen<ActivityListFragment>().requireView().findViewById<AdapterView<*>>(R.id.lv_activitys)
        tapRow<app.content.ActivityInfo>(list) { it.title == "水果季" }
        // Joining is confirmed, and the activity's goods list opens with subcategoryId 21.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val goods = screen<GoodsListFragment>()
        assertEquals("21", goods.requireArguments().getString("subcategoryId"))
    }
}
