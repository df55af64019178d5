/*
 * Drives the jubilant game's hub screen. Each button calls one app.api function, and its callback
 * switches to the UI thread through runOnUiThread before touching views. showPart is the single
 * switch for which of six regions are visible, so each action first names the regions it needs.
 * The golden-egg actions are chained: smash first reads the prop list to count eggs, and merge
 * reloads the backpack after it runs.
 */
package ship.speak.litegames

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.api.apiLitegameJubilantMerge
import app.api.apiLitegameJubilantRank
import app.api.apiLitegameJubilantShare
import app.api.apiLitegameJubilantSmash
import app.api.apiLitegamePropList
import app.content.PropInfo
import app.layout.ItemBackpackBinding
import app.layout.JubilantBinding
import app.pay.shareContent

/**
 * 欢乐过年的主界面：开始战斗、背包、排行榜和砸金蛋（合成金蛋、砸金蛋、分享）。
 */
class JubilantActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached, so every handler can read it.
     */
    private lateinit var binding: JubilantBinding

    /**
     * Shows one part of the screen (the backpack, the ranking or the golden eggs) and hides the
     * others.
     */
    private fun showPart(vararg views: View) {
        with(binding) {
            // Views not in this array, such as the image buttons and tvHelp, keep their visibility
            // whatever is passed.
            for (view in arrayOf(lvBackpack, tvSelfRanking, lvRanking, btnJubilantShare,
                    btnJubilantMergeGoldenEgg, btnJubilantSmashGoldenEgg)) {
                // Called with no arguments, it hides all six views; onCreate uses this for the
                // starting state.
                view.visibility = if (view in views) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showMessage(text: String) {
        binding.tvHelp.text = text
        // Also announced, so screen-reader users hear the result without moving focus.
        binding.tvHelp.announceForAccessibility(text)
    }

    private fun backpack() {
        showPart(binding.lvBackpack)
        // The list is requested again each time the backpack is opened.
        apiLitegamePropList(GAME) { props ->
            runOnUiThread {
                // Only what the player holds is listed.
                binding.lvBackpack.adapter = BackpackAdapter(this, props.filter { it.hasNumber > 0 })
            }
        }
    }

    private fun rank() {
        showPart(binding.tvSelfRanking, binding.lvRanking, binding.btnJubilantShare)
        apiLitegameJubilantRank { self, rankings ->
            runOnUiThread {
                // Without a self entry only the label shows; otherwise rank 3 with fuWordCount 12
                // reads "：3（12）".
                binding.tvSelfRanking.text = getString(R.string.tv_self_jubilant_rank) +
                    (self?.let { "：${it.rank}（${it.fuWordCount}）" } ?: "")
                // A null name leaves nothing after the rank, for example "5. ：7".
                val items = rankings.map { "${it.rank}. ${it.name ?: ""}：${it.fuWordCount}" }
                binding.lvRanking.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
            }
        }
    }

    private fun merge() {
        apiLitegameJubilantMerge { success, result ->
            runOnUiThread {
                // On failure or a null result no message is shown, but the backpack still reloads.
                if (success && result != null) showMessage(result)
                // The backpack shows the pieces and eggs held after the merge.
                backpack()
                // backpack() leaves only the list visible, so this call, made right after it,
                // brings back the two egg buttons.
                showPart(binding.lvBackpack, binding.btnJubilantMergeGoldenEgg, binding.btnJubilantSmashGoldenEgg)
            }
        }
    }

    private fun smash() {
        // Without a golden egg the player is sent to merge one first.
        apiLitegamePropList(GAME) { props ->
            val eggs = props.firstOrNull { it.name == GOLDEN_EGG }?.hasNumber ?: 0
            // A missing golden egg entry counts as zero eggs.
            if (eggs < 1) {
                runOnUiThread { showMessage(getString(R.string.jubilant_smash_failure_no_golden_egg)) }
                // Leaves only this lambda; no smash request is sent.
                return@apiLitegamePropList
            }
            apiLitegameJubilantSmash { success, result ->
                runOnUiThread {
                    // A null result leaves just the success text.
                    showMessage(if (success) getString(R.string.jubilant_smash_success) + (result ?: "")
                                else getString(R.string.jubilant_smash_failure))
                }
            }
        }
    }

    private fun share() {
        apiLitegameJubilantShare {
            // The callback's title and url are passed on; the other two arguments are null.
            runOnUiThread { shareContent(it.title, null, null, it.url) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding = JubilantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every region stays hidden until a button is pressed.
        showPart()

        with(binding) {
            ibJubilantStart.setOnClickListener {
                startActivity(Intent(this@JubilantActivity, JubilantPlayingActivity::class.java))
            }
            ibJubilantBackpack.setOnClickListener { backpack() }
            ibJubilantRank.setOnClickListener { rank() }
            ibJubilantSmash.setOnClickListener { showPart(btnJubilantMergeGoldenEgg, btnJubilantSmashGoldenEgg) }
            btnJubilantMergeGoldenEgg.setOnClickListener { merge() }
            btnJubilantSmashGoldenEgg.setOnClickListener { smash() }
            btnJubilantShare.setOnClickListener { share() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The backpack rows: name, description and the count held.
     */
    private class BackpackAdapter(context: Context, objects: List<PropInfo>) :
        ArrayAdapter<PropInfo>(context, R.layout.item_backpack, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is bound again instead of inflating a new one.
            val binding = if (convertView == null) ItemBackpackBinding.inflate(LayoutInflater.from(context), parent, false)
                          else ItemBackpackBinding.bind(convertView)
            val item = getItem(position) ?: return binding.root
            binding.textName.text = item.name
            binding.textMsg.text = item.description
            // Count and unit are joined with no space: 3 with unit "x" shows "3x".
            binding.textNumber.text = "${item.hasNumber}${item.unit}"
            return binding.root
        }
    }

    private companion object {
        /**
         * The game key sent with each prop list request.
         */
        const val GAME = "jubilant"
        /**
         * Matched exactly against PropInfo.name to find the egg count.
         */
        const val GOLDEN_EGG = "金蛋"
    }
}
