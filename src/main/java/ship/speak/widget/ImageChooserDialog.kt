/*
 * Mixin that lets a fragment get an image either from the camera or from a content picker, and
 * passes the chosen Uri, or null, to one callback. initImageChooser runs first. It registers both
 * result launchers and stores them, the callback, the fragment and a FileProvider Uri for a cache
 * file in imageChooserField. showImageChooser and releaseImageChooser later read that field.
 */
package ship.speak.widget

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import chooser.ImageChooserField
import java.io.File
import ship.speak.utils.selectDialog

interface ImageChooserDialog {
    var imageChooserField: ImageChooserField

    fun initImageChooser(fragment: Fragment,
                         onImageChose: OnImageChose,
    ) {
        val context = fragment.context ?: return
        val externalCacheDir = context.externalCacheDir
        // The same fixed cache file is used for every photo, so each new capture overwrites the
        // previous one.
        val tempFile = File(externalCacheDir, "temp.jpg")
        val tempUri: Uri =
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                tempFile)
        val contentLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.GetContent(),
            onImageChose
        )

        val takePictureLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            onImageChose(if (success) tempUri else null)
        }
        imageChooserField = ImageChooserField(
            contentLauncher,
            takePictureLauncher,
            onImageChose,
            tempUri,
            fragment
        )
    }

    /**
     * Reads imageChooserField, so this must only be called after initImageChooser has set it.
     */
    fun releaseImageChooser() {
        imageChooserField.takePictureLauncher.unregister()
        imageChooserField.contentLauncher.unregister()
    }

    fun showImageChooser() {
        val fragment = imageChooserField.fragment
        val options: Array<String> = arrayOf(fragment.getString(
            R.string.btn_camera
        ),
            fragment.getString(
                R.string.btn_picture_browser
            ))

        // Option order matters: index 0 is the camera and index 1 the picker, matching the
        // branches below.
        fragment.context?.selectDialog(options) { which ->
            when (which) {
                0 -> takePicture()
                1 -> imageChooserField.contentLauncher.launch("image/*")
                else -> imageChooserField.onImageChose(null)
            }
        }
    }

    private fun takePicture() {
        imageChooserField.takePictureLauncher.launch(imageChooserField.tempUri)
    }
}
