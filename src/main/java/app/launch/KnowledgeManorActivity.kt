/*
 * Starts the KnowledgeManorActivity screen and keeps the caller's VIP-locked callback in a
 * file-level slot.
 */
package app.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ship.speak.litegames.KnowledgeManorActivity

/**
 * Holds only the latest callback, because each start call overwrites it.
 */
private var globalOnVipLocked: (() -> Unit)? = null

fun AppCompatActivity.startKnowledgeManorActivity(onVipLocked: () -> Unit) {
    startActivity(Intent(this, KnowledgeManorActivity::class.java))
    // The slot is set only after startActivity returns, so it changes only if that call does not
    // throw.
    globalOnVipLocked = onVipLocked
}

fun Fragment.startKnowledgeManorActivity(onVipLocked: () -> Unit) {
    startActivity(Intent(requireContext(), KnowledgeManorActivity::class.java))
    globalOnVipLocked = onVipLocked
}
