/*
 * Groups one image chooser's state: a launcher taking a String, a launcher taking a Uri, the
 * result callback, a temporary Uri and its fragment.
 */
package chooser

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

data class ImageChooserField(
    val contentLauncher: ActivityResultLauncher<String>,
    val takePictureLauncher: ActivityResultLauncher<Uri>,
    val onImageChose: (Uri?) -> Unit,
    val tempUri: Uri,
    val fragment: Fragment
)
