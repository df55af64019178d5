package chooser

import android.app.AlertDialog
import android.net.Uri
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The launcher AudioChooserDialog registered against fragment.
 */
data class AudioChooserField(
    val chooserLauncher: ActivityResultLauncher<String>,
    val fragment: Fragment
)

/**
 * The launchers ImagesChooserDialog registered against fragment; uri is the camera's temp file.
 */
data class ImagesChooserField(
    val pickMultipleLauncher: ActivityResultLauncher<String>,
    val takePictureLauncher: ActivityResultLauncher<Uri>,
    val onImagesChose: (Array<Uri>) -> Unit,
    val uri: Uri,
    val fragment: Fragment
)

/**
 * The launchers VideoChooserDialog registered against fragment; file is where the video is kept.
 */
data class VideoChooserField(
    val file: File,
    val onVideoChose: (File?) -> Unit,
    val takeVideoLauncher: ActivityResultLauncher<Uri>,
    val pickLauncher: ActivityResultLauncher<String>,
    val fragment: Fragment
)

/**
 * The dialog of ProgressWaitingDialog and the bar it shows.
 */
data class ProgressWaitingField(
    val dialog: AlertDialog,
    val bar: ProgressBar
)
