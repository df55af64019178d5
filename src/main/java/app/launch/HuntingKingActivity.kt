/*
 * Starts the HuntingKingActivity screen from an activity or from a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.HuntingKingActivity

fun AppCompatActivity.startHuntingKingActivity() {
    startActivity(Intent(this, HuntingKingActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.startHuntingKingActivity() {
    startActivity(Intent(requireContext(), HuntingKingActivity::class.java))
}
