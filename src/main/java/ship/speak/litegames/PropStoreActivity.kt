/*
 * Shows a store of game props split into tabs, where each tab's id is a string resource id that
 * getGame turns into a game key. Selecting a tab fetches every prop, keeps those whose game
 * matches the key, and refreshes the credit balance. Tapping a prop asks for confirmation, buys
 * it, plays a result sound and reloads the list. The two credit views start a credit purchase and
 * close the screen. onCreate loads the sound ids before any purchase can finish, and onDestroy
 * releases the pool.
 */
package ship.speak.litegames

import android.media.SoundPool
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import app.api.apiLitegamePropBuy
import app.api.apiLitegamePropStore
import app.api.apiUserCurrency
import app.kvstore.ThreadPools
import app.launch.purchaseCredit
import app.utils.ToastUtils
import com.google.android.material.tabs.TabLayout
import app.content.PropInfo
import app.layout.PropStoreBinding
import ship.speak.utils.showDialog

class PropStoreActivity : AppCompatActivity() {

    /**
     * A single pool is shared by all purchase results, and onDestroy releases it.
     */
    private val soundPool = SoundPool.Builder().build()
    /**
     * These hold the sample ids returned by soundPool.load in onCreate and stay 0 until then.
     */
    private var sidFailure = 0
    private var sidSuccess = 0

    private lateinit var binding: PropStoreBinding

    private fun buyCredit(view: View) {
        // Only the two credit views map to a pair, which is passed unchanged to purchaseCredit.
        // Any other view gives null, so nothing happens.
        val credit: Pair<Float, Float>? = when (view.id) {
            R.id.tv_credit_generic -> 5F to 400F
            R.id.tv_credit_platinum -> 10F to 1000F
            else -> null
        }

        credit?.also {
            val title = if (view.id == R.id.tv_credit_platinum) R.string.credit_platinum else R.string.credit_generic
            purchaseCredit(getString(title), it)
            finish()
        }
    }

    private fun buyProp(prop: PropInfo) {
        // A VIP prop needs at least one entry in vipPool. Otherwise only a toast is shown and no
        // dialog opens.
        if (prop.isVipProp && ThreadPools.vipPool.count() < 1) {
            ToastUtils.showToast(R.string.toast_vip_prop)
            return
        }

        val textView = AppCompatTextView(this)
        textView.text = getString(
            R.string.tv_buy_prop,
            prop.number,
            prop.unit,
            prop.name,
            prop.creditPrice,
            prop.tip
        )
        // Any result other than the cancel button, including OK, starts the purchase.
        showDialog(textView, R.string.btn_ok, R.string.btn_cancel) { clicked ->
            if (clicked != R.string.btn_cancel) {
                apiLitegamePropBuy(prop.id) { msg, success ->
                    runOnUiThread {
                        // Plays at full volume on both sides, with priority 1, no loop and normal
                        // rate. The following getProps call then reloads both the list and the
                        // credit.
                        soundPool.play(if (success) sidSuccess else sidFailure, 1F, 1F, 1, 0, 1F)
                        ToastUtils.showToast(msg)
                        getProps()
                    }
                }
            }
        }
    }

    /**
     * This is the string resource id of the selected tab, which is also its tab id. It starts as
     * the first tab.
     */
    private var currResId: Int = R.string.tab_mushroom_world
    /**
     * Each call fetches the full prop list and filters it on the device. Both the adapter and the
     * click listener are rebuilt so they share the same filtered list.
     */
    private fun getProps() = apiLitegamePropStore { props ->
        runOnUiThread {
            refreshCredit()

            val game = getGame(currResId)
            val filtered = props.filter { it.game == game }
            binding.lvProps.adapter = PropListAdapter(this, R.layout.item_prop, filtered)
            // The index is a position in the filtered list, because the adapter was built from
            // that same list.
            binding.lvProps.setOnItemClickListener { _, _, index, _ -> buyProp(filtered[index]) }
        }
    }

    private fun refreshCredit() {
        apiUserCurrency {
            // toInt truncates the credit, so 12.7 is shown as 12.
            runOnUiThread { binding.tvCurrentCredit.text = getString(R.string.tv_current_credit, it.credit.toInt()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        sidFailure = soundPool.load(this, R.raw.buy_failure, 1)
        sidSuccess = soundPool.load(this, R.raw.buy_success, 1)

        binding = PropStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val propTabs = binding.tlProp
        // Each tab gets its string resource as both its text and its id, which lets onTabSelected
        // pass tab.id to getGame.
        val tabs = listOf(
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
            R.string.tab_hunting_king,
            R.string.tab_jubilant
        ).map { propTabs.newTab().setText(it).setId(it) }
        for (tab in tabs) {
            propTabs.addTab(tab)
        }
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    currResId = tab.id
                    getProps()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }
        propTabs.setOnTabSelectedListener(tabListener)
        // Load the props of the default tab right away
        tabListener.onTabSelected(propTabs.newTab().setId(currResId))

        // Switch to the tab of the game passed in the "game" extra, if any
        propTabs.post {
            // Posting defers this until the tab strip is laid out, so the scroll position can take
            // effect. Without a "game" extra it returns early.
            val game = intent.extras?.getString("game") ?: return@post
            for ((index, tab) in tabs.withIndex()) {
                if (getGame(tab.id).equals(game)) {
                    // selectTab fires onTabSelected, which stores the id and loads that game's
                    // props.
                    propTabs.selectTab(tab)
                    propTabs.setScrollPosition(index, 0F, true)
                }
            }
        }

        with(binding) {
            tvCreditGeneric.setOnClickListener(::buyCredit)
            tvCreditPlatinum.setOnClickListener(::buyCredit)
        }
    }

    override fun onDestroy() {
        soundPool.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any id not listed gives null. getProps would then keep only the props whose game is null.
     */
    private fun getGame(resId: Int) = when (resId) {
        R.string.tab_mushroom_world -> "mushroom-world"
        R.string.tab_knowledge_manor_addition_and_subtraction -> "knowledge-manor-1"
        R.string.tab_knowledge_manor_multiplication_and_division -> "knowledge-manor-2"
        R.string.tab_knowledge_manor_pinyin -> "knowledge-manor-3"
        R.string.tab_knowledge_manor_keyboard -> "knowledge-manor-4"
        R.string.tab_fruits -> "fruits"
        R.string.tab_capture_number -> "capture-number"
        R.string.tab_cabin_rescue -> "cabin-rescue"
        R.string.tab_fishing -> "fishing"
        R.string.tab_crippled_hand -> "crippled-hand"
        R.string.tab_hunting_king -> "hunting-king"
        R.string.tab_jubilant -> "jubilant"
        else -> null
    }
}
