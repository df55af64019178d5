package chooser

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import ship.speak.utils.runOnMain

interface AudioChooserDialog {
    var audioChooserField: AudioChooserField

    fun initAudioChooser(fragment: Fragment, onAudioChose: OnAudioChose) {
        // Without a context nothing is registered.
        val context = fragment.context ?: return
        // Every pick overwrites this same cache file.
        val tempFile = File(context.cacheDir, "temp.mp3")
        // Must run before the fragment reaches STARTED, or registration throws.
        val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            // Copy the chosen audio into a cache file before handing it over. It is streamed a
            // buffer at a time on its own thread, and handed over on the main thread unless the
            // screen's view is gone by then.
            val input = uri?.let { context.contentResolver.openInputStream(it) } ?: run {
                onAudioChose(null)
                return@registerForActivityResult
            }
            thread {
                FileOutputStream(tempFile).use {
                    input.use { ins -> ins.copyTo(it) }
                }
                runOnMain { if (fragment.view != null) onAudioChose(tempFile) }
            }
        }
        audioChooserField = AudioChooserField(launcher, fragment)
    }

    fun showAudioChooser() {
        audioChooserField.chooserLauncher.launch("audio/*")
    }

    fun releaseAudioChooser() {
        // The launcher cannot be launched after this.
        audioChooserField.chooserLauncher.unregister()
    }
}
