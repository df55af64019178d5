/*
 * Runs an audio fruit-slicing game driven by gestures: objects are announced by sound one at a
 * time on a postDelayed timer, and a tap counts as a hit when the selected knife matches the
 * current object. The stage field routes every gesture handler: from the menu a slide starts
 * chapter or endless mode, during play slides cycle or apply props, and after a chapter slides
 * retry, advance or quit. Chapter mode first previews objects through genRandomIter, then
 * chapterIter steps through the built list and judges the result. Endless mode loops endlessIter
 * rounds with a shrinking interval, while the timers and the tap handler share currentObj,
 * strength, hitCount and coin.
 */
package ship.speak.litegames

import app.content.PropInfo
import app.launch.NoUiLiteGameActivity
import kotlin.math.min
import kotlin.random.Random

class FruitsActivity : NoUiLiteGameActivity() {
    override fun getGame(): String {
        return "fruits"
    }
    private var hitCount = 0//总击中数
    private var currentObj: Map<String, String>? = null//当前对象
    private var strength = 1//体力
    private var stage = 0//当前游戏阶段：0=菜单，1=闯关，2=成功，3=失败，4=无尽
    private var bombFilter = false//炸弹过滤
    private var currentProp: PropInfo? = null//当前道具
    /**
     * Filled by the getProps callback in onCreated; until then it is null and every prop lookup
     * returns null.
     */
    private var props: Array<PropInfo>? = null
    /**
     * Index into props moved by up and down slides; currentProp() clamps it before use.
     */
    private var propIndex = 0
    private var skipPreviews = false//是否跳过提示
    private var isPlaying = false//是否正在游戏

    override fun onCreated() {
        val welcome = getString(R.string.fruits_welcome)
        outputInfo(welcome)
        playEnvironmentMusic("common/music/environment.ogg")

        getProps { props=it }
    }

    private fun startChapter(objects:List<Map<String,String>>, time:Int, exterminate:Int){
        // chapterIter plays the first object at once and schedules the rest, so taps are accepted
        // only once this call returns.
        chapterIter(objects.iterator(),this,exterminate,time)
        isPlaying=true
    }
    private fun startEndless(objects:List<Map<String,String>>,time:Int){
        // In endless mode strength is checked only here, at the start of each round, so bomb hits
        // made mid-round end the game when that round finishes.
        if(strength<1){
            val failure=getString(R.string.fruits_failure)
            outputInfo(failure)
            playBackgroundMusic("fruits/sounds/failure.ogg",false)
            currentObj=null
            stage=0
            return
        }
        //间隔过短时结束无尽模式
        if(time<50){
            // Starting at 1000 ms and dropping 49 per round, rounds run at 1000, 951, … 69 ms,
            // twenty in all, and the next value of 20 ends the mode as a win.
            val endless=getString(R.string.fruits_endless,coin)
            strength=1
            currentObj=null
            stage=0
            uploadInfo()
            playBackgroundMusic("fruits/sounds/winning.ogg",false)
            outputInfo(endless)
            return
        }
        endlessIter(objects.iterator(),this,objects,time)
        isPlaying=true
    }
    override fun onClickUp(x: Int, y: Int) {
        super.onClickUp(x, y)
            if (!isPlaying) return
            if (stage != 1 && stage != 4) return
            val obj = currentObj
            // A hit needs a current object whose knife field contains the equipped knife's name;
            // clearing currentObj afterwards stops the same object from scoring twice before the
            // timer moves on.
            if (obj != null && obj["knife"]?.contains(currentProp?.name.orEmpty()) == true) {
                hitCount++
                playSound("fruits/sounds/hit_out.ogg", rate = (8..15).random(Random)/10f)
                obj["coin"]?.toInt()?.let {
                    coin+=it
                    playCoin(it)
                }
                // With the bomb filter active, hitting a bomb costs no strength; any loss takes
                // effect at chapterIter's next step or at the next endless round.
                if (!bombFilter) {
                    obj["name"]?.let { name ->
                        if (name.startsWith("小炸弹")) strength--
                        else if (name.startsWith("大炸弹")) strength -= 2
                        else {}
                    }
                }
                currentObj=null
            }else{
                // A miss plays one of two sounds picked at random, at a rate from 0.8 to 1.5.
                playSound(if (arrayOf(false, true).random(Random)) "fruits/sounds/hit_aside.ogg" else "fruits/sounds/hit_aside2.ogg",
                    rate = (8..15).random(Random)/10f)
            }
        }

    override fun onDblclick() {
        super.onDblclick()
        // genRandomIter reads this before each preview, so a double tap ends the preview phase
        // after the current object.
        skipPreviews=true
    }


    override fun onUpSlide() {
        super.onUpSlide()
        when(stage){
            //主菜单
            0-> endlessMode()
            //游戏中
            1,4-> nextProp()
            //结束后重新开始
            2,3-> chapterMode()
        }
    }

    override fun onDownSlide() {
        super.onDownSlide()
        when(stage){
            0-> chapterMode()
            1,4-> prevProp()
            2 -> {
                chapter++
                chapterMode()
            }
        }
    }

    override fun onLeftSlide() {
        super.onLeftSlide()
        when(stage){
            0,2,3-> finish()
        }
    }

    override fun onRightSlide() {
        super.onRightSlide()
        when(stage){
            1,4->applyProp()
        }
    }

    private fun endlessMode(){
        stage=4
        // Endless mode starts with two strength, so the player survives one small bomb.
        strength=2
        // Hits are counted per mode start, not across all chapters played.
        hitCount=0
        coin=0
        bombFilter=false
        isPlaying=false
        playBackgroundMusic(if(arrayOf(false,true).random()) "fruits/music/endless.ogg" else "fruits/music/endless2.ogg")
        val objects=getObjects("fruits/objects.txt")
        startEndless(objects.shuffled(),1000)
    }

    private fun chapterMode(){
        stage=1
        coin=0
        strength=1
        // Each chapter counts its own hits against exterminate.
        hitCount=0
        skipPreviews=false
        isPlaying=false
        bombFilter=false
        val chapters= getObjects("fruits/chapters.txt")

        playBackgroundMusic(if(arrayOf(false,true).random()) "fruits/music/chapter.ogg" else "fruits/music/chapter2.ogg")
        // Past the last row, the last chapter is played again.
        val chapter=chapters[min(this.chapter,chapters.size-1)]
        outputInfo(chapter["name"].orEmpty()){
            // The previews and the start tip run inside callbacks, so the chapter begins only
            // after the name, the preview sounds and the countdown have finished.
            genRandomObjects(chapter["count"]?.toInt()?:0,chapter["bomb"]?.toInt()?:0){
                val count=chapter["count"]
                val duration=chapter["duration"]
                val startTip=getString(R.string.fruits_start_tip,chapter["exterminate"],chapter["bomb"],duration,count)
                outputInfoWithCountdown(startTip){
                    // The duration in seconds is shared out over the count, multiplied first so
                    // the integer division keeps the milliseconds: 8 s over 4 gives 2000 ms.
                    startChapter(it,(duration?.toInt()?:0)*1000/(count?.toInt()?:1),chapter["exterminate"]?.toInt()?:0)
                }
            }
        }
    }
    private fun genRandomObjects(count:Int,bombCount:Int,callback:(List<Map<String,String>>)->Unit){
        val objects=getObjects("fruits/objects.txt").shuffled()
        // Normal objects come only from the first 15 shuffled entries that are not bombs, so each
        // chapter draws on a fresh random subset, while every bomb is kept.
        val normalObjects=objects.withIndex().filter{
            it.index<15&&!(it.value["name"]?.contains("炸弹")?:false)
        }.map{
            it.value
        }
        val bombs=objects.filter{
            it["name"]?.contains("炸弹")?:false
        }
        // The previews cover that subset and every bomb, in random order.
        genRandomIter(this,(normalObjects+bombs).shuffled().iterator(),count, bombCount,callback,normalObjects,bombs)
    }
    private fun applyProp(){
        // Nothing happens until props are loaded and non-empty.
        val prop=currentProp()?:return
        // Props that don't stack are treated as knives and equipped; stacking ones are consumed
        // one at a time through useProp.
        if(!prop.superposition){
            useKnife(prop)
            return
        }
        useProp(prop.id,1){
            if(prop.name.contains("炸弹过滤")){
                bombFilter=true
            }
        }
    }
    /**
     * The currentProp field holds the equipped knife, whereas this method returns the prop under
     * propIndex after clamping the index into range.
     */
    private fun currentProp(): PropInfo? {
        val values=props?:return null
        if(values.isEmpty()) return null
        when {
            propIndex < 0 -> propIndex = 0
            propIndex >= values.size - 1 -> propIndex = values.size - 1
        }
        return values[propIndex]
    }
    private fun nextProp(){
        propIndex++
        if(propIndex>=(props?.size?:0)){
            propIndex=0
        }
        val prop=currentProp()?:return
        outputInfo(prop.name)
        playSound("common/sounds/slide.ogg")
        // Scrolling also equips the prop when it is one of the three knives.
        useKnife(prop)
    }
    private fun prevProp(){

        // Below zero the index is set to props.size, which currentProp() clamps to the last entry,
        // so stepping back from the first prop lands on the last one.
        propIndex--
        if(propIndex<0){
            propIndex=props?.size?:0
        }
        val prop=currentProp()?:return
        outputInfo(prop.name)
        playSound("common/sounds/slide.ogg")
        useKnife(prop)
    }
    private fun useKnife(prop: PropInfo){
        // Props other than the three knives return here, leaving the equipped knife unchanged.
        val sound=when(prop.name){
            "长刀"->"knife_long"
            "短刀"->"knife_short"
            "匕首"->"dagger"
            else->return
        }
        currentProp=prop
        playSound("fruits/sounds/$sound.ogg")
    }

    private fun playCoin(count:Int){
        // Rate and loop count both grow with the coin value: 3 coins play at rate 1.5 with loop 3.
        playSound("fruits/sounds/coin.ogg",rate= 0.5f+count/3f,loop = count)
    }
    private fun playPrefix(obj:Map<String,String>,callback:()->Unit){
        // The callback is reached only when the entry has both a name and a sound; the name is
        // output, the sound follows 500 ms later, and the next step comes after another 1000 ms.
        val name=obj["name"]?:return
        outputInfo(name)
        postDelayed(500){
            val sound=obj["sound"]?:return@postDelayed
            playSound("fruits/sounds/$sound.ogg", rate = (8..15).random(Random)/10f)
            postDelayed(1000,callback)
        }
    }

    companion object{
         fun genRandomIter(activity: FruitsActivity, iterator:Iterator<Map<String,String>>, num:Int, bomb:Int, callback:(List<Map<String,String>>)->Unit, normalObjects:List<Map<String,String>>, bombObjects:List<Map<String,String>>){
             // Previews continue one object at a time until the list ends, a double tap sets
             // skipPreviews, or strength runs out. Then the real sequence is built.
             if(activity.skipPreviews||!iterator.hasNext()||activity.strength<1){
                 // The final list cycles through normalObjects to reach num: with 3 normal objects
                 // and num 5 it takes indices 0, 1, 2, 0, 1, and bombs cycle the same way.
                 val objects=List(num){ i-> normalObjects[i%(normalObjects.size)] }
                 val bombs=List(bomb){ i-> bombObjects[i%(bombObjects.size)] }
                 callback((objects+bombs).shuffled())
                 return
             }
             activity.playPrefix(iterator.next()){
                 genRandomIter(activity, iterator, num, bomb, callback,normalObjects,bombObjects)
             }
        }
         fun chapterIter(iterator:Iterator<Map<String,String>>,activity:FruitsActivity,exterminate:Int,interval:Int){
            // The chapter ends when the list runs out or strength falls below 1, checked once per
            // interval.
            if(!iterator.hasNext()||activity.strength<1) {
                if(activity.strength<1){
                    val failure=activity.getString(R.string.fruits_failure)
                    activity.outputInfo(failure)
                    activity.playBackgroundMusic("fruits/sounds/failure.ogg",false)
                    activity.stage=3
                }else{
                    val count=activity.hitCount
                    // Winning needs strictly more hits than exterminate: with exterminate 10, 10
                    // hits give the regret message and 11 hits win.
                    if(count>exterminate){
                        val winning=activity.getString(R.string.fruits_winning)
                        activity.outputInfo(winning)
                        activity.playBackgroundMusic("fruits/sounds/winning.ogg",false)
                        activity.stage=2
                        activity.uploadInfo()
                    }else{
                        val regret=activity.getString(R.string.fruits_regret,count,exterminate)
                        activity.outputInfo(regret)
                        activity.playBackgroundMusic("fruits/sounds/failure.ogg",false)
                        activity.stage=3
                    }
                }
                // Strength goes back to 1 and currentObj is cleared on every outcome, before the
                // next gesture restarts a mode.
                activity.strength=1
                activity.currentObj=null
                return
            }
            val obj=iterator.next()
            activity.playSound("fruits/sounds/${obj["sound"].orEmpty()}.ogg", rate = (8..15).random(Random)/10f)
            // currentObj is replaced at each step whether or not the previous object was hit, so a
            // missed object simply expires.
            activity.currentObj=obj
            activity.postDelayed(interval.toLong()){
                chapterIter(iterator,activity,exterminate,interval)
            }
        }
         fun endlessIter(iterator:Iterator<Map<String,String>>,activity:FruitsActivity,objects:List<Map<String,String>>,interval:Int){
             // Each exhausted round reshuffles the same objects and calls startEndless, which
             // decides whether to stop based on strength or the interval.
             if(!iterator.hasNext()){
                 //每轮缩短间隔
                 activity.startEndless(objects.shuffled(),interval-49)
                 return
             }
             val obj=iterator.next()
             activity.playSound("fruits/sounds/${obj["sound"].orEmpty()}.ogg", rate = (8..15).random(Random)/10f)
             activity.currentObj=obj
             activity.postDelayed(interval.toLong()){
                 endlessIter(iterator,activity,objects,interval)
             }
        }
    }
}
