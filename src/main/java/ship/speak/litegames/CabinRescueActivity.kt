/*
 * Runs a fishing game driven by gestures and sounds, through three states in gameState: 0 idle, 1
 * preparing, 2 fighting. A down slide while idle calls prepare, which loads cabins and a chapter
 * row and, 15 seconds later, calls startRound. startRound fills ten fish stacks, and chains of
 * postDelayed callbacks then move fish and cabins and let fish attack until war seconds pass or
 * the cabin is fixed. Each callback checks gameState, so failure stops every pending chain by
 * setting it to 0.
 */
package ship.speak.litegames

import app.content.PropInfo
import app.launch.NoUiLiteGameActivity
import ship.speak.utils.debugLog
import java.util.EmptyStackException
import java.util.NoSuchElementException
import java.util.Stack
import kotlin.jvm.internal.Ref
import kotlin.math.min

class CabinRescueActivity : NoUiLiteGameActivity() {

    /**
     * 0 idle, 1 preparing, 2 fighting; gesture handlers and delayed callbacks branch on it.
     */
    private var gameState = 0
    private var surfaceIndex = 0
    /**
     * Set by onMove to 0..7; throwFish reads it to decide whether a throw succeeds.
     */
    private var cabinIndex = 0
    /**
     * Rows of cabins.txt, shuffled in place by moveCabins; null after failure, which makes
     * moveCabins return and throwFish fail.
     */
    private var cabins: Array<Map<String, String>>? = null
    /**
     * True during the opening fish moves of a round; makes a double tap catch a fish instead of
     * hitting one.
     */
    private var skipped = false
    private var catchedFish: MutableMap<String, String>? = null
    /**
     * Grows with each catch so a catch's timer can tell whether a newer catch replaced it.
     */
    private var catchCount = 0
    /**
     * Coins earned in this chapter; added to coin only when every round is won.
     */
    private var gainCoin = 0
    /**
     * Set by throwing the leader; stops cabin moves and lets the fish loop end the round at its
     * next step.
     */
    private var cabinFixed = false
    /**
     * Assigned only in the getProps callback; reading it earlier throws.
     */
    private lateinit var props: Array<PropInfo>
    private var propIndex = 0
    /**
     * Read only by moveCabins, which skips its move while it is true.
     */
    private var prepareStatus = false
    /**
     * moveFishes indexes these as column * 5 + row with two columns, which matches onMove's two
     * strips of five in the screen's upper half.
     */
    private val surfaces = arrayOf(
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>(),
        Stack<MutableMap<String, String>>()
    )
    /**
     * Fish attacks subtract from it; below 100 the fight fails.
     */
    private var blood = 1800

    override fun getGame() = "cabin-rescue"

    override fun onCreated() {
        playEnvironmentMusic("cabin-rescue/music/environment.ogg")
        outputInfo(getString(R.string.cabin_rescue_welcome))
        getProps {
            props = it
        }
    }

    // region Preparation

    private fun prepare() {
        gameState = 1
        gainCoin = 0
        cabinFixed = false
        // Blood is refilled with everything else, so a failure for low blood does not carry into
        // the next chapter.
        blood = 1800
        // Reloaded each chapter, undoing earlier shuffles and a null left by failure.
        cabins = getObjects("cabin-rescue/cabins.txt").toTypedArray()
        val chapters = getObjects("cabin-rescue/chapters.txt")
        // Past the last row, the last chapter is played again.
        val chapter = chapters[min(chapter, chapters.size - 1)]
        // A missing groups gives 0 rounds, so the first startRound call ends the chapter as won.
        val rounds = (chapter["groups"]?.toInt() ?: 0)
        outputInfo(getString(R.string.cabin_rescue_prepare, chapter["name"], chapter["declare"], rounds))
        postDelayed(15000) {
            startRound(this, Ref.IntRef(), rounds, chapter)
            playSound("cabin-rescue/sounds/start.ogg")
        }
    }

    /**
     * startedRounds counts rounds already started and is shared across delayed callbacks. rounds is
     * the round total from the chapter's groups. When startedRounds reaches rounds the chapter is
     * won, gainCoin is added to coin and the chapter advances.
     */
    private fun startRound(
        activity: CabinRescueActivity,
        startedRounds: Ref.IntRef,
        rounds: Int,
        chapterInfo: Map<String, String>
    ) {
        // Called for the first round and, through FinishFightAction, after each round ends; each
        // call clears the board.
        activity.gameState = 2
        activity.cabinFixed = false
        activity.surfaces.forEach {
            it.clear()
        }
        // Example: with groups 3, calls see 0, 1 and 2 and start rounds 1 to 3; the call after
        // round 3 sees 3 and wins.
        if (startedRounds.element >= rounds) {
            activity.gameState = 0
            // Only here are coins paid and the chapter advanced; after failure the same chapter is
            // replayed.
            activity.coin = activity.coin + activity.gainCoin
            activity.chapter = activity.chapter + 1
            activity.uploadInfo()
            activity.outputInfo(activity.getString(R.string.cabin_rescue_success, activity.gainCoin))
            activity.playBackgroundMusic("cabin-rescue/music/success.ogg", false)
            return
        }
        activity.playBackgroundMusic("cabin-rescue/music/${chapterInfo["music"]}.ogg")
        startedRounds.element = startedRounds.element + 1
        // Each row becomes its own mutable map, since attack writes blood into it.
        val fishes: MutableSet<MutableMap<String, String>> =
            getObjects("cabin-rescue/fishes.txt").map {
                it.toMutableMap()
            }.toMutableSet()
        // The leader leaves the pool so it is pushed once; other picks may repeat, putting the
        // same map on several stacks with shared blood.
        val leader = fishes.random()
        fishes.remove(leader)
        val count = chapterInfo["count"]?.toInt() ?: 0
        // count - 1 fish plus the leader; count 0 or 1 gives the leader alone.
        for (i in 1 until count) {
            activity.surfaces.random().push(fishes.random())
        }
        leader["is_leader"] = "true"
        activity.surfaces.random().push(leader)
        activity.outputInfo(activity.getString(R.string.cabin_rescue_start_tip, startedRounds.element, leader["name"]))
        activity.postDelayed(2000) {
            activity.skipCabin(chapterInfo)
            activity.fighting(chapterInfo, activity.FightAction(activity), activity.FinishFightAction(activity, startedRounds, rounds, chapterInfo))
        }
    }

    private fun skipCabin(map: Map<String, String>) {
        skipped = true
        val prepare = map["prepare"]?.toInt() ?: 0
        prepareNext(Ref.IntRef(), prepare, this)
    }

    /**
     * Runs prepare + 1 fish moves one second apart while moves goes from 0 to prepare, then clears
     * skipped.
     */
    private fun prepareNext(
        moves: Ref.IntRef,
        prepare: Int,
        activity: CabinRescueActivity
    ) {
        // Example: prepare 3 moves at 0, 1, 2 and 3 seconds and clears skipped at 4, one second
        // after fighting starts at 3.
        if (moves.element > prepare) {
            activity.skipped = false
            return
        }
        moves.element = moves.element + 1
        activity.playSound("cabin-rescue/sounds/fish_move.ogg", rate = (8..15).random() / 10f)
        activity.moveFishes()
        activity.postDelayed(1000) {
            prepareNext(moves, prepare, activity)
        }
    }

    // endregion

    // region Fighting

    private fun fighting(
        map: Map<String, String>,
        onAttack: () -> Unit,
        onFinish: () -> Unit
    ) {
        // war is the fight length in seconds that both loops count against.
        val war = map["war"]?.toInt() ?: 0
        val prepare = map["prepare"]?.toInt() ?: 0
        val cabinElapsed = Ref.IntRef()
        val fishElapsed = Ref.IntRef()
        // If the round already failed during the wait, the fight is dropped.
        postDelayed(prepare * 1000L) {
            if (this.gameState != 2) {
                return@postDelayed
            }
            playBackgroundMusic("cabin-rescue/music/fighting.ogg")
            // Only the fish loop calls onFinish, so it alone decides when the round ends.
            this.nextMoveCabins(cabinElapsed, war, this)
            this.nextMoveFish(this, fishElapsed, war, onFinish, onAttack)
        }
    }

    private fun nextMoveFish(
        activity: CabinRescueActivity,
        elapsed: Ref.IntRef,
        war: Int,
        onFinish: () -> Unit,
        onAttack: () -> Unit
    ) {
        // A stopped game ends the loop without onFinish, so no next round starts.
        if (activity.gameState != 2) {
            return
        }
        if (elapsed.element > war || activity.cabinFixed) {
            onFinish()
            return
        }
        // Whole seconds rounded down: 1000..1999 ms adds 1, 2000..2999 adds 2, only 3000 adds 3,
        // so elapsed can lag real time.
        val delay = (1000..3000).random()
        elapsed.element = elapsed.element + delay / 1000
        onAttack()
        activity.moveFishes()
        activity.postDelayed(delay.toLong()) {
            nextMoveFish(activity, elapsed, war, onFinish, onAttack)
        }
    }

    private fun nextMoveCabins(
        elapsed: Ref.IntRef,
        war: Int,
        activity: CabinRescueActivity
    ) {
        // elapsed advances 2 every 2000 ms, so it tracks the seconds passed against war.
        if (elapsed.element > war || activity.gameState != 2 || activity.cabinFixed) {
            return
        }
        elapsed.element = elapsed.element + 2
        activity.moveCabins()
        activity.postDelayed(2000) {
            nextMoveCabins(elapsed, war, activity)
        }
    }

    /**
     * Runs 500 ms after each fish step, via FightAction.
     */
    private fun catchFishOrAttack(activity: CabinRescueActivity) {
        if (activity.cabinFixed) {
            return
        }
        activity.playSound(
            "cabin-rescue/sounds/fish_attack.ogg",
            rate = (8..15).random() / 10f
        )
        val fish: MutableMap<String, String>
        try {
            // A random stack is picked first, so an empty one means no attack this step even when
            // others hold fish.
            fish = activity.surfaces.random().random()
        } catch (e: NoSuchElementException) {
            debugLog(e)
            return
        }
        activity.postDelayed(200) {
            activity.playSound("cabin-rescue/sounds/${fish["sound"]}.ogg")
        }
        // Example: blood 150 and attack 60 leave 90, under 100, so the fight fails.
        activity.blood -= fish["attack"]?.toInt() ?: 0
        if (activity.blood < 100) {
            activity.failure(R.string.cabin_rescue_failure2)
        }
    }

    /**
     * Swaps one random cabin with the cell one row and one column away, each clamped at the edges.
     */
    private fun moveCabins() {
        if (prepareStatus) {
            return
        }
        val cabins = this.cabins ?: return
        // Two columns of size/2 rows, index column * maxRow + row; with eight cabins this matches
        // onMove's two strips of four.
        val maxRow = cabins.size / 2
        val maxColumn = 2

        val row = (0 until maxRow).random()
        val column = (0 until maxColumn).random()

        val moveRow = arrayOf(
            true,
            false
        ).random()
        val moveColumn = arrayOf(
            true,
            false
        ).random()

        val nextRow = if (moveRow) {
            row + -1
        } else row + 1
        var formatNextRow = nextRow
        if (formatNextRow < 0) formatNextRow = 0
        if (formatNextRow >= maxRow - 1) formatNextRow = maxRow - 1

        val nextColumn = if (moveColumn) {
            column + -1
        } else column + 1
        var formatNextColumn = nextColumn
        if (formatNextColumn < 0) formatNextColumn = 0
        if (formatNextColumn >= maxColumn) formatNextColumn = maxColumn - 1

        // Example with eight cabins: row 0, column 1 moving up and right clamps to row 0, column
        // 1, so cell 4 swaps with itself.
        val cabin = cabins[column * maxRow + row]
        cabins[column * maxRow + row] = cabins[formatNextColumn * maxRow + formatNextRow]
        cabins[formatNextColumn * maxRow + formatNextRow] = cabin
    }

    private fun moveFishes() {
        val maxRow = surfaces.size / 2
        val maxColumn = 2

        val row = (0 until maxRow).random()
        val column = (0 until maxColumn).random()

        val moveRow = arrayOf(
            true,
            false
        ).random()
        val moveColumn = arrayOf(
            true,
            false
        ).random()

        val nextRow = if (moveRow) {
            row + -1
        } else row + 1
        var formatNextRow = nextRow
        if (formatNextRow < 0) formatNextRow = 0
        if (formatNextRow >= maxRow - 1) formatNextRow = maxRow - 1

        val nextColumn = if (moveColumn) {
            column + -1
        } else column + 1
        var formatNextColumn = nextColumn
        if (formatNextColumn < 0) formatNextColumn = 0
        if (formatNextColumn >= maxColumn) formatNextColumn = maxColumn - 1

        // An empty source stack makes pop throw, so this step moves nothing.
        val fish = try {
            surfaces[column * maxRow + row].pop()
        } catch (e: EmptyStackException) {
            debugLog(e)
            return
        }
        // Example: row 4, column 0 moving down and left clamps back to stack 4, so the fish
        // returns where it was.
        surfaces[formatNextColumn * maxRow + formatNextRow].push(fish)
    }

    /**
     * The callback useCurrentProp hands to useProp; only type blood has an effect.
     */
    private inner class PropUseAction(
        private val prop: PropInfo,
        private val activity: CabinRescueActivity
    ) : () -> Unit {

        override fun invoke() {
            when (prop.type) {
                "blood" -> {
                    // A heal prop fills blood up to its starting 1800 and the fight goes on; it
                    // reports cabin_rescue_blood_up instead of ending the fight as a failure.
                    activity.blood = 1800
                    activity.gameState = 2
                    activity.outputInfo(getString(R.string.cabin_rescue_blood_up))
                }
            }
        }
    }

    private inner class FinishFightAction(
        private val activity: CabinRescueActivity, val startedRounds: Ref.IntRef,
        val rounds: Int,
        val chapterInfo: Map<String, String>
    ) : () -> Unit {

        override fun invoke() {
            // A failed round leaves gameState 0, so the chain stops here.
            if (activity.gameState != 2) {
                return
            }
            activity.startRound(activity, startedRounds, rounds, chapterInfo)
        }
    }

    private inner class FightAction(private val activity: CabinRescueActivity) : () -> Unit {

        override fun invoke() {
            if (activity.gameState != 2) {
                return
            }
            if (!activity.cabinFixed) {
                // catchFishOrAttack checks cabinFixed again, since a throw can fix the cabin
                // during this wait.
                activity.postDelayed(500) {
                    activity.catchFishOrAttack(activity)
                }
            }
        }
    }

    // endregion

    // region Actions

    override fun onClickUp(x: Int, y: Int) {
        super.onClickUp(x, y)
        if (gameState != 2) {
            return
        }
        onMove(x, y)
    }

    override fun onDblclick() {
        super.onDblclick()
        // The sound plays in every state; the action only while fighting.
        playSound("cabin-rescue/sounds/dblclick.ogg")
        if (gameState != 2) {
            return
        }
        attack() // 战斗捡鱼
    }

    override fun onLeftSlide() {
        super.onLeftSlide()
        // In a fight the left slide does nothing here.
        if (gameState == 0 || gameState == 1) {
            finish()
        }
    }

    override fun onUpSlide() {
        super.onUpSlide()
        when (gameState) {
            0 -> { // 屏幕外
                outputInfo(getString(R.string.cabin_rescue_rule))
            }
            1 -> { // 准备阶段
            }
            2 -> { // 战斗阶段
                prevProp()
            }
        }
    }

    override fun onRightSlide() {
        super.onRightSlide()
        when (gameState) {
            0 -> { // 屏幕外
                outputInfo(getString(R.string.cabin_rescue_intro))
            }
            1 -> { // 准备阶段
            }
            2 -> { // 战斗阶段
                useCurrentProp()
            }
        }
    }

    override fun onDownSlide() {
        super.onDownSlide()
        when (gameState) {
            0 -> { // 屏幕外
                prepare() // 开始准备
            }
            1 -> { // 准备阶段
            }
            2 -> { // 战斗阶段
                when {
                    // While fighting, the upper half steps props and the lower half throws the
                    // held fish.
                    isUpHalfScreen() -> {
                        nextProp()
                    }
                    else -> {
                        throwFish() // 上钩或掉鱼。上钩则修复舱室获得金币


                    }
                }
            }
        }
    }

    override fun onMove(x: Int, y: Int) {
        super.onMove(x, y)
        // first is used as the width and second as the height.
        val metrics = getViewSize()
        val mid = metrics.second / 2
        if (y < mid) {
            // Example with a 1000 by 2000 view: touch (450, 700) gives row 1 and index 2, so
            // surface 1 * 5 + 2 = 7.
            val  row = (y.toFloat() / mid * 2).toInt()
            val column = surfaces.size / 2
            val index = (x.toFloat() / metrics.first * column).toInt()
            onSelectSurface(
                (row.takeIf {
                    it <= 1
                } ?: 1) * column + (index.takeIf {
                    it <= column - 1
                } ?: (column - 1))
            )
        } else {
            // At the bottom edge row reaches 2 and is clamped to 1; example (900, 1500) gives row
            // 1, index 3, cabin 7.
            val  row = ((y - mid).toFloat() / mid * 2).toInt()
            val column = 4
            val index = (x.toFloat() / metrics.first * column).toInt()
            onSelectCabin(
                (row.takeIf {
                    it <= 1
                } ?: 1) * column + (index.takeIf {
                    it <= column - 1
                } ?: (column - 1))
            )
        }
    }

    /**
     * While skipped is set, a double tap pops the top fish off the selected stack as a catch.
     * Otherwise it hits a random fish in that stack.
     */
    private fun attack() {
        if (skipped) {
            catchedFish = try {
                // An empty stack gives null, dropping any earlier catch, and the timer then finds
                // nothing held.
                surfaces[surfaceIndex].pop()
            } catch (e: EmptyStackException) {
                debugLog(e)
                null
            }
            // The caught fish must be thrown within 5 seconds, since throwFish clears catchedFish,
            // or the fight fails. A later catch has its own 5 seconds, so this catch's timer then
            // does nothing.
            val catchIndex = ++catchCount
            postDelayed(5000) {
                if (catchedFish != null && catchCount == catchIndex) {
                    failure(R.string.cabin_rescue_failure)
                }
            }
            catchedFish?.get("name")?.let {
                outputInfo(it)
            }
        } else {
            val fish: MutableMap<String, String>
            try {
                fish = surfaces[surfaceIndex].random()
            } catch (e: NoSuchElementException) {
                debugLog(e)
                playSound("cabin-rescue/sounds/fist_empty.ogg")
                return
            }
            playSound("cabin-rescue/sounds/fist_attack.ogg")
            // Death is checked on the blood before this hit: a fish with 150 goes to 50, then -50,
            // and the third hit removes it and pays its coin.
            var blood = fish["blood"]?.toInt() ?: 0
            if (blood < 1) {
                // Stack.remove drops the first element equal to fish, and maps compare by content.
                surfaces[surfaceIndex].remove(fish)
                playSound("cabin-rescue/sounds/fish_dead.ogg")
                gainCoin += fish["coin"]?.toInt() ?: 0
            }
            fish["blood"] = (blood.minus(fish["is_leader"]?.takeIf {
                it == "true"
            }?.let { 50 } ?: 100)).toString()
        }
    }

    private fun throwFish() {
        val fish = catchedFish
        if (fish != null && fish["is_leader"] == "true") {
            // Coins of every fish left on the stacks are paid, counting a map on several stacks
            // each time.
            var count = 0
            surfaces.forEach {
                count += it.sumOf {
                    it["coin"]?.toInt() ?: 0
                }
            }
            gainCoin += count
            cabinFixed = true
        }
        // Clearing it keeps the 5-second catch timer from failing.
        catchedFish = null
        // Even with nothing held, the selected cabin must be enterable; a null cabins counts as
        // not enterable.
        val cabinEnterable = cabins?.get(cabinIndex)?.get("enterable") == "true"
        if (cabinEnterable) {
            playSound("cabin-rescue/sounds/fish_throw.ogg")
        } else {
            failure(R.string.cabin_rescue_failure)
        }
    }

    private fun failure(stringResId: Int) {
        // The first of several triggers (timer, low blood, bad throw) wins; later ones return
        // here.
        if (gameState != 2) {
            return
        }
        gameState = 0
        surfaces.forEach {
            it.clear()
        }
        cabins = null
        outputInfo(getString(stringResId))
        playBackgroundMusic("cabin-rescue/music/failure.ogg", false)
    }

    /**
     * Nothing is spoken while cabins is null.
     */
    private fun onSelectCabin(index: Int) {
        if (cabinIndex == index) {
            return
        }
        cabinIndex = index
        playSound("cabin-rescue/sounds/slide.ogg")
        cabins?.get(index)?.get("name")?.let {
            outputInfo(it)
        }
    }

    /**
     * Picking the same index again is ignored.
     */
    private fun onSelectSurface(index: Int) {
        if (surfaceIndex == index) {
            return
        }
        surfaceIndex = index
        playSound("cabin-rescue/sounds/slide.ogg")
        // Names run bottom to top, comma-separated; an empty stack gives an empty string.
        outputInfo(surfaces[index].joinToString {
            it["name"] ?: ""
        })
    }

    private fun useCurrentProp() {
        currentProp()?.let { prop ->
            useProp(prop.id, 1, PropUseAction(prop, this))
        }
    }

    private fun currentProp(): PropInfo? {
        if (props.isEmpty()) {
            return null
        }
        // Clamping makes prevProp and nextProp stop at the first and last prop instead of
        // wrapping.
        if (propIndex < 0) {
            propIndex = 0
        } else if (propIndex >= props.size - 1) {
            propIndex = props.size - 1
        }
        return props[propIndex]
    }

    private fun prevProp() {
        propIndex--
        val prop = currentProp() ?: return
        outputInfo(prop.name + prop.hasNumber)
    }

    private fun nextProp() {
        propIndex++
        val prop = currentProp() ?: return
        outputInfo(prop.name + prop.hasNumber)
    }

    // endregion
}
