package ship.speak.widget

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import chooser.VideoChooserField
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import ship.speak.utils.runOnMain
import ship.speak.utils.selectDialog

interface VideoChooserDialog {
    var videoChooserField: VideoChooserField

    /**
     * After unregistering, initVideoChooser must run again before the chooser is shown.
     */
    fun releaseVideoChooser() {
        videoChooserField.takeVideoLauncher.unregister()
        videoChooserField.pickLauncher.unregister()
    }

    fun initVideoChooser(fragment: Fragment, onVideoChose: (File?) -> Unit) {
        val context = fragment.context ?: return
        // One cache file serves both capture and pick, so each choice overwrites the last.
        val file = File(context.externalCacheDir, "temp.mp4")
        val takeVideoLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.CaptureVideo()
        ) {
            onVideoChose(if (it) file else null)
        }

        val pickLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            // Copy the picked video into the cache file
            val input = uri?.let { context.contentResolver.openInputStream(it) }
            // A cancelled pick gives a null uri, so the callback gets null. Otherwise the video is
            // streamed over the cache file a buffer at a time, never held whole in memory, on its
            // own thread so the screen keeps answering; the callback runs on the main thread once
            // the file is whole, unless the screen's view is gone by then.
            if (input != null) {
                thread {
                    FileOutputStream(file).use {
                        input.use { ins -> ins.copyTo(it) }
                    }
                    runOnMain { if (fragment.view != null) onVideoChose(file) }
                }
            } else {
                onVideoChose(null)
            }
        }
        videoChooserField = VideoChooserField(
            file, onVideoChose, takeVideoLauncher, pickLauncher, fragment
        )
    }

    private fun camera() {
        val context = videoChooserField.fragment.context ?: return
        // The file is cleared before each recording so it never holds the previous video when
        // capture starts.
        if (videoChooserField.file.exists()) {
            videoChooserField.file.delete()
        }
        // The uri is built on every launch; its authority must match a FileProvider declared for
        // this package.
        val uri = FileProvider.getUriForFile(
            context, context.packageName + ".fileprovider", videoChooserField.file
        )
        videoChooserField.takeVideoLauncher.launch(uri)
    }

    fun showVideoChooser() {
        val items = arrayOf(
            videoChooserField.fragment.getString(R.string.btn_camera),
            videoChooserField.fragment.getString(R.string.btn_picture_browser),
        )
        val context = videoChooserField.fragment.context
        if (context != null) {
            // 0: camera, 1: picture browser, otherwise nothing chosen
            context.selectDialog(items) {
                when (it) {
                    0 -> camera()
                    1 -> videoChooserField.pickLauncher.launch("video/*")
                    else -> videoChooserField.onVideoChose(null)
                }
            }
        }
    }
}
