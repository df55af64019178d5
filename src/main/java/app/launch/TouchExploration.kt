/*
 * Turns touch exploration on and off for three screen-reader integrations. One uses an ApiClient
 * that is created lazily and shared through a file-level variable. The other two send broadcasts
 * with fixed actions.
 */
package app.launch

import android.content.Context
import android.content.Intent
import app.fenrinia.ApiClient

/**
 * Shared by the start, stop and event functions, and created on the first start call.
 */
private var boyhoodApi: ApiClient? = null

fun Context.startTouchExplorationForBoyhood() {
    if (boyhoodApi == null) {
        // If the constructor throws IllegalArgumentException, the client stays null. The later
        // queryText is then skipped, and the next start call tries to create it again.
        try {
            // Each event from the client goes to onBoyhoodEvent, bound to the context that created
            // the client.
            boyhoodApi = ApiClient(this, { onBoyhoodEvent(this, it) })
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
    boyhoodApi?.queryText(packageName)
}

/**
 * The event value is ignored, and every event repeats the same query with the package name.
 */
private fun onBoyhoodEvent(context: Context, event: Int) {
    boyhoodApi?.queryText(context.packageName)
}

fun Context.startTouchExplorationForNirenr() {
    sendBroadcast(Intent("com.nirenr.talkman.ACTION_ENABLED_FEEDBACK"))
}

fun Context.startTouchExplorationForTatans() {
    val context = this
    // These broadcasts carry the app's package name in EXTRA_PACKAGE_NAME, unlike the extra-less
    // broadcast pair.
    sendBroadcast(Intent("net.tatans.talkback.action_touch_exploration_start").run {
        putExtra(Intent.EXTRA_PACKAGE_NAME, context.packageName)
        this
    })
}

/**
 * Returns null when no client was ever created.
 */
fun Context.stopTouchExplorationForBoyhood(): Int? {
    return boyhoodApi?.queryTextRaw(packageName)
}

fun Context.stopTouchExplorationForNirenr() {
    sendBroadcast(Intent("com.nirenr.talkman.ACTION_DISENABLED_FEEDBACK"))
}

fun Context.stopTouchExplorationForTatans() {
    val context = this
    sendBroadcast(Intent("net.tatans.talkback.action_touch_exploration_stop").run {
        putExtra(Intent.EXTRA_PACKAGE_NAME, context.packageName)

        this
    })
}
