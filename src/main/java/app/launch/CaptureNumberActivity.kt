/*
 * Starts the CaptureNumberActivity screen from an activity or from a fragment, passing no extras
 * in the intent.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.CaptureNumberActivity

fun AppCompatActivity.startCaptureNumberActivity() {
    startActivity(Intent(this, CaptureNumberActivity::class.java))
}

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.startCaptureNumberActivity() {
    startActivity(Intent(requireContext(), CaptureNumberActivity::class.java))
}
