/*
 * Runs an audio-only mushroom game: each chapter's mushrooms are drawn at random from text asset
 * tables, announced by kind, then played one at a time at a fixed interval for the player to kill
 * or eat. The phase field routes every gesture. A right slide starts a round, eats the current
 * mushroom, or hands off to the VIP hook; a tap kills with the selected knife; up and down slides
 * cycle props; a left slide applies a card or leaves. currentObj holds the mushroom now sounding
 * and is cleared once handled, while processNext reschedules itself until the list ends or phase
 * leaves 2.
 */
package ship.speak.litegames

import app.kvstore.ThreadPools
import app.content.PropInfo
import app.launch.NoUiLiteGameActivity
import app.launch.globalOnVipLocked
import kotlin.math.min

/**
 * 蘑菇世界游戏
 * 玩家需要根据提示选择有毒蘑菇或无毒蘑菇
 */
class MushroomWorldActivity : NoUiLiteGameActivity() {
    override fun getGame(): String {
        return "mushroom-world"
    }

    /**
     * 游戏阶段
     * 0: 等待开始
     * 1: 介绍物品中
     * 2: 游戏进行中
     * 3: VIP关卡锁定
     */
    private var phase = 0

    /**
     * 是否跳过物品介绍
     * 介绍阶段双击屏幕可以跳过
     */
    private var skipIntro = false

    /**
     * 当前正在处理的游戏物品
     */
    private var currentObj: Map<String, String>? = null

    /**
     * 当前获得的金币数
     */
    private var currentCoin = 0

    /**
     * 道具
     */
    private var props: Array<PropInfo>? = null

    /**
     * 当前道具索引
     */
    private var propIndex = 0

    /**
     * 已正确处理的蘑菇数量
     */
    private var handledCount = 0

    /**
     * 游戏开始
     */
    private fun start() {

        // Chapters above 1 need a VIP count of at least one. In the locked phase 3, a right slide
        // runs the VIP hook and a left slide exits.
        if(chapter>1 && ThreadPools.vipCount()<1){//该关卡是vip关卡，当前用户是给免费用户，不能进入
            outputInfo(getString(R.string.mushroom_world_vip_locked))
            phase = 3
            return
        }
        // Props arrive through a callback. Until it fires, currentProp returns null, so taps on
        // toxic mushrooms do nothing and prop slides stay silent.
        getProps {
            this.props = it
        }

        // Per-round state is reset so a replay starts with zero coins, no handled items and no
        // current mushroom.
        handledCount = 0
        phase = 1
        skipIntro = false
        currentCoin = 0
        currentObj = null
        // Past the last row, the last chapter is played again.
        val chapter = getObjects("mushroom-world/chapters.txt").let { it[min(this.chapter, it.size - 1)] }
        outputInfo(getString(R.string.mushroom_world_start_tip,chapter["name"]))
        playBackgroundMusic("mushroom-world/music/bg1.aac")
        val objectList = getObjects("mushroom-world/objects.txt")
        // Each count is drawn from the row's inclusive min..max range, and a missing column counts
        // as 0; for example, toxic_min 2 and toxic_max 4 give 2, 3 or 4.
        val toxicCount = ((chapter["toxic_min"]?.toInt()?:0)..(chapter["toxic_max"]?.toInt()?:0)).random()
        val nonToxicCount = ((chapter["non_toxic_min"]?.toInt()?:0)..(chapter["non_toxic_max"]?.toInt()?:0)).random()
        val duration = ((chapter["duration_min"]?.toInt()?:0)..(chapter["duration_max"]?.toInt()?:0)).random()
        // Objects are drawn with replacement, so one kind can appear several times in a round.
        val toxicData = Array(toxicCount){
            objectList.filter {
                it["toxic"]=="true"
            }.random()
        }
        val nonToxicData = Array(nonToxicCount){
            objectList.filter {
                it["toxic"]=="false"
            }.random()
        }
        val dataList = toxicData + nonToxicData
        dataList.shuffle()
        // kinds keeps one entry per distinct name with its sound and toxicity, in order of first
        // appearance in the shuffled list, so the intro announces each kind once.
        val kinds = mutableMapOf<String,Pair<String,Boolean>>()
        for(item in dataList){
            val name = item["name"]?:""
            if(!kinds.containsKey(item["name"])){
                val sound = item["sound"]?:""
                val toxic = item["toxic"]=="true"
                kinds[name] = Pair(sound,toxic)
            }
        }
        // Speaks one kind, plays its sound in the speech callback, and recurses a second later, so
        // announcements never overlap; the countdown and startNow run once the iterator ends.
        fun showNextItem(iterator:Iterator<Map.Entry<String,Pair<String,Boolean>>>){
            // skipIntro is checked before each item, so a double tap skips every item not yet
            // announced.
            if(skipIntro || iterator.hasNext()==false){
                //介绍完毕或已跳过，倒计时后开始
                outputInfoWithCountdown(getString(R.string.mushroom_world_chapter,toxicCount,nonToxicCount,duration)){
                    outputInfo(getString(R.string.mushroom_world_tip))
                    startNow(dataList,toxicCount,nonToxicCount,duration)
                }
                return
            }
            val (key,value) = iterator.next()
            outputInfo(key + (if(value.second){getString(R.string.mushroom_world_toxic)}else{""})){
                playSound("mushroom-world/sounds/${value.first}")
                postDelayed(1000){
                    showNextItem(iterator)
                }
            }
        }
        postDelayed(1000) {
            showNextItem(kinds.iterator())
        }
    }
    /**
     * 开始处理
     * 持续一时间，处理所有物品
     * 然后根据结果通关或失败
     */
    private fun startNow(items:Array<Map<String,String>>,toxicCount:Int,nonToxicCount:Int,duration:Int,){
        phase = 2
        // The per-item interval in seconds uses integer division and drops the remainder; for
        // example, 30 seconds over 4 toxic and 6 safe items gives 3 seconds.
        processNext(items.iterator(),duration/(toxicCount+nonToxicCount))
    }

    /**
     * 持续加载下一个物品
     */
    private fun processNext(iterator:Iterator<Map<String,String>>,delay:Int){
        // failure sets phase to 0, so a pending callback ends the chain here instead of playing
        // more items.
        if(phase!=2){
            return
        }
        if(iterator.hasNext()==false){
            // Success needs only 5 handled items, not every item; a missed mushroom is simply
            // replaced by the next one.
            if(handledCount>=5){
                success()
            }else{
                failure()
            }
        }else{
            run {
                val item = iterator.next()
                // Playback rate is a random tenth between 0.8 and 1.5.
                playSound("mushroom-world/sounds/${item["sound"]}", rate = (8..15).random() / 10.0f)
                // The new item replaces any unhandled one, which then no longer counts toward
                // handledCount.
                currentObj = item
                postDelayed(delay * 1000L) {
                    processNext(iterator, delay)
                }
            }
        }
    }

    override fun onClickUp(x: Int, y: Int) {
        super.onClickUp(x, y)
        if(phase==2){
            kill()
        }
    }

    override fun onCreated() {
        outputInfo(getString(R.string.mushroom_world_welcome))
    }


    override fun onDblclick() {
        super.onDblclick()
        if(phase==1){
            // This only sets a flag and stops speech; showNextItem reads the flag before its next
            // announcement.
            skipIntro = true
            stopTTS()
        }
    }

    override fun onDownSlide() {
        super.onDownSlide()
        //向下滑动选择道具
        if(phase==2){
            nextProp()
        }
    }

    override fun onLeftSlide() {
        super.onLeftSlide()
        if(phase==0 || phase==3){
            finish()
        }else if(phase==2){
            applyProp()
        }
    }

    override fun onRightSlide() {
        super.onRightSlide()
        if(phase==0){
            start()
        }else if(phase==2){
            eat()
        }else if(phase==3){
            // The hook is copied to a local before the null check. With no hook set, the slide
            // does nothing.
            val onVipLocked = globalOnVipLocked
            if (onVipLocked != null) {
                finish()
                postDelayed(1000,onVipLocked)
            }
        }
    }

    override fun onUpSlide() {
        super.onUpSlide()
        if (phase==0){
            outputInfo(getString(R.string.mushroom_world_help))
        }else if(phase==2){
            prevProp()
        }
    }

    private fun success(){
        phase = 0
        // The chapter is advanced before the VIP check so that the check applies to the chapter
        // the next round would play.
        chapter++
        outputInfo(getString(R.string.mushroom_world_success,currentCoin)){//提示播放完毕后再检测vip
            if(chapter>1 && ThreadPools.vipCount()<1){//该关卡是vip关卡，当前用户是给免费用户，不能进入
                outputInfo(getString(R.string.mushroom_world_vip_locked))
                phase = 3
            }
        }
        playBackgroundMusic("mushroom-world/sounds/success.m4a",false)
        // Round coins are added to the total only on success; a failure discards them.
        coin += currentCoin
        uploadInfo()
    }



    /**
     * 失败
     */
    private fun failure(){
        phase = 0
        outputInfo(getString(R.string.mushroom_world_failure))
        playBackgroundMusic("mushroom-world/sounds/failure.m4a",false)
    }

    /**
     * 杀
     */
    private fun kill(){
        // Tapping with no mushroom sounding only plays the empty sound.
        val item = currentObj ?: run{
            //当前没有物品
            playSound("mushroom-world/sounds/empty.aac")
            return
        }
        if(item["toxic"]=="true"){
            val prop = currentProp()?:return
            // Knife rewards are 短刀 2, 普通刀 1 and 船讲大刀 5. Any other prop yields null, so the toxic
            // mushroom stays current and uncounted.
            val coin = when(prop.name){
                "短刀"->2
                "普通刀"->1
                "船讲大刀"->5
                else->null
            }
            if(coin!=null){
                handledCount++
                currentCoin += coin
                playSound("mushroom-world/sounds/killed.aac")
                currentObj=null
            }
        }else{
            // Killing a safe mushroom ends the round at once.
            failure()
        }
    }

    /**
     * 下一个道具
     */
    private fun nextProp(){
        // The index may pass the end here. currentProp clamps it back, so sliding past the last
        // prop repeats that prop's announcement.
        this.propIndex++
        val prop = currentProp()
        if(prop!=null){
            when(prop.name){
                "普通刀"->playSound("mushroom-world/sounds/knife.m4a")
                "船讲大刀"->playSound("mushroom-world/sounds/long_knife.m4a")
                "短刀"->playSound("mushroom-world/sounds/short_knife.m4a")
            }
            outputInfo(prop.name)
        }
    }

    /**
     * 上一个道具
     */
    private fun prevProp(){
        this.propIndex--
        val prop = currentProp()
        if(prop!=null){
            when(prop.name){
                "普通刀"->playSound("mushroom-world/sounds/knife.m4a")
                "船讲大刀"->playSound("mushroom-world/sounds/long_knife.m4a")
                "短刀"->playSound("mushroom-world/sounds/short_knife.m4a")
            }
            outputInfo(prop.name)
        }
    }

    /**
     * 当前道具
     */
    private fun currentProp():PropInfo?{
        val props = this.props?:return null
        if(props.isEmpty()){
            return null
        }
        // Clamps propIndex into 0..size-1 and writes it back; for example, index 5 with 3 props
        // becomes 2.
        if(propIndex<0){
            this.propIndex = 0
        }else if(propIndex >= props.size-1){
            this.propIndex = props.size-1
        }
        return props[this.propIndex]
    }

    /**.
     * 应用道具
     */
    private fun applyProp(){
        val prop = currentProp()?:return
        if(prop.name == "从头卡"){
            // The chapter changes only in useProp's callback, and it takes effect at the next
            // start, not in the round in progress.
            useProp(prop.id,1){
                chapter = 0
            }
        }else if(prop.name == "回退卡"){
            useProp(prop.id,1){
                // The chapter steps back one, clamped at 0, so 回退卡 on chapter 0 leaves it at 0.
                chapter--
                if(chapter < 0){
                    chapter = 0
                }
            }
        }
    }

    /**
     * 吃
     */
    private fun eat(){
        val obj = currentObj?:return
        playSound("mushroom-world/sounds/ate.m4a")
        // Eating a toxic mushroom fails the round; a safe one earns 5 coins, the same as the best
        // knife reward.
        if(obj["toxic"]=="true"){
            failure()
        }else{
            currentCoin += 5
            handledCount++
            currentObj = null
        }
    }

}
