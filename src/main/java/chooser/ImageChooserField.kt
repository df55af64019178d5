package chooser

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Groups launchers registered against fragment; equality compares all five values.
 */
data class ImageChooserField(
    val getContentActivityResultLauncher: ActivityResultLauncher<String>,
    val takePictureActivityResultLauncher: ActivityResultLauncher<Uri>,
    val onImageChose: (Uri?) -> Unit,
    val uTemp: Uri,
    val fragment: Fragment
)
