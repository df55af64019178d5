/*
 * Shows a leaderboard for one mini-game at a time, picked by tab and sorted by chapter or coin,
 * and lets the user share that game. Picking a tab stores the tab's string resource id, which
 * gameKey turns into the server's game name. Both tab changes and sort changes call loadRankings,
 * which numbers each request and applies only the newest reply on the UI thread. Sharing fetches a
 * title and url, opens the share, then closes the activity.
 */
package ship.speak.litegames

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.api.apiLitegameRankingListV2
import app.api.apiLitegameShare
import app.pay.shareContent
import com.google.android.material.tabs.TabLayout
import app.layout.RankingListBinding

class RankingListActivity : AppCompatActivity() {

    private lateinit var binding: RankingListBinding

    private var selectedTabResId = R.string.tab_mushroom_world
    /**
     * Incremented once per rankings request; each reply compares the number it captured against
     * this value.
     */
    private var rankingRequest = 0

    /**
     * Maps the selected tab's string resource id to a game key, or to null for any other id, in
     * which case loading and sharing do nothing.
     */
    private val gameKey: String?
        get() = when (selectedTabResId) {
            R.string.tab_mushroom_world -> "mushroom-world"
            R.string.tab_fruits -> "fruits"
            R.string.tab_cabin_rescue -> "cabin-rescue"
            R.string.tab_capture_number -> "capture-number"
            R.string.tab_crippled_hand -> "crippled-hand"
            R.string.tab_fishing -> "fishing"
            R.string.tab_hunting_king -> "hunting-king"
            R.string.tab_knowledge_manor_addition_and_subtraction -> "knowledge-manor-1"
            R.string.tab_knowledge_manor_multiplication_and_division -> "knowledge-manor-2"
            R.string.tab_knowledge_manor_pinyin -> "knowledge-manor-3"
            R.string.tab_knowledge_manor_keyboard -> "knowledge-manor-4"
            else -> null
        }

    private fun loadRankings() {
        // Any state other than the chapter button being checked, including no button checked,
        // gives "coin".
        val type = if (binding.rgSort.checkedRadioButtonId == R.id.rb_chapter_ranking) "chapter" else "coin"
        val game = gameKey ?: return
        // For example, switching tab and then sort sends requests 1 and 2; if reply 1 arrives
        // last, it is dropped because rankingRequest is already 2.
        val request = ++rankingRequest
        apiLitegameRankingListV2(game, type) { self, rankings ->
            runOnUiThread {
                // Only the latest request's reply is shown, so a slower reply for an earlier tab
                // or sort does not overwrite it.
                if (request != rankingRequest) return@runOnUiThread
                // A null self entry clears the self-ranking text.
                binding.tvSelfRanking.text = self?.let {
                    getString(R.string.tv_self_ranking, it.rank, it.chapter, it.coin)
                }
                // A new adapter replaces the list's content on every accepted reply.
                binding.lvRanking.adapter = RankingAdapter(this, R.layout.item_ranking, rankings.toList())
            }
        }
    }


    private fun shareNow(game: String) {
        apiLitegameShare(game) {
            runOnUiThread {
                shareContent(it.title, null, null, it.url)
                // The activity closes once the share has been started.
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding = RankingListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tlRanking.apply {
            listOf(
                R.string.tab_mushroom_world,
                R.string.tab_knowledge_manor_addition_and_subtraction,
                R.string.tab_knowledge_manor_multiplication_and_division,
                R.string.tab_knowledge_manor_pinyin,
                R.string.tab_knowledge_manor_keyboard,
                R.string.tab_fruits,
                R.string.tab_capture_number,
                R.string.tab_cabin_rescue,
                R.string.tab_fishing,
                R.string.tab_crippled_hand,
                R.string.tab_hunting_king
                ).map {
                    // The string resource id doubles as the tab id, so onTabSelected can store it
                    // in selectedTabResId for gameKey to look up.
                    newTab().setText(it).setId(it)
                }.forEach(::addTab)
            val listener = object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    selectedTabResId = tab.id
                    loadRankings()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
            this.setOnTabSelectedListener(listener)
            // Load the rankings of the default tab once on start
            listener.onTabSelected(newTab().setId(selectedTabResId))
        }

        // A sort change reloads rankings for the current tab.
        binding.rgSort.setOnCheckedChangeListener { _, _ ->
            loadRankings()
        }

        binding.btnShare.setOnClickListener {
            // With no known game key, the click is ignored.
            val game = gameKey ?: return@setOnClickListener
            shareNow(game)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        // The Up arrow enabled in onCreate closes the activity.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
