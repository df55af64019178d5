/*
 * Builds AlertDialogs in the AppThemeDialog style as Context extensions and reports the user's
 * choice through a callback. The two showDialog variants put a caller's view in a ScrollView under
 * a centered custom title. multiSelectDialog and selectDialog show lists. playerDialog plays audio
 * or video and uses the one-button showDialog to stop playback when the dialog closes.
 */
package ship.speak.utils

import android.content.Context
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.MediaController
import android.widget.ScrollView
import android.widget.VideoView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tap reports its button and backing out reports negativeButton, once either way; dismissing it
 * from code reports nothing. The dialog is returned so the caller can dismiss it.
 */
fun Context.showDialog(view: View, @StringRes positiveButton: Int, @StringRes negativeButton: Int, @StringRes titleResId: Int = R.string.dialog_info, title: String? = null,
        callback: (Int) -> Unit): AlertDialog{
    val customTitle = AppCompatTextView(this)
    // A null or blank title falls back to titleResId, and a titleResId of 0 to dialog_info.
    customTitle.text = if(title.isNullOrBlank()) getString(if (titleResId == 0) R.string.dialog_info else titleResId) else title
    customTitle.setGravity(Gravity.CENTER)
    customTitle.textSize = 20F

    // The view is wrapped so tall content scrolls. It must not already have a parent, because
    // addView throws IllegalStateException if it does.
    val scroll = ScrollView(this)
    scroll.addView(view)

    // The callback receives the string resource id itself, not a DialogInterface.BUTTON_*
    // constant. For example, passing btn_ok and btn_cancel yields one of those two ids, so callers
    // compare against the ids they passed in.
    return AlertDialog.Builder(this, R.style.AppThemeDialog)
            .setCustomTitle(customTitle)
            .setView(scroll)
            .setPositiveButton(positiveButton) { _, _ -> callback(positiveButton) }
            .setNegativeButton(negativeButton) { _, _ -> callback(negativeButton) }
            .setOnCancelListener{ callback(negativeButton) }
            .create().also { it.show() }
}

/*
* Warns of a leaked window
* */
fun Context.showDialog(view: View, @StringRes positiveButton: Int, @StringRes titleResId: Int = R.string.dialog_info,
        title: String? = null, callback: () -> Unit){
    // Same title fallback as the two-button variant: a blank title uses titleResId, and 0 uses
    // dialog_info.
    val customTitle = AppCompatTextView(this)
    customTitle.text = if(title.isNullOrBlank()) getString(if (titleResId == 0) R.string.dialog_info else titleResId) else title
    customTitle.setGravity(Gravity.CENTER)
    customTitle.textSize = 20F

    val scroll = ScrollView(this)
    scroll.addView(view)

    // show() throws BadTokenException when the context's window is no longer valid. The exception
    // is logged, no dialog appears and callback never runs.
    try {
        AlertDialog.Builder(this, R.style.AppThemeDialog)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCustomTitle(customTitle)
                .setView(scroll)
                .setPositiveButton(positiveButton) { _, _ -> callback() }
                .setOnCancelListener{ callback() }
                .create().also { it.show() }
    }
    catch (e: WindowManager.BadTokenException){
        debugLog(e)
    }
}

/**
 * Toggles are written back into items in place, and the callback gets only the button id. The
 * caller reads items afterwards for the selections, and on cancel the array still holds any
 * toggles already made.
 */
fun Context.multiSelectDialog(items: Array<Pair<String,Boolean>>,@StringRes positiveButton: Int,
                             @StringRes negativeButton: Int, callback: (Int) -> Unit){
    AlertDialog.Builder(this, R.style.AppThemeDialog)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.dialog_select)
            .setMultiChoiceItems(items.map{it.first}.toTypedArray(), items.map{it.second}.toBooleanArray()){ _, which, isChecked ->
                items[which] = items[which].first to isChecked
            }
            .setNegativeButton(negativeButton) { _, _ -> callback(negativeButton) }
            .setPositiveButton(positiveButton) { _, _ -> callback(positiveButton) }
            .setOnCancelListener{ callback(negativeButton) }
            .create().show()
}

fun Context.playerDialog(url: String, mediaType: String, @StringRes labelResId: Int){
    // Only a mediaType starting with "audio" uses MediaPlayer; any other type goes to VideoView.
    if(mediaType.startsWith("audio")) {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(url)
        // prepareAsync returns at once, and playback begins in the prepared listener.
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener {
            it.start()
        }
        mediaPlayer.setOnCompletionListener {
            it.release()
        }

        // For audio the dialog body is just the label text, with no playback controls.
        val customTitle = AppCompatTextView(this)
        customTitle.text = getString(labelResId)

        // Tapping OK or cancelling releases the player, which stops audio still playing.
        showDialog(customTitle, R.string.btn_ok, callback = {
            mediaPlayer.release()
        })
    }
    else {
        val videoView = VideoView(this)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(url)
        videoView.contentDescription = getString(labelResId)
        // Calling start before the dialog shows marks the VideoView to play, so it begins once the
        // video is prepared.
        videoView.start()
        showDialog(videoView, R.string.btn_ok, callback = {
            videoView.stopPlayback()
        })
    }
}

/**
 * callback gets the tapped index, or -1 on cancel.
 */
fun Context.selectDialog(items: Array<String>, callback: (Int) -> Unit){
    // setItems closes the dialog on a tap and passes the tapped position, for example 2 for the
    // third item.
    AlertDialog.Builder(this, R.style.AppThemeDialog)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.dialog_select)
            .setItems(items){ _, which -> callback(which) }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> callback(-1) }
            .setOnCancelListener{ callback(-1) }
            .create().show()
}
