/*
 * Starts the MushroomWorldActivity screen and stores the caller's VIP-locked callback in a
 * file-private slot. The activity can later read that slot through an extension property.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.MushroomWorldActivity

/**
 * Only one callback is kept, so each start call replaces the previous one.
 */
private var globalOnVipLocked: (() -> Unit)? = null

fun AppCompatActivity.startMushroomWorldActivity(onVipLocked: () -> Unit) {
    startActivity(Intent(this, MushroomWorldActivity::class.java))
    // The callback is stored after startActivity returns and is never cleared here.
    globalOnVipLocked = onVipLocked
}

fun Fragment.startMushroomWorldActivity(onVipLocked: () -> Unit) {
    startActivity(Intent(requireContext(), MushroomWorldActivity::class.java))
    globalOnVipLocked = onVipLocked
}

/**
 * MushroomWorldActivity reads the saved callback through this, since the slot above is file-private.
 */
val MushroomWorldActivity.globalOnVipLocked: (() -> Unit)?
    get() = app.launch.globalOnVipLocked
