/*
 * Opens the litegames RankingListActivity from an activity or a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.RankingListActivity

fun AppCompatActivity.startRankingListActivity() {
    startActivity(Intent(this, RankingListActivity::class.java))
}

fun Fragment.startRankingListActivity() {
    // requireContext throws if the fragment is detached.
    startActivity(Intent(requireContext(), RankingListActivity::class.java))
}
