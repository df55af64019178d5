/*
 * Starts the FishingActivity screen from an activity or from a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.FishingActivity

fun AppCompatActivity.startFishingActivity() {
    startActivity(Intent(this, FishingActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.startFishingActivity() {
    startActivity(Intent(requireContext(), FishingActivity::class.java))
}
