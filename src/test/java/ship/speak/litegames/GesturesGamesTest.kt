package ship.speak.litegames

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import app.kvstore.Store
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ship.speak.litegames.GameDriver.Companion.DIRECTIONS
import ship.speak.litegames.GameDriver.Companion.DOWN
import ship.speak.litegames.GameDriver.Companion.LEFT
import ship.speak.litegames.GameDriver.Companion.RIGHT
import ship.speak.litegames.GameDriver.Companion.UP
import ship.speak.mobile.R as MobileR
import ship.speak.mobile.ServerRule
import ship.speak.mobile.waitUntil

/**
 * The five gesture games, each opened from the entertainment tab and played with gestures on its
 * view until a chapter is passed (and uploaded) or lost; props are used through the server.
 */
@RunWith(RobolectricTestRunner::class)
class GesturesGamesTest {
    @get:Rule
    val rule = ServerRule()

    private val game = GameDriver(rule)

    @Test
    fun crippledHandPassesOnTheSpokenSlidesAndFailsOnAWrongOne() = with(game) {
        play(MobileR.id.ib_lite_game_crippled_hand, CrippledHandActivity::class.java)
        slide(DOWN)
        startChapter()
        repeat(2) {
            slide(DIRECTIONS.getValue(spoken()))
            advance(1500)
        }
        assertEquals("恭喜过关！", spoken())
        assertEquals(1, uploaded("crippled-hand").chapter)

        slide(DOWN)
        startChapter()
        slide(DIRECTIONS.entries.first { it.key != spoken() }.value)
        advance(1500)
        assertEquals("方向错了，挑战失败。", spoken())
    }

    @Test
    fun crippledHandRestartCardIsUsedThroughTheServerAndNoPropSpendsNone() = with(game) {
        play(MobileR.id.ib_lite_game_crippled_hand, CrippledHandActivity::class.java)
        slide(DOWN)
        waitUntil { slide(DOWN); spoken() == "从头卡" }
        slide(RIGHT)
        waitUntil { spokenList().any { it.startsWith("热身") } }
        assertEquals(0, held("crippled-hand", 3))

        // Once 热身 is won, the next choice starts again at "no prop", where 回退卡 now stands second.
        advanceUntil { spoken() in DIRECTIONS }
        repeat(2) {
            slide(DIRECTIONS.getValue(spoken()))
            advance(1500)
        }
        assertEquals("恭喜过关！", spoken())
        slide(DOWN)
        startChapter()
        assertTrue(spokenList().last { it.startsWith("第") || it.startsWith("热身") }.startsWith("第1关"))
        assertEquals(1, held("crippled-hand", 4))
    }

    @Test
    fun fruitsPassesWithOneTapPerObjectAndFailsWithout() = with(game) {
        play(MobileR.id.ib_lite_game_fruits, FruitsActivity::class.java)
        slide(DOWN)
        skipPreviews()
        advanceUntil { spoken() == "三，二，一，开始！" }
        advance(100)
        repeat(4) { tap(if (it == 0) 0 else 2000) }
        advanceUntil { spoken() == "恭喜过关！" }
        assertTrue(uploaded("fruits").coin > 0)

        slide(DOWN)
        skipPreviews()
        advanceUntil { spoken().startsWith("很遗憾") }
        assertEquals("很遗憾，你切中了0个，需要超过4个才能过关。", spoken())
    }

    @Test
    fun huntingKingPassesWhenEveryAnimalIsDownAndHealsWithAProp() = with(game) {
        play(MobileR.id.ib_lite_game_hunting_king, HuntingKingActivity::class.java)
        slide(DOWN)
        waitUntil { slide(RIGHT); spoken() == "补血包1" }
        slide(UP)
        waitUntil { spoken() == "道具使用成功" }
        assertEquals(0, held("hunting-king", 11))
        repeat(6) { tap() }
        advanceUntil { spoken().startsWith("恭喜过关") }
        assertEquals("恭喜过关！获得5金币。", spoken())
        assertEquals(1, uploaded("hunting-king").chapter)
    }

    @Test
    fun huntingKingChapterAfterALossStartsWithFullBlood() = with(game) {
        play(MobileR.id.ib_lite_game_hunting_king, HuntingKingActivity::class.java)
        slide(DOWN)
        advanceUntil(120_000) { spoken().startsWith("挑战失败") }

        slide(DOWN)
        // The new chapter's first strike lands 10 s after its tip and leaves enough blood to say
        // nothing.
        advance(10_500)
        assertTrue(spoken(), spoken().startsWith("林间小径："))
        repeat(6) { tap() }
        advanceUntil { spoken().startsWith("恭喜过关") }
    }

    @Test
    fun huntingKingFistAttacksOnTheHealEntryAfterAGun() = with(game) {
        buy(9, 200.0)
        play(MobileR.id.ib_lite_game_hunting_king, HuntingKingActivity::class.java)
        slide(DOWN)
        waitUntil { slide(RIGHT); spoken() == "补血包1" }
        slide(LEFT)
        assertEquals("猎枪0", spoken())
        slide(RIGHT)
        repeat(6) { tap() }
        advanceUntil { spoken().startsWith("恭喜过关") || spoken().startsWith("挑战失败") }
        assertEquals("恭喜过关！获得5金币。", spoken())
    }

    @Test
    fun huntingKingPlaysTheLastChapterAgainOncePastIt() = with(game) {
        // The chapter stored once the fourth and last one is passed.
        Store("hunting-king", "chapter", 0).value = 4
        play(MobileR.id.ib_lite_game_hunting_king, HuntingKingActivity::class.java)
        slide(DOWN)
        assertTrue(spoken(), spoken().startsWith("雪原："))
    }

    @Test
    fun mushroomWorldFailsOnKillingAMushroomAndPassesByEatingEach() = with(game) {
        play(MobileR.id.ib_lite_game_mushroom_world, MushroomWorldActivity::class.java)
        slide(RIGHT)
        advanceUntil { spoken() == "注意听，蘑菇来了！" }
        tap(0)
        assertEquals("很遗憾，挑战失败。", spoken())

        // The first chapter's mushrooms are all edible.
        slide(RIGHT)
        advanceUntil { spoken() == "注意听，蘑菇来了！" }
        var items = 0
        while (!spoken().startsWith("恭喜过关！") && items++ < 6) {
            slide(RIGHT)
            advance(2000)
        }
        assertTrue(spoken(), spoken().startsWith("恭喜过关！获得"))
        assertEquals(1, uploaded("mushroom-world").chapter)
    }

    @Test
    fun cabinRescueIsWonWithoutInputAndAHealPropKeepsTheFightGoing() = with(game) {
        val cabin = play(MobileR.id.ib_lite_game_cabin_rescue, CabinRescueActivity::class.java)
        // Prop gestures before the game's prop list arrives throw (props is lateinit), so the list
        // is awaited first.
        val props = CabinRescueActivity::class.java.getDeclaredField("props").apply { isAccessible = true }
        waitUntil { props.get(cabin) != null }
        slide(DOWN)
        advanceUntil { spoken().startsWith("第1轮开始") }
        slide(RIGHT)
        waitUntil { spoken() == "血量已补满，继续战斗吧！" }
        assertEquals(1, held("cabin-rescue", 1))
        advanceUntil { spoken().startsWith("救援成功") }
        assertTrue(spoken(), spoken().startsWith("救援成功！本关获得"))
        assertEquals(1, uploaded("cabin-rescue").chapter)
    }

    @Test
    fun cabinRescueCatchAfterAThrowHasItsOwnFiveSeconds() = with(game) {
        // The second chapter's four fishes besides the leader leave one of them on top of a stack.
        Store("cabin-rescue", "chapter", 0).value = 1
        play(MobileR.id.ib_lite_game_cabin_rescue, CabinRescueActivity::class.java)
        slide(DOWN)
        advanceUntil { spoken().startsWith("第1轮开始") }
        val leader = spoken().substringAfter("领头的是").removeSuffix("。")
        // Fishes can be caught from 2 s after the tip, for 4 s; one moves at each whole second.
        advance(2100)
        catchFish { it.isNotEmpty() && it.last() != leader }
        val cabin = (0 until 8).first { feel(bottomCell(it)) in ENTERABLE }
        slide(DOWN, bottomCell(cabin).first, bottomCell(cabin).second)
        advance(1000)
        val second = catchFish { it.isNotEmpty() }

        // Five seconds after the first catch the fight goes on; five after the second it is lost.
        advance(4300)
        assertEquals(second, spoken())
        advance(1000)
        assertEquals("舱室被鱼群攻破，救援失败。", spoken())
    }

    /** Chooses "no prop" (the first entry, once the props are in) to start Crippled Hand's chapter. */
    private fun GameDriver.startChapter() {
        waitUntil { slide(RIGHT); !spoken().startsWith("请选择道具") }
    }

    /** A double tap skips Fruits' previews of the objects. */
    private fun GameDriver.skipPreviews() {
        tap()
        tap(200)
    }

    /** Cabin Rescue's stacks of fishes fill the top half in 2 rows of 5. */
    private fun GameDriver.topCell(index: Int) =
        (index % 5 + 0.5f) * view.width / 5 to (index / 5 + 0.5f) * view.height / 4

    /** Its cabins fill the bottom half in 2 rows of 4. */
    private fun GameDriver.bottomCell(index: Int) =
        (index % 4 + 0.5f) * view.width / 4 to view.height / 2f + (index / 4 + 0.5f) * view.height / 4

    /** Moves onto the cell and returns what the game shows for it. */
    private fun GameDriver.feel(cell: Pair<Float, Float>): String {
        rest(cell.first, cell.second)
        return shown()
    }

    /**
     * Feels every stack (from the last one, so the first is always a change of selection), then
     * double-taps the first whose fishes, bottom to top, match, and returns the caught fish's name.
     * The taps follow a double tap or none, so the first needs no gap.
     */
    private fun GameDriver.catchFish(match: (List<String>) -> Boolean): String {
        feel(topCell(9))
        val stacks = (0 until 10).map { feel(topCell(it)).split(", ").filter(String::isNotEmpty) }
        val index = stacks.indexOfFirst(match)
        feel(topCell(index))
        val said = spokenList().size
        tap(0, topCell(index).first, topCell(index).second)
        tap(100, topCell(index).first, topCell(index).second)
        assertEquals(listOf(stacks[index].last()), spokenList().drop(said))
        return spoken()
    }

    private companion object {
        val ENTERABLE = setOf("驾驶舱", "货舱", "餐厅", "医务室")
    }

}
