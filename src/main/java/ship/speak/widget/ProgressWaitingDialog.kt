/*
 * Shows a non-cancelable dialog with a horizontal progress bar that runs from 0 to 100.
 * initProgressWaiting builds the dialog and bar once into progressWaitingField, and the update and
 * release methods use that field, so init must run first.
 */
package ship.speak.widget

import android.app.AlertDialog
import android.content.Context
import android.widget.ProgressBar
import chooser.ProgressWaitingField

interface ProgressWaitingDialog {
    var progressWaitingField: ProgressWaitingField
    fun initProgressWaiting(context: Context?) {
        // With no context, nothing is built and progressWaitingField stays unassigned.
        if (context == null) return
        val bar = ProgressBar(
            context, null,
            android.R.attr.progressBarStyleHorizontal
        )
        bar.isIndeterminate = false
        bar.max = 100
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.dialog_progress)
            .setIcon(android.R.drawable.progress_horizontal)
            .setCancelable(false).setView(bar).create()
        progressWaitingField = ProgressWaitingField(dialog, bar)
    }

    fun releaseProgressWaiting() {
        progressWaitingField.dialog.dismiss()
    }

    fun updateProgressWaiting(tipResId: Int, progress: Int) {
        val context = progressWaitingField.dialog.context
        progressWaitingField.dialog.setMessage(context.getString(tipResId))
        progressWaitingField.bar.contentDescription = context.getString(tipResId)
        progressWaitingField.bar.progress = progress
        // For example, progress 40 shows the dialog and 100 dismisses it. A later value below 100
        // shows it again.
        if (progress < 100) {
            if (!progressWaitingField.dialog.isShowing) {
                progressWaitingField.dialog.show()
            }
        } else {
            progressWaitingField.dialog.dismiss()
        }
    }
}
