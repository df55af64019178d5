/*
 * Runs an audio hunting game with two timed modes, chapters and a survival run, driven only by
 * slide and tap gestures. gameMode routes each gesture: in mode 0 down starts a chapter, up starts
 * survival and left leaves, while in modes 1 and 2 slides pick, use or drop props and taps attack.
 * Each mode posts delayed steps that make a random animal in targets cry and then bite, lowering
 * blood, while attack() kills or wounds animals and adds to gainCoin. A round ends when blood
 * drops below 1 or the mode's end check is met, and ending sets gameMode to 0, which pending steps
 * and bites check before acting. Gun and restore entries are built from held props at creation,
 * and their counts are written back in onDestroy().
 */
package ship.speak.litegames

import app.kvstore.storeDecode
import app.kvstore.storeEncode
import app.launch.NoUiLiteGameActivity
import kotlin.math.min

class HuntingKingActivity : NoUiLiteGameActivity() {

    /**
     * 0 is the menu, 1 a chapter and 2 the survival run; every gesture handler and delayed step
     * branches on it.
     */
    private var gameMode = 0
    // Counts the rounds started, so a step still pending from an ended round does not run on
    // into the next one of the same mode.
    private var round = 0
    /**
     * Coins earned in the current round; added to coin only by completeChapter() or
     * completeExistence(), so a failed round earns nothing.
     */
    private var gainCoin = 0
    /**
     * Kills in the current round; a chapter passes if this reaches the row's passing value once
     * targets runs out.
     */
    private var deadCount = 0
    /**
     * Animals placed in the chapter at its start; sets the step delay and the remaining-animal
     * count, and survival does not update it.
     */
    private var animalCount = 0
    /**
     * Gun and restore entries built by makeProps(); null until its getProps callback runs, so prop
     * gestures do nothing before then.
     */
    private var props: Array<MutableMap<String, String>>? = null
    /**
     * currentProp() clamps this on every read.
     */
    private var propIndex = 0
    /**
     * Live animals of the round. Row maps are added themselves, so one map instance can appear
     * several times; attack() replaces a wounded one with a copy.
     */
    private val targets = mutableListOf<MutableMap<String, String>>()
    /**
     * Player health: reset to 300 per round, lowered by bites, raised by 400 per restore with no
     * cap.
     */
    private var blood = 300
    /**
     * True makes taps hit for 10 with no rounds spent; false makes them use the current prop.
     */
    private var fist = true

    override fun getGame(): String = "hunting-king"

    override fun onCreated() {
        outputInfo(getString(R.string.hunting_king_welcome))
        playEnvironmentMusic("common/music/environment.ogg")
        makeProps()
    }

    override fun onUpSlide() {
        super.onUpSlide()
        when (gameMode) {
            0 -> startExistence()
            1, 2 -> useProp()
        }
    }

    override fun onLeftSlide() {
        super.onLeftSlide()
        when (gameMode) {
            0 -> finish()
            1, 2 -> prevProp()
        }
    }

    /**
     * Outside a round only super.onClickUp() runs.
     */
    override fun onClickUp(x: Int, y: Int) {
        super.onClickUp(x, y)
        when (gameMode) {
            1, 2 -> attack()
        }
    }

    override fun onRightSlide() {
        super.onRightSlide()
        when (gameMode) {
            1, 2 -> nextProp()
        }
    }

    override fun onDownSlide() {
        super.onDownSlide()
        when (gameMode) {
            0 -> startChapter()
            1, 2 -> useFist()
        }
    }

    private fun startChapter() {
        gameMode = 1
        round++
        deadCount = 0
        gainCoin = 0
        // Blood starts full for each chapter, like the counts above.
        blood = 300
        targets.clear()
        playBackgroundMusic(listOf("hunting-king/music/chapter.ogg", "hunting-king/music/chapter2.ogg").random())
        // Each row is a map of string fields; duration, small, middle, big and passing are read as
        // integers.
        val chapters = getObjects("hunting-king/chapters.txt")
        // Chapters are indexed by chapter, which only completeChapter() advances. Past the last row,
        // the last chapter is played again.
        val chapter = chapters[min(chapter, chapters.size - 1)]
        val duration = chapter["duration"]?.toInt() ?: return
        val small = chapter["small"]?.toInt() ?: 0
        val middle = chapter["middle"]?.toInt() ?: 0
        val big = chapter["big"]?.toInt() ?: 0
        val passing = chapter["passing"]?.toInt() ?: 0
        val animals = getObjects("hunting-king/animals.txt").map { it.toMutableMap() }.toMutableList()
        val smallAnimals = animals.filter { it["size"] == "small" }
        // Each size draws with replacement, so small=3 with two small rows gives three picks from
        // those two, repeats possible.
        repeat(small) {
            targets += smallAnimals.random()
        }
        val middleAnimals = animals.filter { it["size"] == "middle" }
        repeat(middle) {
            targets += middleAnimals.random()
        }
        val bigAnimals = animals.filter { it["size"] == "big" }
        repeat(big) {
            targets += bigAnimals.random()
        }
        // Fixed for the chapter, while targets shrinks with kills.
        animalCount = targets.size
        outputInfo(getString(R.string.hunting_king_start_tip, chapter["name"], duration, animalCount, small, middle, big, passing, passing))
        // The first step comes 10 s after the tip; targets is already filled, so taps can kill
        // animals during the wait.
        postDelayed(10000L) {
            chapterStep(passing, duration)
            playSound("hunting-king/sounds/start.ogg")
        }
    }

    /**
     * Makes one random remaining animal cry and bite, then posts itself again; the chapter is
     * judged only when a step finds targets empty, so the result comes one step after the last
     * kill.
     */
    private fun chapterStep(passing: Int, duration: Int) {
        // Pending steps stop once a failure or completion resets the mode, and a step of an ended
        // round is not posted on (see round).
        if (gameMode != 1) return
        if (targets.isEmpty()) {
            if (deadCount < passing) {
                showChapterFailure()
            } else {
                completeChapter()
            }
            return
        }
        hitChapterTarget(targets.random())
        val current = round
        // The delay is whole seconds per animal by integer division: duration 60 over 7 animals
        // gives 8 s, and a duration below the count gives 0 ms. The empty check above runs first,
        // so a chapter with no animals never divides by zero.
        postDelayed(duration / animalCount * 1000L) {
            if (round == current) chapterStep(passing, duration)
        }
    }

    private fun hitChapterTarget(target: MutableMap<String, String>) {
        if (gameMode != 1) return
        if (!targets.contains(target)) return
        // Either cry is picked at random; a blank or missing action2 falls back to action, and
        // with neither no sound plays but the bite still lands.
        var sound = if (listOf(true, false).random()) target["action"] else target["action2"]
        if (sound.isNullOrBlank()) {
            sound = target["action"]
        }
        if (!sound.isNullOrBlank()) {
            // Drawn per cry: the first two values from 0.5 to 1.0, the last from 0.8 to 1.5.
            playSound("hunting-king/sounds/${sound}.ogg", (5..10).random() / 10f, (5..10).random() / 10f, (8..15).random() / 10f)
        }
        // Damage lands 200 ms after the cry, unless the round has ended by then.
        postDelayed(200L) {
            if (gameMode != 1) return@postDelayed
            // A missing attack bites for 0. Warnings start below 100, e.g. 300 after three bites
            // of 70 is 90.
            blood -= target["attack"]?.toInt() ?: 0
            if (blood < 100) {
                playSound("hunting-king/sounds/attacked.ogg")
                outputInfo(getString(R.string.hunting_king_remaining_blood, blood))
            }
            // chapterStep can also end the chapter; whichever runs first sets gameMode to 0 and
            // the other returns early.
            if (blood < 1) {
                showChapterFailure()
            }
        }
    }

    private fun showChapterFailure() {
        gameMode = 0
        outputInfo(getString(R.string.hunting_king_failure, blood, deadCount))
        playBackgroundMusic("hunting-king/music/failure.ogg", false)
        playSound(listOf("hunting-king/sounds/dead.ogg", "hunting-king/sounds/dead2.ogg").random())
    }

    private fun completeChapter() {
        gameMode = 0
        // chapter advances only on success, so a failed chapter is played again next time.
        chapter++
        coin += gainCoin
        uploadInfo()
        outputInfo(getString(R.string.hunting_king_success, gainCoin))
        playBackgroundMusic("hunting-king/music/success.ogg", false)
    }

    /**
     * Unlike a chapter there is no start delay and no fixed animal list; animals spawn until the
     * tallied time reaches 600 s.
     */
    private fun startExistence() {
        gameMode = 2
        round++
        gainCoin = 0
        deadCount = 0
        blood = 300
        targets.clear()
        playBackgroundMusic("hunting-king/music/existence.ogg")
        var elapsed = 0f
        val totalDuration = 600
        var interval = 1000
        val animals = getObjects("hunting-king/animals.txt").map { it.toMutableMap() }.toMutableList()
        existenceStep(interval, elapsed, animals, totalDuration)
        playSound("hunting-king/sounds/start.ogg")
    }

    // Spawns one animal per step; the interval shrinks by 10 ms per step down to 100 ms.
    private fun existenceStep(
        lastInterval: Int,
        lastElapsed: Float,
        animals: MutableList<MutableMap<String, String>>,
        totalDuration: Int
    ) {
        if (gameMode != 2) return
        // From 1000 the first step waits 990 ms; the floor of 100 ms is reached on step 90, after
        // 49.05 s of tallied time.
        var interval = lastInterval - 10
        if (interval < 100) interval = 100
        // Elapsed seconds carry the fraction: interval is under 1000 ms, so whole-second division
        // would add 0 every step and the mode would never advance or end.
        val elapsed = lastElapsed + interval / 1000f
        // Only small animals until 60 s, small and middle until 120 s, then any row; at 600 s the
        // run completes instead of spawning.
        val target = when {
            elapsed < 60 -> animals.filter { it["size"] == "small" }.random()
            elapsed < 120 -> animals.filter { it["size"] == "middle" || it["size"] == "small" }.random()
            elapsed < totalDuration -> animals.random()
            else -> {
                completeExistence()
                return
            }
        }
        hitExistenceTarget(target, true)
        // The shared row map itself is added, so repeated spawns of one animal are equal entries
        // in targets.
        targets += target
        // The second cry comes at half the interval, 50 ms once it is 100 ms, and its bite 200 ms
        // later; a target killed or wounded by then no longer matches in targets and stays silent
        // unless an equal map is still listed.
        postDelayed(interval / 2L) {
            hitExistenceTarget(target)
        }
        val current = round
        postDelayed(interval.toLong()) {
            if (round == current) existenceStep(interval, elapsed, animals, totalDuration)
        }
    }

    private fun hitExistenceTarget(target: MutableMap<String, String>, first: Boolean = false) {
        if (gameMode != 2) return
        if (!targets.contains(target)) return
        // With first set the cry uses action; otherwise action2, falling back to action. Damage
        // works as in hitChapterTarget().
        var sound = if (first) target["action"] else target["action2"]
        if (sound.isNullOrBlank()) {
            sound = target["action"]
        }
        if (!sound.isNullOrBlank()) {
            playSound("hunting-king/sounds/${sound}.ogg", (5..10).random() / 10f, (5..10).random() / 10f, (8..15).random() / 10f)
        }
        postDelayed(200L) {
            if (gameMode != 2) return@postDelayed
            blood -= target["attack"]?.toInt() ?: 0
            if (blood < 100) {
                playSound("hunting-king/sounds/attacked.ogg")
                outputInfo(getString(R.string.hunting_king_remaining_blood, blood))
            }
            if (blood < 1) {
                showExistenceFailure()
            }
        }
    }

    private fun showExistenceFailure() {
        gameMode = 0
        outputInfo(getString(R.string.hunting_king_failure, blood, deadCount))
        playBackgroundMusic("hunting-king/music/failure2.ogg", false)
        playSound(listOf("hunting-king/sounds/dead.ogg", "hunting-king/sounds/dead2.ogg").random())
    }

    /**
     * Survival pays its kills but leaves chapter unchanged.
     */
    private fun completeExistence() {
        gameMode = 0
        coin += gainCoin
        uploadInfo()
        outputInfo(getString(R.string.hunting_king_success, gainCoin))
        playBackgroundMusic("hunting-king/music/success.ogg", false)
    }

    /**
     * Writes the count of every named entry, the restore entry included; makeProps() reads stored
     * counts back for guns only and takes the restore count from the held item. props is then
     * nulled, so later prop calls find nothing.
     */
    override fun onDestroy() {
        props?.forEach {
            val name = it["name"]
            name?.let { gunName -> storeEncode("guns", gunName, it["number"]) }
        }
        props = null
        super.onDestroy()
    }

    /**
     * Each held item whose name matches a row of guns.txt becomes a copy of that row with its
     * stored count and, if held, a cartridge id; the first held item whose name starts with the
     * restore prefix becomes the one restore entry.
     */
    private fun makeProps() {
        val table = getObjects("hunting-king/guns.txt")
        // A set of maps, so held items that yield equal entries collapse into one.
        val entries = mutableSetOf<MutableMap<String, String>>()
        getProps { held ->
            held.forEach {
                val gun = table.firstOrNull { row -> row["name"] == it.name }
                if (gun != null) {
                    val gunEntry = gun.toMutableMap()
                    // Rounds come from local storage, default 0, not from the held item.
                    gunEntry["number"] = storeDecode("guns", it.name, "0")
                    // The cartridge is the first held item whose name starts with the gun's name
                    // and contains the marker literal; without one, useProp() cannot reload this
                    // gun.
                    val cartridge = held.firstOrNull { prop -> prop.name.startsWith(gunEntry["name"] ?: "") && prop.name.contains("子弹") }
                    if (cartridge != null) {
                        gunEntry["cartridge"] = cartridge.id.toString()
                    }
                    entries += gunEntry
                }
            }
            val restore = held.firstOrNull { it.name.startsWith("补血") }
            if (restore != null) {
                val restoreEntry = mutableMapOf<String, String>()
                restoreEntry["prop_id"] = restore.id.toString()
                // The restore count is the held item's hasNumber.
                restoreEntry["number"] = restore.hasNumber.toString()
                restoreEntry["name"] = restore.name
                restoreEntry["load"] = "restore"
                entries += restoreEntry
            }
            props = entries.toTypedArray()
        }
    }
    
    /**
     * Clamps propIndex into 0..size-1: with 3 entries, nextProp() at index 2 moves to 3 and is
     * pulled back to 2, so the last entry is announced again; prevProp() at 0 stays at 0.
     */
    private fun currentProp(): MutableMap<String, String>? {
        if (props.isNullOrEmpty()) {
            return null
        }
        when {
            propIndex < 0 -> {
                propIndex = 0
            }
            propIndex >= props.orEmpty().size - 1 -> {
                propIndex = props.orEmpty().size - 1
            }
            else -> {}
        }
        return props.orEmpty()[propIndex]
    }

    private fun nextProp() {
        propIndex++
        val prop = currentProp()
        if (prop != null) {
            val name = prop["name"]
            // Only gun entries switch off the fist; browsing to the restore entry, which is no
            // weapon, switches it back on.
            fist = name == null || !name.contains("枪")
            // Name and count are announced run together.
            outputInfo(prop["name"] + prop["number"])
            playSound("common/sounds/slide.ogg")
        }
    }

    private fun prevProp() {
        propIndex--
        val prop = currentProp()
        if (prop != null) {
            val name = prop["name"]
            fist = name == null || !name.contains("枪")
            outputInfo(prop["name"] + prop["number"])
            playSound("common/sounds/slide.ogg")
        }
    }

    /**
     * Only sets fist; propIndex stays, so the next slide moves on from the entry shown before.
     */
    private fun useFist() {
        fist = true
        outputInfo(getString(R.string.hunting_king_fist))
        playSound("common/sounds/slide.ogg")
    }

    private fun useProp() {
        val prop = currentProp()
        if (prop != null) {
            val number = prop["number"]?.toInt() ?: 0
            val name = prop["name"]
            if (name != null && name.contains("枪")) {
                // Reloading is allowed only below 20 rounds and adds 20 from the cartridge item,
                // so 5 rounds become 25; the new count is built from number as read before the
                // call.
                if (number >= 20) {
                    outputInfo(getString(R.string.hunting_king_no_need_cartridge))
                    return
                }
                val cartridge = prop["cartridge"]?.toInt()
                if (cartridge != null) {
                    useProp(cartridge, 20) {
                        playSound("hunting-king/sounds/${prop["load"]}.ogg")
                        prop["number"] = (number + 20).toString()
                    }
                }
            } else if (name != null && name.contains("补血")) {
                val propId = prop["prop_id"]?.toInt()
                if (propId != null) {
                    // Each restore spends one item and adds 400 blood, so 300 can grow to 700; the
                    // sound is the entry's load value.
                    useProp(propId, 1) {
                        playSound("hunting-king/sounds/${prop["load"]}.ogg")
                        prop["number"] = (number - 1).toString()
                        blood += 400
                    }
                }
            }
        }
    }

    /**
     * The picked animal is taken out of targets and either dies or comes back as a copy with
     * reduced blood, so the row maps keep full blood for later spawns.
     */
    private fun attack() {
        if (targets.isEmpty()) return
        val picked = targets.random()
        targets -= picked
        val target = picked.toMutableMap()
        val size = target["size"] ?: return
        // This blood is the animal's and shadows the player's; a row without blood counts as 0, so
        // any hit, even one for 0, kills it.
        val blood = target["blood"]?.toInt() ?: 0
        var attack = 0
        if (fist) {
            playSound("hunting-king/sounds/fist.m4a", rate = (8..15).random() / 10f)
            attack = 10
        } else {
            // With fist off and no entry, attack stays 0.
            val prop = currentProp()
            if (prop != null) {
                val number = prop["number"]?.toInt() ?: 0
                val shooting = prop["shooting"] ?: "empty_gun"
                // Every shot with rounds left spends one, but it hurts only if the gun's row marks
                // the animal's size as true; a gun whose big field is not true spends rounds on a
                // big animal for no damage.
                if (number < 1) {
                    playSound("hunting-king/sounds/empty_gun.ogg")
                } else {
                    if (prop[size] == "true") {
                        prop["number"] = (number - 1).toString()
                        playSound("hunting-king/sounds/$shooting.ogg")
                        attack = prop["attack"]?.toInt() ?: 0
                    } else {
                        prop["number"] = (number - 1).toString()
                        playSound("hunting-king/sounds/$shooting.ogg")
                    }
                }
            }
        }
        // Blood 30 hit by a gun of 25 leaves 5 and the animal goes back; a fist of 10 then gives
        // -5 and kills it, for 2 coins if it is middle.
        val remaining = blood - attack
        if (remaining < 1) {
            target["dead"]?.let {
                playSound("hunting-king/sounds/${it}.ogg", rate = (8..15).random() / 10f)
            }
            // Kills pay 1, 2 or 5 coins by size, collected into gainCoin; coin grows only when a
            // round is completed. The kill counts at once, so a chapter step that comes before the
            // 200 ms sound sees it.
            val coin = when (size) {
                "small" -> 1
                "middle" -> 2
                "big" -> 5
                else -> 0
            }
            gainCoin += coin
            deadCount++
            postDelayed(200L) {
                playSound("hunting-king/sounds/dead_${size}.ogg", rate = (8..15).random() / 10f)
                if (gameMode == 1) {
                    // Only chapters announce this, animalCount minus kills.
                    outputInfo(getString(R.string.hunting_king_remaining_animals, animalCount - deadCount))
                }
            }
        } else {
            // The wounded copy goes to the end of targets in place of the picked map.
            target["blood"] = remaining.toString()
            targets += target
        }
    }
}
