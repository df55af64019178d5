package ship.speak.litegames

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ship.speak.litegames.GameDriver.Companion.DIRECTIONS
import ship.speak.litegames.GameDriver.Companion.DOWN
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

    /** Chooses "no prop" (the first entry, once the props are in) to start Crippled Hand's chapter. */
    private fun GameDriver.startChapter() {
        waitUntil { slide(RIGHT); !spoken().startsWith("请选择道具") }
    }

    /** A double tap skips Fruits' previews of the objects. */
    private fun GameDriver.skipPreviews() {
        tap()
        tap(200)
    }

}
