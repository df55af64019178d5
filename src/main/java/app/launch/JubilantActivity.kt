/*
 * Opens the litegames JubilantActivity from an activity or a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.JubilantActivity

fun AppCompatActivity.startJubilantActivity() {
    startActivity(Intent(this, JubilantActivity::class.java))
}

fun Fragment.startJubilantActivity() {
    // requireContext throws when the fragment is not attached.
    startActivity(Intent(requireContext(), JubilantActivity::class.java))
}
