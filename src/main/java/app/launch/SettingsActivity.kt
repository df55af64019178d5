/*
 * Starts the SettingsActivity screen from an activity or from a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.SettingsActivity

fun AppCompatActivity.startSettingsActivity() {
    startActivity(Intent(this, SettingsActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.startSettingsActivity() {
    startActivity(Intent(requireContext(), SettingsActivity::class.java))
}
