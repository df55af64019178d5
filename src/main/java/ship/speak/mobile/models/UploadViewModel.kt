package ship.speak.mobile.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiUploadAudio
import app.api.apiUploadImage
import app.api.apiUploadVideo
import app.content2.ProgressViewModel
import ship.speak.mobile.R
import java.io.File

class UploadViewModel : ProgressViewModel() {
    private val mutableChosenAudio = MutableLiveData<Pair<File, String>>()

    /**
     * The local file, played in preview, and the URL it was uploaded to.
     */
    val chosenAudio: LiveData<Pair<File, String>> = mutableChosenAudio

    fun upload(file: File) {
        apiUploadAudio(file, { progressCallback(R.string.pb_audio_uploading to it) }) { url ->
            if (url == null) {
                // A failed upload ends the progress, with the failure as its tip.
                progressCallback(R.string.dialog_upload_fail to 100)
                return@apiUploadAudio
            }
            mutableChosenAudio.postValue(file to url)
        }
    }

    private val mutableChosenVideo = MutableLiveData<Pair<File, String>>()
    private val mutableCoverUrl = MutableLiveData<String>()

    /**
     * The local video file and the URL it was uploaded to.
     */
    val chosenVideo: LiveData<Pair<File, String>> = mutableChosenVideo

    /**
     * The URL the video's cover was uploaded to.
     */
    val coverUrl: LiveData<String> = mutableCoverUrl

    fun uploadVideo(file: File) {
        apiUploadVideo(file, { progressCallback(R.string.pb_video_uploading to it) }) { url ->
            if (url == null) {
                progressCallback(R.string.dialog_upload_fail to 100)
                return@apiUploadVideo
            }
            mutableChosenVideo.postValue(file to url)
        }
    }

    fun uploadCover(file: File) {
        apiUploadImage(file, { progressCallback(R.string.pb_image_uploading to it) }) { url ->
            if (url == null) {
                progressCallback(R.string.dialog_upload_fail to 100)
                return@apiUploadImage
            }
            mutableCoverUrl.postValue(url)
        }
    }
}
