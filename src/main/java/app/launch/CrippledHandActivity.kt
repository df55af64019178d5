/*
 * Starts the CrippledHandActivity screen from an activity or from a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.CrippledHandActivity

fun AppCompatActivity.startCrippledHandActivity() {
    startActivity(Intent(this, CrippledHandActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.startCrippledHandActivity() {
    startActivity(Intent(requireContext(), CrippledHandActivity::class.java))
}
