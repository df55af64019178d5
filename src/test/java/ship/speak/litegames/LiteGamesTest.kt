/*
 * Each test drives an activity through GameDriver against ServerRule's server, then checks what
 * the game spoke or showed. Gesture games go through play, which waits for the speech engine;
 * screens that start no speech, or start another activity first, use open. Credit, prop counts and
 * ranking rows are set or read through the app's api functions, so a screen's outcome is checked
 * against the server as well as against its own text.
 */
package ship.speak.litegames

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.apiLitegameRankingUpload
import app.api.apiUserCurrency
import app.content.RankingInfo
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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import ship.speak.litegames.GameDriver.Companion.DOWN
import ship.speak.litegames.GameDriver.Companion.PHONE
import ship.speak.litegames.GameDriver.Companion.RIGHT
import ship.speak.litegames.GameDriver.Companion.UP
import ship.speak.mobile.R as MobileR
import ship.speak.mobile.ServerRule
import ship.speak.mobile.ordersToBePaid
import ship.speak.mobile.waitUntil

/**
 * Knowledge Manor, the Jubilant game, the prop store, the rankings, the settings and the two
 * newer gesture games, each opened from its entertainment button.
 */
@RunWith(RobolectricTestRunner::class)
class LiteGamesTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh driver whose
     * logged-in flag starts false.
     */
    private val game = GameDriver(rule)

    @Test
    fun knowledgeManorQuestionAnsweredRightThenWrong() = with(game) {
        val manor = play(MobileR.id.ib_lite_game_knowledge_manor, KnowledgeManorActivity::class.java)
        manor.findViewById<View>(R.id.ib_knowledge_manor_addition_and_subtraction).performClick()
        idle()
        val question = manor.findViewById<TextView>(R.id.tv_question)
        val options = manor.findViewById<AdapterView<*>>(R.id.gv_options)
        // The first pass picks an option equal to the answer and the second any option that
        // differs, so the verdicts are expected in that order.
        for ((right, said) in listOf(true to "回答正确！", false to "回答错误。")) {
            advanceUntil { question.text.endsWith("等于 ？") }
            // Only the first three space-separated words are taken. For example, "7 加 5 等于 ？"
            // gives 12, and any other sign in place of 加 gives 2.
            val (a, sign, b) = question.text.split(" ")
            val answer = if (sign == "加") a.toInt() + b.toInt() else a.toInt() - b.toInt()
            // Items are compared with an Int, so only an Int item can equal the answer; first
            // throws if no option fits.
            val index = (0 until options.adapter.count).first { (options.adapter.getItem(it) == answer) == right }
            options.performItemClick(null, index, 0)
            // Checked without idling the looper, so the click must show and speak the verdict at
            // once.
            assertEquals(said, question.text.toString())
            assertEquals(said, spoken())
        }
    }

    @Test
    fun knowledgeManorKeyboardAnswerRetypedDuringThePauseScoresOnce() = with(game) {
        val manor = play(MobileR.id.ib_lite_game_knowledge_manor, KnowledgeManorActivity::class.java)
        // The first line of words.txt is dropped. Each other line is split on a tab into pinyin
        // and explanation and keyed by the prompt the game shows, so a question's text looks up
        // its answer. A line with fewer than two fields throws.
        val pinyin = manor.assets.open("knowledge-manor/words.txt").reader().readLines().drop(1)
            .associate { it.split("\t").let { (pinyin, explain) -> "请输入“$explain”的拼音" to pinyin } }
        manor.findViewById<View>(R.id.ib_knowledge_manor_keyboard).performClick()
        idle()
        // The number of questions is read from the spoken introduction, the digits inside 共…道题.
        val count = Regex("共(\\d+)道题").find(spoken())!!.groupValues[1].toInt()
        val question = manor.findViewById<TextView>(R.id.tv_question)
        val input = manor.findViewById<EditText>(R.id.et_keyboard)
        repeat(count) {
            advanceUntil { question.text.startsWith("请输入") }
            val answer = pinyin.getValue(question.text.toString())
            // Setting the text is enough to answer: the verdict is checked right after, with no
            // idling.
            input.setText(answer)
            assertEquals("回答正确！", question.text.toString())
            // A letter deleted and typed again while the next question is awaited.
            input.setText(answer.dropLast(1))
            // The retyped answer must not score a second time, which the coin total below depends
            // on.
            input.setText(answer)
        }
        // The result comes once the last answer's pause, at most 5 s, is over.
        advance(6000)
        // Three coins per question: with 10 questions the upload must hold exactly 30, and a
        // retyped answer that scored again would raise it.
        assertEquals(3 * count, uploaded("knowledge-manor-4").coin)
    }

    @Test
    fun jubilantRoundIsLostWithoutDodgingAndASmashNeedsAGoldenEgg() = with(game) {
        // The menu is opened with open. The fight it starts is built with startedBy and then
        // passed to playing, so the driver's view and speech engine are the fight's.
        val jubilant = open(MobileR.id.ib_lite_game_jubilant, JubilantActivity::class.java)
        jubilant.findViewById<View>(R.id.ib_jubilant_start).performClick()
        playing(startedBy(shadowOf(jubilant).nextStartedActivity, JubilantPlayingActivity::class.java))
        slide(RIGHT)
        advanceUntil { spoken() == "你被年兽打倒了，挑战失败。" }
        // The loss must follow at least one reported hit that left 300 blood.
        assertTrue(spokenList().contains("你被年兽击中了，剩余血量300。"))

        jubilant.findViewById<View>(R.id.ib_jubilant_smash).performClick()
        jubilant.findViewById<View>(R.id.btn_jubilant_smash_golden_egg).performClick()
        val help = jubilant.findViewById<TextView>(R.id.tv_help)
        waitUntil { help.text == "你还没有金蛋，先去合成金蛋吧。" }
    }

    @Test
    fun jubilantShotWhoseReportFailsWhilePausedIsReportedAfterTheListIsLoadedAgain() = with(game) {
        val jubilant = open(MobileR.id.ib_lite_game_jubilant, JubilantActivity::class.java)
        jubilant.findViewById<View>(R.id.ib_jubilant_start).performClick()
        // Built here rather than with startedBy so that the controller is kept for the pause and
        // resume calls below.
        val fight = Robolectric.buildActivity(JubilantPlayingActivity::class.java, shadowOf(jubilant).nextStartedActivity).setup()
        playing(fight.get())
        slide(RIGHT)
        advanceUntil { spoken().startsWith("年兽从") }
        slide(DOWN)
        // DOWN moves through the props; 鞭炮 with 5 held is selected, and the tap below uses it.
        assertEquals("鞭炮5", spoken())
        tap()
        // The network is down while the game is paused, so the report of the shot fails.
        rule.server.stop()
        fight.pause()
        rule.server.start()
        // The driver is already logged in from open, so buy only sets 60 credit and buys prop 41
        // while the fight is paused.
        buy(41, 60.0)
        fight.resume()
        // The list loaded again holds the 烟花 bought meanwhile, and 鞭炮 less the shot not reported.
        waitUntil { slide(DOWN); spoken() == "烟花5" }
        // Each try steps UP to 鞭炮 and then DOWN again, until the reloaded count of 4 is shown.
        waitUntil { slide(UP); (spoken() == "鞭炮4").also { slide(DOWN) } }
        fight.pause()
        // The server must come to hold 4 of prop 40: the 5 shown at first, less the one shot.
        waitUntil { held("jubilant", 40) == 4 }
    }

    @Test
    fun propStoreSellsForCreditAndRefusesWithout() = with(game) {
        val store = open(MobileR.id.ib_lite_game_prop_store, PropStoreActivity::class.java)
        val props = store.findViewById<AdapterView<*>>(R.id.lv_props)
        val credit = store.findViewById<TextView>(R.id.tv_current_credit)
        waitUntil { props.adapter != null && credit.text == "当前积分：0" }

        // With 0 credit, the purchase must be refused with a toast.
        buy(props, 1)
        waitUntil { ShadowToast.getTextOfLatestToast() == "积分不足" }
        rule.server.setCredit(PHONE, 100.0)
        buy(props, 1)
        waitUntil { ShadowToast.getTextOfLatestToast() == "购买成功" }
        // The credit falls from 100 to 20, so the prop in row 1 costs 80 and is counted as prop 13
        // of mushroom-world.
        waitUntil { credit.text == "当前积分：20" }
        assertEquals(1, held("mushroom-world", 13))
    }

    @Test
    fun aCreditPackIsOrderedAsCreditAndLeavesTheCreditUnchangedWhileUnpaid() = with(game) {
        val store = open(MobileR.id.ib_lite_game_prop_store, PropStoreActivity::class.java)
        store.findViewById<View>(R.id.tv_credit_generic).performClick()
        // Exactly one unpaid order must exist, with type 2 and extra2 400; the credit stays at 0
        // while it is unpaid.
        val orders = ordersToBePaid()
        assertEquals(listOf(Triple(2, 400, false)), orders.map { Triple(it.type, it.extra2, it.isPaid) })
        var credit = -1f
        // credit stays -1 until the callback sets it.
        apiUserCurrency { credit = it.credit }
        waitUntil { credit >= 0 }
        assertEquals(0f, credit)
    }

    @Test
    fun rankingListsByCoinAndByChapter() = with(game) {
        // The other player uploads chapter 1 with 50 coins and PHONE uploads chapter 3 with 10
        // coins, so each ordering puts a different player first.
        for ((phone, chapter, coin) in listOf(Triple("13800000009", 1, 50), Triple(PHONE, 3, 10))) {
            rule.login(phone)
            var done = false
            apiLitegameRankingUpload("mushroom-world", chapter, coin) { done = true }
            waitUntil { done }
        }
        val ranking = open(MobileR.id.ib_lite_game_ranking_list, RankingListActivity::class.java)
        val list = ranking.findViewById<AdapterView<*>>(R.id.lv_ranking)
        val self = ranking.findViewById<TextView>(R.id.tv_self_ranking)
        // The uid of the list's top row, or null while no adapter is set.
        val first = { (list.adapter?.getItem(0) as RankingInfo?)?.uid }
        waitUntil { first() == rule.server.userId("13800000009") }
        // By coin, 50 beats 10, so PHONE ranks second.
        assertEquals("我的排名：第2名，第3关，10金币", self.text.toString())

        // Checking the chapter button orders the list by chapter, where 3 beats 1 and PHONE comes
        // first.
        ranking.findViewById<RadioButton>(R.id.rb_chapter_ranking).isChecked = true
        waitUntil { first() == rule.server.userId(PHONE) }
        assertEquals("我的排名：第1名，第3关，10金币", self.text.toString())
    }

    @Test
    fun ttsEngineSettingIsKeptAndReadByAGame() = with(game) {
        val settings = open(MobileR.id.ib_lite_game_settings, SettingsActivity::class.java)
        settings.findViewById<Spinner>(R.id.sn_tts_engine).setSelection(1)
        // Gives the main looper time to handle the selection before the activity finishes.
        advance(100)
        settings.finish()
        val again = open(MobileR.id.ib_lite_game_settings, SettingsActivity::class.java)
        assertEquals(1, again.findViewById<Spinner>(R.id.sn_tts_engine).selectedItemPosition)

        // Opened rather than played, because play waits for a TextToSpeech instance, which must
        // not be created with entry 1 chosen.
        val hand = open(MobileR.id.ib_lite_game_crippled_hand, CrippledHandActivity::class.java)
        val text = hand.findViewById<PrettyTextView>(R.id.ptv_main)
        waitUntil { text.text.isNotEmpty() }
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
    }

    @Test
    fun fishingRoundReelsInAFish() = with(game) {
        play(MobileR.id.ib_lite_game_fishing, FishingActivity::class.java)
        slide(DOWN)
        slide(RIGHT)
        slide(RIGHT)
        advanceUntil { spoken() == "鱼上钩了，快收竿！" }
        // slide idles the main looper, so the result of reeling in is already spoken when it is
        // checked.
        slide(UP)
        assertTrue(spoken(), spoken().startsWith("钓到鱼了！"))
        assertEquals(1, uploaded("fishing").chapter)
    }

    @Test
    fun captureNumberRoundCatchesTheTarget() = with(game) {
        play(MobileR.id.ib_lite_game_capture_number, CaptureNumberActivity::class.java)
        slide(RIGHT)
        val said = spokenList()
        // The target is spoken just before the latest countdown, which lastIndexOf finds. If no
        // countdown was spoken, the index is -2 and the lookup throws.
        val target = said[said.lastIndexOf("三，二，一，开始！") - 1]
        advanceUntil { spoken() == target }
        // No gap, so the tap lands while the target is the last thing spoken; a gap would advance
        // the clock first and could move past it.
        tap(0)
        assertEquals("抓住了，挑战完成！获得1金币。", spoken())
        assertEquals(1, uploaded("capture-number").chapter)
    }

    /** Taps the store's row and confirms the purchase in the dialog. */
    private fun GameDriver.buy(props: AdapterView<*>, row: Int) {
        // This overload differs from GameDriver's buy by its parameter types: it goes through the
        // store's list and dialog, while the driver's buy calls the api directly.
        props.performItemClick(null, row, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the purchase's reply reach the activity before the caller checks a toast or the
        // credit.
        idle()
    }
}
