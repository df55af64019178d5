/*
 * Lets a fragment offer a choice between the camera and the image picker and hands the chosen
 * image URIs to one callback. initImagesChooser must run first: it registers both launchers and
 * stores them, the callback, the shared photo URI and the fragment in imagesChooserField, which
 * the other methods read. showImagesChooser opens the two-item dialog and starts one launcher, and
 * releaseImagesChooser unregisters both.
 */
package ship.speak.widget

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import chooser.ImagesChooserField
import java.io.File
import ship.speak.utils.selectDialog

interface ImagesChooserDialog {
    var imagesChooserField: ImagesChooserField

    fun releaseImagesChooser() {
        imagesChooserField.takePictureLauncher.unregister()
        imagesChooserField.pickMultipleLauncher.unregister()
    }

    fun initImagesChooser(fragment: Fragment, onImagesChose: (Array<Uri>) -> Unit) {
        val context = fragment.context ?: return
        val cameraDir = context.externalCacheDir
        // Each camera shot goes to the same temp.jpg in the external cache, so a new photo
        // overwrites the last one.
        val uri = FileProvider.getUriForFile(
            context, context.packageName + ".fileprovider", File(cameraDir, "temp.jpg")
        )
        // A cancelled pick yields an empty list, so the callback gets an empty array.
        val pickMultipleLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents()
        ) { onImagesChose(it.toTypedArray()) }

        // TakePicture reports only success, so on success the callback gets the one shared URI,
        // and on failure or cancel an empty array.
        val takePictureLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { onImagesChose(if (it) arrayOf(uri) else arrayOf()) }
        imagesChooserField = ImagesChooserField(
            pickMultipleLauncher, takePictureLauncher, onImagesChose,
            uri, fragment
        )
    }

    private fun takePicture() {
        imagesChooserField.takePictureLauncher.launch(imagesChooserField.uri)
    }

    fun showImagesChooser() {
        val items = arrayOf(
            imagesChooserField.fragment.getString(R.string.btn_camera),
            imagesChooserField.fragment.getString(R.string.btn_picture_browser),
        )

        val context = imagesChooserField.fragment.context
        if (context != null) {
            // 0: camera, 1: picture browser, otherwise nothing chosen
            context.selectDialog(items) {
                when (it) {
                    0 -> takePicture()
                    1 -> imagesChooserField.pickMultipleLauncher.launch("image/*")
                    else -> imagesChooserField.onImagesChose(emptyArray())
                }
            }
        }
    }
}
