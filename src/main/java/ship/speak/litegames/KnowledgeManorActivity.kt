/*
 * Runs a timed quiz activity with four question modes (add/subtract, multiply/divide, pinyin
 * choice and typed pinyin), chosen from a mode menu. start() reads a chapter row, draws a question
 * count and creates three shared IntRef counters. The mode's next*Question method then shows a
 * question, wires its answer handler and begins a one-second tickCountdown chain, which calls the
 * same next* method again on timeout. answerQuestion scores a reply and shortens the shared
 * countdown, and once the counter passes the count, showResult decides pass or fail. The mode
 * field is the stop signal: each tick and next* call returns once mode no longer equals its
 * questionMode, and exit() forces this by setting mode to 0.
 */
package ship.speak.litegames

import app.kvstore.ThreadPools
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import app.layout.KnowledgeManorBinding
import tts.TencentCloudTtsEngine
import ship.speak.utils.showDialog

// 知识庄园
class KnowledgeManorActivity : AbstractLiteGameActivity() {
    private lateinit var binding: KnowledgeManorBinding
    /**
     * 0 means no game is running; any other value lets the queued tick and question callbacks of
     * that mode keep going.
     */
    private var mode = 0  // 加减法=1，乘除法=2，拼音=3，键盘=4。
    /**
     * Raised in answerQuestion for each correct answer (1, 2, 4 or 3 for modes 1 to 4) and added
     * to coin only when showResult reports a pass.
     */
    private var currentCoin = 0  // 当前关卡得到的金币数量。
    /**
     * Added to correctCount in showResult's pass test; backpack props add 4 or 8, and start() sets
     * it to 0.
     */
    private var present = 0  // 道具带来的额外正确答案数量。
    /**
     * Milliseconds added to countdownTime in every tickCountdown comparison, so it stretches both
     * the answer time and the pause after an answer; start() sets it to 0.
     */
    private var timeout = 0  // 道具带来的额外答题等待时间。
    /**
     * Kept so a question's listener can be detached by answerQuestion or replaced by the next
     * keyboard question.
     */
    private var watcher: TextWatcher? = null  // 键盘输入监听器。
    /**
     * Speaks each question text and is released in onDestroy.
     */
    private val questionTts = TencentCloudTtsEngine(1002) {}

    /**
     * Scores one reply, working only through the IntRefs created in start(), so the running
     * countdown chain and the question counters see its changes.
     */
    private fun answerQuestion(countdownTime: Ref.IntRef, correctCount: Ref.IntRef, correct: Boolean) {
        binding.gvOptions.adapter = null
        binding.etKeyboard.removeTextChangedListener(watcher)
        binding.etKeyboard.setOnEditorActionListener(null)
        // No new timer is started. The running tickCountdown chain reads this shared value, so the
        // next question comes about 3 seconds later instead of after the full countdown. Clearing
        // the adapter and the keyboard's listeners first stops a second tap, a retyped answer or
        // the editor action key from answering the same question again during that pause.
        countdownTime.element = 3000  // 暂停 3 秒，进入下一题。
        playSound("knowledge-manor/sounds/click.m4a")
        if (correct) {
            correctCount.element++
            when (mode) {
                1 -> currentCoin += 1
                2 -> currentCoin += 2
                3 -> currentCoin += 4
                4 -> currentCoin += 3
            }
            val info = getString(R.string.knowledge_manor_answer_correct)
            binding.tvQuestion.text = info
            outputInfo(info)
            // Posted 100 ms later, so it follows the click sound played above.
            postDelayed(100) { playSound("knowledge-manor/sounds/correct.m4a") }
        } else {
            val info = getString(R.string.knowledge_manor_answer_error)
            binding.tvQuestion.text = info
            outputInfo(info)
            postDelayed(100) { playSound("knowledge-manor/sounds/error.m4a") }
        }
    }

    /**
     * Runs once per second through postDelayed and ends only by calling onTimeout or when mode
     * changes. Example with countdownTime 15000 and timeout 0: successive calls see 15000, 14000 …
     * 0, each subtracting 1000, and the 17th call, about 16 s in, sees -1000 and fires onTimeout.
     * With timeout 10000 the same start lasts about 26 s.
     */
    private fun tickCountdown(questionMode: Int, countdownTime: Ref.IntRef, onTimeout: () -> Unit) {
        if (mode != questionMode) return  // 游戏退出。
        if (countdownTime.element + timeout < 0) {
            onTimeout()  // 即将进入下一题。
        } else {
            countdownTime.element -= 1000
            // 倒计时 5 秒前播放“滴答滴答”的提示铃声。
            if (countdownTime.element + timeout == 5000) playSound("knowledge-manor/sounds/countdown.m4a")
            postDelayed(1000) { tickCountdown(questionMode, countdownTime, onTimeout) }  // 倒计时 1 秒。
        }
    }

    /**
     * A pass needs present + correctCount of at least 4; for example, 2 correct answers plus one
     * 庄园公主 prop (present 8) give 10 and pass. Only a pass increments chapter and adds currentCoin
     * to coin before uploadInfo. In both dialogs the non-exit button calls start(questionMode),
     * which after a pass runs with the incremented chapter.
     */
    private fun showResult(correctCount: Ref.IntRef, questionMode: Int) {
        val view = AppCompatTextView(this)
        if (present + correctCount.element < 4) {
            playSound("knowledge-manor/sounds/failure.m4a")
            view.text = getString(R.string.knowledge_manor_failure)
            showDialog(view, R.string.btn_restart, R.string.btn_exit) { select ->
                if (select == R.string.btn_exit) finish()
                else start(questionMode)
            }
        } else {
            ++chapter
            coin += currentCoin
            uploadInfo()
            playSound("knowledge-manor/sounds/success.m4a")
            view.text = getString(R.string.knowledge_manor_success, currentCoin)
            showDialog(view, R.string.btn_next, R.string.btn_exit) { select ->
                if (select == R.string.btn_exit) finish()
                else start(questionMode)
            }
        }
    }

    /**
     * Called once per question: first through the func passed to outputInfo in start(), then by
     * its own countdown on timeout. The pre-increment means that with maxCount 5, questions appear
     * at counter 1 to 5 and the sixth call shows the result; maxCount 0 goes straight to the
     * result.
     */
    private fun nextAddSubtractQuestion(questionMode: Int, counter: Ref.IntRef, maxCount: Int, countdownTime: Ref.IntRef, correctCount: Ref.IntRef) {
        if (mode != questionMode) return  // 游戏退出。
        if (++counter.element > maxCount) showResult(correctCount, questionMode)
        else {
            playSound("knowledge-manor/sounds/mode${questionMode}.m4a")
            val generator = { x: Int -> (0..x).random() }
            val add = arrayOf(true, false).random()
            val a = generator(1000)
            // b is bounded so sums stay within 0..1000 and differences never drop below 0: a = 600
            // allows b up to 400 for plus and up to 600 for minus.
            val b = if (add) generator(1000 - a) else generator(a)
            val answer = if (add) (a + b) else (a - b)
            val question = if (add) getString(R.string.knowledge_manor_plus) else getString(R.string.knowledge_manor_minus)
            binding.tvQuestion.text = "$a $question $b ${getString(R.string.knowledge_manor_equal)} ？"
            questionTts.speak(binding.tvQuestion.text?.toString() ?: "")
            // Eleven random distractors plus the answer make twelve options. Answers are checked
            // by value, so a distractor equal to answer also counts as correct.
            val options = Array(11) { generator(1000) }.plus(answer)
            options.shuffle()
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, options)
            binding.gvOptions.adapter = adapter
            binding.gvOptions.setOnItemClickListener { _, _, i, _ -> answerQuestion(countdownTime, correctCount, answer == options[i]) }
            // The previous chain ended when it called onTimeout, so the chain started next is the
            // only one, and it gives this question 15 s plus timeout.
            countdownTime.element = 15000
            tickCountdown(questionMode, countdownTime) { nextAddSubtractQuestion(questionMode, counter, maxCount, countdownTime, correctCount) }
        }
    }

    private fun nextMultiplyDivideQuestion(questionMode: Int, counter: Ref.IntRef, maxCount: Int, countdownTime: Ref.IntRef, correctCount: Ref.IntRef) {
        if (mode != questionMode) return  // 游戏退出。
        if (++counter.element > maxCount) showResult(correctCount, questionMode)
        else {
            playSound("knowledge-manor/sounds/mode${questionMode}.m4a")
            val generator = { x: Int -> (0..x).random() }
            val multi = arrayOf(true, false).random()
            val a = generator(1000)
            // Multiplication caps b at 1000 / a so the product stays at most 1000 (a = 37 allows b
            // up to 27, product up to 999), with a = 0 treated as 1. Division draws b from 1..a
            // and never 0; a = 0 gives b = 1.
            val b = if (multi) generator(1000 / max(1, a)) else (1..max(1, a)).random()
            // Quotients become strings with two decimals in the default locale, so 7 / 2 gives
            // "3.50". The distractors use the same format, so the string equality in the click
            // handler compares like with like.
            val answer = if (multi) (a * b).toString() else String.format("%.2f", a.toFloat() / b)
            val question = if (multi) getString(R.string.knowledge_manor_mult) else getString(R.string.knowledge_manor_div)
            binding.tvQuestion.text = "$a $question $b ${getString(R.string.knowledge_manor_equal)} ？"
            questionTts.speak(binding.tvQuestion.text?.toString() ?: "")
            val options = Array(11) {
                // Product distractors come from 0..a, and quotient distractors from [0, a) as
                // two-decimal strings.
                if (multi) generator(a).toString() else String.format("%.2f", Math.random().toFloat() * a)
            }.plus(answer)
            options.shuffle()
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, options)
            binding.gvOptions.adapter = adapter
            binding.gvOptions.setOnItemClickListener { _, _, i, _ -> answerQuestion(countdownTime, correctCount, answer == options[i]) }
            countdownTime.element = 15000
            tickCountdown(questionMode, countdownTime) { nextMultiplyDivideQuestion(questionMode, counter, maxCount, countdownTime, correctCount) }
        }
    }

    private fun nextPinyinQuestion(questionMode: Int, counter: Ref.IntRef, maxCount: Int, countdownTime: Ref.IntRef, correctCount: Ref.IntRef) {
        if (mode != questionMode) return  // 游戏退出。
        if (++counter.element > maxCount) showResult(correctCount, questionMode)
        else {
            playSound("knowledge-manor/sounds/mode${questionMode}.m4a")
            val word = getObjects("knowledge-manor/words.txt").random()
            val chars = word["pinyin"]?.toCharArray() ?: CharArray(0)
            // The answer is built before the loop below edits chars, so later changes to chars
            // leave it intact.
            val answer = chars.joinToString(" ")
            binding.tvQuestion.text = getString(R.string.knowledge_manor_pinyin, word["explain"])
            questionTts.speak(binding.tvQuestion.text?.toString() ?: "")
            // The same chars array is edited in every iteration, so changes pile up: distractor i
            // writes the letter 'a' + i ('a' to 'k') at one random position and keeps earlier
            // edits. With pinyin "mao", i = 0 landing on position 1 writes 'a' over 'a' and yields
            // "m a o" again, which then also counts as correct. The pinyin must be non-empty,
            // since random() on an empty range throws.
            val options = arrayOf(answer).plus(Array(11) { i ->
                val position = (0 until chars.size).random()
                chars[position] = (i + 'a'.code).toChar()
                return@Array chars.joinToString(" ")
            })
            options.shuffle()
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, options)
            binding.gvOptions.adapter = adapter
            binding.gvOptions.setOnItemClickListener { _, _, i, _ -> answerQuestion(countdownTime, correctCount, answer == options[i]) }
            countdownTime.element = 15000
            tickCountdown(questionMode, countdownTime) { nextPinyinQuestion(questionMode, counter, maxCount, countdownTime, correctCount) }
        }
    }

    /**
     * A typed answer can only score as correct: the watcher calls answerQuestion(true) when the
     * field equals the word's pinyin exactly, and the editor action key always scores false,
     * whatever was typed. This mode allows 10 s instead of 15 s.
     */
    private fun nextKeyboardQuestion(questionMode: Int, counter: Ref.IntRef, maxCount: Int, countdownTime: Ref.IntRef, correctCount: Ref.IntRef) {
        if (mode != questionMode) return  // 游戏退出。
        if (++counter.element > maxCount) showResult(correctCount, questionMode)
        else {
            binding.etKeyboard.visibility = View.VISIBLE
            binding.etKeyboard.requestFocus()
            // Cleared before the new watcher is attached, so the reset cannot answer the new
            // question.
            binding.etKeyboard.setText("")
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                // The hide at 100 ms runs before the toggle at 200 ms, so the toggle starts from a
                // hidden keyboard.
                postDelayed(100) { imm.hideSoftInputFromWindow(binding.etKeyboard.windowToken, 0) }
                postDelayed(200) { imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS) }
            }

            playSound("knowledge-manor/sounds/mode${questionMode}.m4a")
            val word = getObjects("knowledge-manor/words.txt").random()
            val answer = word["pinyin"]
            binding.tvQuestion.text = getString(R.string.knowledge_manor_keyboard, word["explain"])
            questionTts.speak(binding.tvQuestion.text?.toString() ?: "")
            // This matters after a timeout, when answerQuestion never ran to detach the old
            // watcher, which would otherwise still compare against the previous answer.
            if (watcher != null) binding.etKeyboard.removeTextChangedListener(watcher)
            watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val typed = s?.toString() ?: return
                    // If the word has no pinyin, answer is null and no typed text matches.
                    if (typed == answer) answerQuestion(countdownTime, correctCount, true)
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            binding.etKeyboard.addTextChangedListener(watcher)
            binding.etKeyboard.setOnEditorActionListener { _, _, _ ->
                answerQuestion(countdownTime, correctCount, false)
                true
            }
            countdownTime.element = 10000
            tickCountdown(questionMode, countdownTime) { nextKeyboardQuestion(questionMode, counter, maxCount, countdownTime, correctCount) }
        }
    }

    /**
     * Loads props through getProps' callback and swaps the backpack button for a list of them.
     * Picking one consumes one unit through useProp and closes the list at once, while its effect
     * is applied only inside useProp's callback.
     */
    private fun backpack() {
        playSound("knowledge-manor/sounds/backpack.m4a")
        getProps { props ->
            if (props.isEmpty()) {
                binding.lvBackpack.visibility = View.GONE
                binding.lvBackpack.adapter = null
                binding.btnKnowledgeManorBackpack.visibility = View.VISIBLE
            } else {
                binding.btnKnowledgeManorBackpack.visibility = View.GONE
                binding.lvBackpack.visibility = View.VISIBLE
                val items = props.map { getString(R.string.knowledge_manor_prop, it.name, it.hasNumber) }
                val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
                binding.lvBackpack.adapter = adapter
                binding.lvBackpack.setOnItemClickListener { _, _, select, _ ->
                    val prop = props[select]
                    useProp(prop.id, 1) {
                        val name = prop.name
                        // Props are recognised by a substring of their name, and the first match
                        // wins: 回退卡 moves chapter back one step but not below 0, 从头卡 resets it to
                        // 0, 庄园精灵 and 庄园公主 raise present by 4 and 8, and 庄园小王子 adds 10 s to
                        // timeout. start() sets present and timeout to 0, so a bonus applied
                        // before a start call is cleared by it.
                        if (name.indexOf("回退卡") > -1) {
                            --chapter
                            if (chapter < 0) chapter = 0
                        }
                        else if (name.indexOf("从头卡") > -1) chapter = 0
                        else if (name.indexOf("庄园精灵") > -1) present += 4
                        else if (name.indexOf("庄园公主") > -1) present += 8
                        else if (name.indexOf("庄园小王子") > -1) timeout += 10000  // 10 秒，与 countdownTime 同为毫秒。
                    }
                    binding.lvBackpack.visibility = View.GONE
                    binding.lvBackpack.adapter = null
                    binding.btnKnowledgeManorBackpack.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles back in three layers: an open backpack list is closed first, the mode menu (playing
     * layout gone) finishes the activity, and during play a confirmation dialog appears in which
     * only yes stops the run.
     */
    private fun exit() {
        if (!::binding.isInitialized) return finish()  // 界面尚未创建。
        if (binding.lvBackpack.visibility == View.VISIBLE) {
            binding.lvBackpack.visibility = View.GONE
            binding.lvBackpack.adapter = null
            binding.btnKnowledgeManorBackpack.visibility = View.VISIBLE
            return
        } else if (binding.llPlaying.visibility == View.GONE) return finish()
        stopTTS()
        val view = AppCompatTextView(this)
        view.text = getString(R.string.dialog_exit)
        showDialog(view, R.string.btn_yes, R.string.btn_no) { select ->
            if (select == R.string.btn_yes) {
                playBackgroundMusic("knowledge-manor/sounds/click.m4a", false)
                // Setting mode to 0 ends the run: queued tickCountdown and next*Question callbacks
                // return at their mode check instead of continuing.
                mode = 0
                binding.llPlaying.visibility = View.GONE
                binding.etKeyboard.visibility = View.GONE
                binding.llSelectMode.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every delayed game step goes through the root view's queue here. Once destroyed is set it
     * returns null without posting, so nothing new is queued. It reads binding, so it can be used
     * only after onCreated.
     */
    fun postDelayed(millis: Long, callback: () -> Unit): Boolean? = if (destroyed) null else binding.root.postDelayed({ callback() }, millis)

    /**
     * Maps the four mode buttons to start(1) through start(4), the mode numbers that
     * answerQuestion's coin table and the next*Question methods use.
     */
    override fun onCreated() {
        binding = KnowledgeManorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnKnowledgeManorHelp.setOnClickListener { help() }
        binding.btnKnowledgeManorBackpack.setOnClickListener { backpack() }
        binding.ibKnowledgeManorAdditionAndSubtraction.setOnClickListener { start(1) }
        binding.ibKnowledgeManorMultiplicationAndDivision.setOnClickListener { start(2) }
        binding.ibKnowledgeManorPinyin.setOnClickListener { start(3) }
        binding.ibKnowledgeManorKeyboard.setOnClickListener { start(4) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)  // 是否显示 App icon 的返回按钮。
        val welcome = getString(R.string.knowledge_manor_welcome)
        outputInfo(welcome)
    }

    private fun help() {
        playSound("knowledge-manor/sounds/help.m4a")
        // Stops any speech in progress before showing the help text.
        stopTTS()
        val view = AppCompatTextView(this)
        view.text = getString(R.string.knowledge_manor_help)
        showDialog(view, R.string.btn_ok) {}
    }

    /**
     * Sets mode first, so queued callbacks of a different mode stop at their mode check. When
     * chapter is above 1 and the VIP level is below 1, it only shows a locked message and returns,
     * before present and timeout are reset.
     */
    private fun start(questionMode: Int) {
        mode = questionMode
        resetChapterStore()
        if (chapter > 1 && ThreadPools.vipLevel() < 1) return outputInfo(getString(R.string.mushroom_world_vip_locked))
        present = 0
        timeout = 0
        playBackgroundMusic("knowledge-manor/music/mode${questionMode}.m4a")
        binding.llSelectMode.visibility = View.GONE
        binding.llPlaying.visibility = View.VISIBLE
        binding.gvOptions.adapter = null
        binding.etKeyboard.setText("")
        // Past the last row, the last chapter is played again.
        val chapter = getObjects("knowledge-manor/chapters.txt").let { it[min(this.chapter, it.size - 1)] }
        // Drawn inclusively, so count_min 5 and count_max 8 give 5, 6, 7 or 8. Missing fields read
        // as 0, giving 0 questions, so the first call shows the result at once.
        val questionCount = ((chapter["count_min"]?.toInt() ?: 0)..(chapter["count_max"]?.toInt() ?: 0)).random()
        // Fresh counters for each run, captured by every closure of that run; countdownTime is the
        // value that answerQuestion and tickCountdown share.
        val counter = Ref.IntRef()
        val correctCount = Ref.IntRef()
        val countdownTime = Ref.IntRef()
        when (questionMode) {
            1 -> {
                val message = getString(R.string.knowledge_manor_mode_1, chapter["name"], questionCount)
                val func: () -> Unit = { nextAddSubtractQuestion(questionMode, counter, questionCount, countdownTime, correctCount) }
                binding.tvQuestion.text = message
                // The first question is not started here but handed to outputInfo as func.
                outputInfo(message, func)
            }
            2 -> {
                val message = getString(R.string.knowledge_manor_mode_2, chapter["name"], questionCount)
                val func: () -> Unit = { nextMultiplyDivideQuestion(questionMode, counter, questionCount, countdownTime, correctCount) }
                binding.tvQuestion.text = message
                outputInfo(message, func)
            }
            3 -> {
                val message = getString(R.string.knowledge_manor_mode_3, chapter["name"], questionCount)
                val func: () -> Unit = { nextPinyinQuestion(questionMode, counter, questionCount, countdownTime, correctCount) }
                binding.tvQuestion.text = message
                outputInfo(message, func)
            }
            4 -> {
                val message = getString(R.string.knowledge_manor_mode_4, chapter["name"], questionCount)
                val func: () -> Unit = { nextKeyboardQuestion(questionMode, counter, questionCount, countdownTime, correctCount) }
                binding.tvQuestion.text = message
                outputInfo(message, func)
            }
        }
    }

    /**
     * Depends on mode, so it reads knowledge-manor-0 once exit() has reset mode.
     */
    override fun getGame() = "knowledge-manor-${mode}"

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            exit()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() = exit()

    override fun onDestroy() {
        // Releases the speech engine before the base class teardown.
        questionTts.release()
        super.onDestroy()
    }

    override val isMainActivity: Boolean
        get() = true
}
