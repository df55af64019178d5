package ship.speak.litegames

import app.launch.NoUiLiteGameActivity

// 钓鱼
class FishingActivity : NoUiLiteGameActivity() {
    /**
     * 0 waits, 1 chooses a rod, 2 chooses the food, 3 waits for a bite, 4 has a fish on the hook.
     */
    private var state = 0
    private var rods: List<Map<String, String>> = listOf()
    private var rodIndex = 0
    private var rod: Map<String, String>? = null
    private var middleFood = false
    private var bites = 0  // 每次咬钩加一，跑鱼的回调据此判断是否还是同一条鱼。
    private var fishCount = 0  // 本次钓到的鱼。
    private var fishCoin = 0  // 本次得到的金币。

    override fun getGame(): String = "fishing"

    override fun onCreated() {
        rods = getObjects("fishing/rods.txt")
        playEnvironmentMusic("fishing/music.ogg")
        outputInfo(getString(R.string.fishing_welcome))
    }

    override fun onDownSlide() {
        when (state) {
            0 -> selectRod()
            1 -> nextRod(1)
            2 -> nextFood()
        }
    }

    override fun onUpSlide() {
        when (state) {
            1 -> nextRod(-1)
            2 -> nextFood()
            4 -> reel()
        }
    }

    override fun onRightSlide() {
        when (state) {
            0 -> outputInfo(getString(R.string.fishing_tip))
            1 -> {
                rod = rods[rodIndex]
                // Once the rod is named, the food is chosen.
                outputInfo(rods[rodIndex]["name"] ?: "", SelectFoodAction(this))
            }
            2 -> cast()
        }
    }

    override fun onLeftSlide() {
        when (state) {
            0 -> {
                if (fishCount > 0) outputInfo(getString(R.string.fishing_finish, fishCount, fishCoin)) { finish() }
                else finish()
            }
            // Any other state gives up and goes back to waiting; a pending bite finds state 0 and
            // does nothing.
            else -> {
                state = 0
                outputInfo(getString(R.string.fishing_welcome))
            }
        }
    }

    /**
     * A tap while waiting fishes again with the rod already chosen.
     */
    override fun onClickUp(x: Int, y: Int) {
        if (state == 0) selectFood()
    }

    private fun selectRod() {
        state = 1
        rodIndex = 0
        outputInfo(getString(R.string.fishing_select_rod) + (rods[rodIndex]["name"] ?: ""))
    }

    private fun nextRod(step: Int) {
        rodIndex = (rodIndex + step + rods.size) % rods.size
        playSound("common/sounds/slide.ogg")
        outputInfo(rods[rodIndex]["name"] ?: "")
    }

    fun selectFood() {
        if (rod == null) {
            state = 0
            outputInfo(getString(R.string.fishing_require_rod))
            return
        }
        state = 2
        middleFood = false
        outputInfo(getString(R.string.fishing_select_food) + getString(R.string.fishing_small_food))
    }

    private fun nextFood() {
        middleFood = !middleFood
        playSound("common/sounds/slide.ogg")
        outputInfo(getString(if (middleFood) R.string.fishing_middle_food else R.string.fishing_small_food))
    }

    private fun cast() {
        state = 3
        playSound("fishing/sounds/cast.ogg")
        outputInfo(getString(R.string.fishing_playing))
        // A fish bites 3 to 8 seconds after the cast.
        postDelayed((3000..8000).random().toLong(), HookActionOne(this))
    }

    private fun reel() {
        state = 0
        val food = if (middleFood) "middle" else "small"
        val fish = getObjects("fishing/fishes.txt").filter { it["food"] == food }.random()
        val gain = fish["coin"]?.toInt() ?: 0
        fishCount++
        fishCoin += gain
        // Each fish counts as a chapter on the ranking, and its coins are added.
        chapter++
        coin += gain
        uploadInfo()
        playSound("fishing/sounds/fished.ogg")
        outputInfo(getString(R.string.fishing_fished) + getString(R.string.fishing_fish_info, fish["name"], gain))
    }

    companion object {
        /**
         * A fish bites the hook. It runs away unless the player reels in (up slide) within the
         * rod's window.
         */
        fun hook(activity: FishingActivity) {
            with(activity) {
                if (state != 3) return
                state = 4
                val bite = ++bites
                playSound("fishing/sounds/hook.ogg")
                outputInfo(getString(R.string.fishing_hook))
                postDelayed(rod?.get("window")?.toLong() ?: 2000L) {
                    if (state == 4 && bite == bites) {
                        state = 0
                        playSound("fishing/sounds/run_away.ogg")
                        outputInfo(getString(R.string.fishing_run_away))
                    }
                }
            }
        }
    }
}
