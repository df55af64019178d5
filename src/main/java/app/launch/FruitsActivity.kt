/*
 * Starts the FruitsActivity screen from an activity or from a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.FruitsActivity

fun AppCompatActivity.startFruitsActivity() {
    startActivity(Intent(this, FruitsActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.startFruitsActivity() {
    startActivity(Intent(requireContext(), FruitsActivity::class.java))
}
