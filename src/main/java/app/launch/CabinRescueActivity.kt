/*
 * Starts the CabinRescueActivity screen from an activity or from a fragment, with no extras.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.CabinRescueActivity

fun AppCompatActivity.startCabinRescueActivity() {
    startActivity(Intent(this, CabinRescueActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.startCabinRescueActivity() {
    startActivity(Intent(requireContext(), CabinRescueActivity::class.java))
}
