/*
 * Runs an audio-driven lite game where the player fights beasts with gestures, and the state field
 * decides what each gesture does. A right slide in standby starts a chapter. After a countdown,
 * state becomes 2 and genBeast, prepareAttack and beastAttack chain through delayed posts, and
 * each step returns once state is no longer 2. Arms from the props list lower beast blood on tap,
 * and other props act on double tap. Arm use counts build up in each prop map's used entry until
 * commitProp reports them, and makeProps rebuilds the list on every resume, keeping counts not yet
 * reported.
 */
package ship.speak.litegames

import app.api.apiLitegamePropUse
import app.api.apiLitegameReward
import app.launch.NoUiLiteGameActivity
import app.launch.startPropStoreActivity
import kotlin.jvm.internal.Ref

class JubilantPlayingActivity : NoUiLiteGameActivity() {
    /**
     * Only 2 lets prepareAttack, beastAttack and genBeast run, so setting any other value ends a
     * pending chain at its next step; 3 lasts until the reward callback sets 0.
     */
    private var state = 0 //0: standby 1: wait 2:start 3: success
    /**
     * Set to chapter + 2 in start, so chapter 0 gives 2 beasts.
     */
    private var beastCount = 0
    /**
     * Set to 500 for each beast in genBeast; once at or below 0 it stays there, since useProp only
     * subtracts while it is above 0.
     */
    private var beastBlood = 0 // beast's current blood
    /**
     * Each hit takes 300, so from 600 two undodged hits end the chapter: 600, then 300, then 0.
     */
    private var playerBlood = 600 //玩家血量
    /**
     * prepareAttack clears this each turn, so a dodge counts only if it is made after that turn's
     * warning.
     */
    private var userDirection = 0 //用户方向,0为未设定方向，1为向右闪避，2为向左闪避
    /**
     * Null until the getProps callback in makeProps fills it, and null again after onDestroy; arm
     * entries are arms.txt maps plus number, used, prop_id and is_arm.
     */
    private var props: Array<MutableMap<String, String>>? = null  //使用的年货
    /**
     * Only currentProp clamps it, so between uses it can sit out of range.
     */
    private var propIndex = 0 //当前使用年货的序号

    override fun getGame(): String {
        return "jubilant"
    }

    override val isMainActivity: Boolean
        get() = false

    /**
     * At the last prop the clamped index stays put, so the same prop is announced again instead of
     * wrapping; useable -1 announces the name without the count.
     */
    private fun nextProp() {
        propIndex++
        val prop = currentProp() ?: return
        val answer = prop["name"] + if (prop["useable"]?.toInt() == -1) "" else prop["number"]
        outputInfo(answer)
        playSound("jubilant/sounds/switch_prop.m4a")
    }

    /**
     * Below the first prop the index clamps back to 0, so the first prop is announced again.
     */
    private fun prevProp() {
        propIndex--
        val prop = currentProp() ?: return
        val answer = prop["name"] + if (prop["useable"]?.toInt() == -1) "" else prop["number"]
        outputInfo(answer)
        playSound("jubilant/sounds/switch_prop.m4a")
    }

    /**
     * In state 0 or 1 this leaves, in state 2 it records a left dodge (direction 2), and in state
     * 3 it does nothing.
     */
    override fun onLeftSlide() {
        super.onLeftSlide()
        when (state) {
            0, 1 -> finish()
            2 -> setUserDirection(2)
        }
    }

    override fun onUpSlide() {
        super.onUpSlide()
        when (state) {
            0 -> {
                outputInfo(getString(R.string.jubilant_help))
            }

            2 -> prevProp()
        }
    }

    override fun onRightSlide() {
        super.onRightSlide()
        when (state) {
            0 -> start()
            2 -> setUserDirection(1)
        }
    }

    override fun onDownSlide() {
        super.onDownSlide()
        when (state) {
            0 -> {
                this.stopTTS()
                startPropStoreActivity(getGame())
            }

            2 -> nextProp()
        }
    }

    override fun onClickUp(x: Int, y: Int) {
        super.onClickUp(x, y)
        if (state == 2) {
            useProp()
        }
    }

    /**
     * Double tap skips the intro speech while waiting, and during play uses the current non-arm
     * prop through useArm.
     */
    override fun onDblclick() {
        super.onDblclick()
        when (state) {
            1 -> skipSpeech()
            2 -> useArm()
        }
    }

    private fun skipSpeech() {
        stopTTS()
        playSound("jubilant/sounds/dblclick.m4a")
    }

    /**
     * useArm also calls this to return to standby, and that ends any running attack chain because
     * state is no longer 2.
     */
    override fun onCreated() {
        state = 0
        outputInfo(getString(R.string.jubilant_welcome))
    }

    /**
     * beastCount is set before chapterString is built, so the announced count matches; state only
     * becomes 2 after both the tip and the countdown finish, so gestures in between act as state
     * 1.
     */
    private fun start() {
        state = 1
        playerBlood = 600
        beastCount = chapter + 2
        val track = (0..2).random()
        playBackgroundMusic(
            when (track) {
                0 -> "jubilant/music/jubilant.m4a"
                1 -> "jubilant/music/jubilant2.m4a"
                else -> "jubilant/music/jubilant3.m4a"
            }
        )
        outputInfo(getString(R.string.jubilant_start_tip)) {
            val chapterString =
                getString(R.string.jubilant_chapter, chapter + 1, beastCount)
            outputInfoWithCountdown(chapterString) {
                //播放音效
                playSound("jubilant/sounds/open_go.m4a")
                //激活用户操作
                state = 2
                genBeast()
            }
        }
    }

    /**
     * chapter is raised before the reward call, so clearing chapter 0 asks for reward 2 and the
     * next start brings 3 beasts.
     */
    private fun success() {
        state = 3
        chapter++
        apiLitegameReward(chapter + 1) { result, props ->
            runOnUiThread {
                showSuccessMessage(result, props)
            }
        }
    }

    /**
     * props here is the reward text from the callback, not the props field; when result is false,
     * success is announced without it.
     */
    private fun showSuccessMessage(result: Boolean, props: String?) {
        state = 0
        playBackgroundMusic("jubilant/sounds/success.m4a", false)
        if (result) {
            outputInfo(
                getString(R.string.jubilant_success, props)
            )
        } else {
            outputInfo(
                getString(R.string.jubilant_success_no_props)
            )
        }
    }

    /**
     * Fires the current arm on tap; non-arms are ignored here and go through useArm instead. The
     * stock drops before the misfire roll, so a misfire still spends the arm. Example: with attack
     * 200, a fresh beast goes 500, 300, 100, then -100, which queues the death sound; later shots
     * deal no damage.
     */
    private fun useProp() {
        val prop = currentProp() ?: return
        if (prop["is_arm"] != "true") return
        val number = prop["number"]?.toInt() ?: 0
        if (number < 1) {
            playSound("jubilant/sounds/empty.m4a")
            return
        }
        prop["number"] = (number - 1).toString()
        prop["used"] = ((prop["used"]?.toInt() ?: 0) + 1).toString()
        playSound(
            "jubilant/sounds/firecrackers_ignite.m4a",
            rate = (8..12).random() / 10f
        )
        // The arm's sound plays after 400 ms whether or not the shot misfires.
        postDelayed(400, DelayedPropUse(prop, this))
        val percent = prop["lost"]?.toInt() ?: 0
        // roll runs from 0 to 100 inclusive. With lost at 30, 30 of the 101 values misfire, and
        // lost at 100 still fires when roll is 100.
        val roll = (0..100).random()
        //发射失败
        if (roll < percent) {
            playSound("jubilant/sounds/empty.m4a")
            return
        }
        // The kill only takes effect at beastAttack's next turn, which then moves on to the next
        // beast.
        if (beastBlood > 0) {
            beastBlood -= (prop["attack"]?.toInt() ?: 0)
            //打死野兽
            if (beastBlood < 1) {
                postDelayed(1000) {
                    val sound = arrayOf("beast_dead", "beast_dead2").random()
                    playSound("jubilant/sounds/$sound.m4a")
                }
            }
        }
    }

    /**
     * Calls the three-argument useProp, not this class's no-argument one, with the prop id and
     * count 1, and applies the effect in its callback. used is never raised, so commitProp never
     * reports these props. A null name lowers the count with no effect.
     */
    private fun useArm() {
        val prop = currentProp() ?: return
        if (prop["is_arm"] == "true") return
        val number = prop["number"]?.toInt() ?: 0
        if (number < 1) return
        useProp(prop["prop_id"]?.toInt() ?: return, 1) {
            playSound("jubilant/sounds/dblclick.m4a")
            prop["number"] = (number - 1).toString()
            when (prop["name"] ?: return@useProp) {
                "补血单" -> {
                    playerBlood = 600
                }
                //回退
                "回退卡" -> {
                    // Steps back one chapter but never below 0; onCreated then returns to standby.
                    chapter--
                    if (chapter < 0) {
                        chapter = 0
                    }
                    playBackgroundMusic("jubilant/sounds/failure.m4a", false)
                    onCreated()
                }
                //从头
                "从头卡" -> {
                    chapter = 0
                    playBackgroundMusic("jubilant/sounds/failure.m4a", false)
                    onCreated()
                }
            }
        }
    }

    /**
     * Reports only arms whose free entry exists and is not "true". A missing free entry counts as
     * free, matching makeProps, which gives such arms a fixed 100.
     */
    private fun commitProp() {
        val items = props ?: return
        val arms = items.filter { it["is_arm"] == "true" && it["free"]?.equals("true") == false }
        for (item in arms) {
            val usedCount = item["used"]?.toInt() ?: 0
            if (usedCount < 1) continue
            // used is cleared before reporting, so a later pause, destroy or kill does not send
            // the same count again. A failed report puts the count back for the next one, on the
            // prop's item in the list held then: makeProps may have loaded a new one meanwhile,
            // whose number the server has not lowered by usedCount.
            item["used"] = "0"
            apiLitegamePropUse(
                item["prop_id"]?.toInt() ?: continue,
                usedCount
            ) { _, isSuccess ->
                if (!isSuccess) runOnUiThread {
                    // Falls back to the reported item when no current list holds the prop, such as
                    // after onDestroy.
                    val held = props?.firstOrNull { it["prop_id"] == item["prop_id"] } ?: item
                    held["used"] = ((held["used"]?.toInt() ?: 0) + usedCount).toString()
                    if (held !== item) held["number"] = ((held["number"]?.toInt() ?: 0) - usedCount).toString()
                }
            }
        }
    }

    /**
     * Returns null when the list is null or empty. Otherwise it clamps propIndex and stores the
     * result back: with 3 props, 5 becomes 2 and -1 becomes 0.
     */
    private fun currentProp(): MutableMap<String, String>? {
        val items = props
        if (items == null || items.isEmpty()) return null
        if (propIndex < 0) {
            propIndex = 0
        } else if (propIndex >= items.size - 1) {
            propIndex = items.size - 1
        }
        return items[propIndex]
    }

    /**
     * Reports uses before the list is dropped, since commitProp reads props.
     */
    override fun onDestroy() {
        commitProp()
        props = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        commitProp()
    }

    override fun onResume() {
        super.onResume()
        // This rebuilds the list after onPause has reported the old counts, keeping a count whose
        // report failed. propIndex is kept and clamped on next use.
        makeProps()
    }

    private fun setUserDirection(direction: Int) {
        userDirection = direction
        playSound("jubilant/sounds/slide.m4a")
    }

    /**
     * Builds the list in the order getProps gives the store-sale props. Names containing 补血, 从头 or
     * 回退 become non-arms with the server count. Any other prop needs an arms.txt entry whose name
     * contains the prop's name, or it is skipped. The set drops maps that are equal in every
     * entry.
     */
    private fun makeProps() {
        val arms = getObjects("jubilant/arms.txt")
        val filteredProps = mutableSetOf<MutableMap<String, String>>()
        getProps { infos ->
            val allProps = infos.filter { it.isStoreSale } //过滤出可以在商城销售的道具
            for (item in allProps) {
                val name = item.name
                if (Regex("补血|从头|回退").containsMatchIn(name)) {  //特殊的道具直接加入使用道具列表
                    filteredProps.add(
                        mutableMapOf(
                            "prop_id" to item.id.toString(),
                            "number" to item.hasNumber.toString(),
                            "name" to item.name,
                            "is_arm" to "false"
                        )
                    )
                } else {
                    val arm = arms.firstOrNull { it["name"]!!.contains(item.name) }
                        ?: continue
                    val armEntry = arm.toMutableMap()
                    // A count whose report failed stays to be reported, and the server still
                    // counts it as held.
                    val used = props?.firstOrNull { it["prop_id"] == item.id.toString() }?.get("used") ?: "0"
                    // Arms that are free, including those with no free entry, always show 100; a
                    // paid arm with hasNumber 5 and 2 unreported uses shows 3.
                    armEntry["number"] = if (armEntry["free"]?.equals("true") ?: true) "100" else (item.hasNumber - used.toInt()).toString()
                    armEntry["used"] = used
                    armEntry["prop_id"] = item.id.toString()
                    armEntry["is_arm"] = "true"
                    filteredProps.add(armEntry)
                }
            }
            // The field changes only when the callback runs, so until then the old list stays in
            // use.
            props = filteredProps.toTypedArray()
        }
    }

    /**
     * Picks side 1 or 2 and pans the warning toward it, with side 2 loud on the left. After the
     * spoken warning it waits 2000 ms before calling beastAttack. The same IntRef carries the side
     * and is reused for every turn of one beast.
     */
    private fun prepareAttack(direction: Ref.IntRef) {
        if (state != 2) return
        userDirection = 0
        val side = (1..2).random()
        direction.element = side
        //播放攻击提示
        val sound = when ((0..3).random()) {
            0 -> "beast_prepare_attack"
            1 -> "beast_prepare_attack2"
            2 -> "beast_prepare_attack3"
            else -> "beast_prepare_attack4"
        }
        playSound(
            filename = "jubilant/sounds/$sound.m4a",
            leftVolume = if (side == 2)  1f else 0.2f,
            rightVolume = if (side == 2)  0.2f else 1f,
            rate = (8..12).random() / 10f
        )
        //提示攻击方向
        outputInfo(if (direction.element == 2) getString(R.string.jubilant_beast_attack_left)
            else getString(R.string.jubilant_beast_attack_right)) {
            postDelayed(2000) { beastAttack(direction) }
        }
    }

    /**
     * A dead beast has its uses reported, then either the chapter is won or the next beast comes
     * after the congratulation. A slide to the side opposite the attack dodges it; no slide, or a
     * slide toward it, costs 300 blood. Unless the player dies, the next turn starts after 3000
     * ms.
     */
    private fun beastAttack(direction: Ref.IntRef) {
        if (state != 2) return
        if (beastBlood < 1) {
            commitProp()
            // Example: with 2 beasts, the first kill leaves 1 and brings a new beast; the second
            // kill leaves 0 and calls success.
            if (--beastCount < 1) {
                success()
                return
            }
            //播放祝贺消息
            playSound("jubilant/sounds/success.m4a")
            outputInfo(getString(R.string.jubilant_congratulation)) {
                genBeast()
            }
        } else {
            if (userDirection != 0 && userDirection != direction.element) {
                playSound(
                    "jubilant/sounds/beast_attack_failed.m4a",
                    rate = (8..12).random() / 10f
                )
                //向另一个方向闪避
                postDelayed(3000) { prepareAttack(direction) }
                return
            }
            playerBlood -= 300
            playSound(
                "jubilant/sounds/${if (arrayOf(true, false).random()) "beast_attack2" else "beast_attack"}.m4a",
                rate = (8..12).random() / 10f
            )
            if (playerBlood < 1) {
                commitProp()
                //提示任务失败
                outputInfo(getString(R.string.jubilant_failure))
                // State 0 stops any pending turn, and a right slide then restarts the chapter with
                // full blood.
                state = 0
                postDelayed(300) {
                    playSound("jubilant/sounds/dead.m4a")
                }
                postDelayed(500) {
                    playBackgroundMusic("jubilant/sounds/failure.m4a", false)
                }
                return
            }
            outputInfo(getString(R.string.jubilant_current_blood, playerBlood))
            postDelayed(300) {
                playSound(
                    "jubilant/sounds/damage.m4a",
                    rate = (8..12).random() / 10f
                )
            }
            //进入下一轮
            postDelayed(3000) { prepareAttack(direction) }
        }
    }

    /**
     * Gives a new beast 500 blood and a fresh direction holder, and does nothing if play has
     * already stopped.
     */
    private fun genBeast() {
        if (state != 2) return
        beastBlood = 500
        //进入攻击流程
        prepareAttack(Ref.IntRef())
    }
}

/**
 * Run by useProp after its 400 ms delay; it picks the fired arm's sound by name, and names that
 * are not listed play nothing.
 */
private class DelayedPropUse(private val prop: MutableMap<String, String>, private val activity: JubilantPlayingActivity) : () -> Unit {
    override fun invoke() {
        val dirSounds = when (prop["name"]) {
            //到
            "东张灰灰",
            "南张灰灰",
            "西张灰灰",
            "北张灰灰"
            -> "steps.m4a"

            //左
            "左转转转转" -> "run_left.m4a"

            //右
            "右转转转转" -> "run_right.m4a"

            //进
            "上帝布阵" -> "attack1.m4a"
            "超级左拳无敌", "无敌右拳神功" -> "attack2.m4a"
            "找你拼了" -> "attack3.m4a"
            else -> null
        }
        if (dirSounds != null) {
            activity.playSound("jubilant/sounds/$dirSounds")
        }
    }
}
