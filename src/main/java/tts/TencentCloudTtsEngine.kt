/*
 * Speaks text through the Tencent Cloud online TTS controller and plays each synthesized chunk on
 * one shared MediaPlayer. speak passes the id from addCallback to synthesize. onSynthesizeData
 * writes the audio to a temp file, hands it to the player, and runs that id's callback when
 * playback completes. The player starts itself as soon as it is prepared.
 */
package tts

import android.media.MediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.TtsMode
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import app.SpeakApplication
import ship.speak.utils.debugLog
import ship.speak.utils.runOnMain
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.concurrent.thread

class TencentCloudTtsEngine(
  voiceType: Int = 1001,
  onInit: () -> Unit
) : ITtsEngine {
  override val callbacks: MutableMap<String, TtsCallback> = mutableMapOf()
  private val mediaPlayer = MediaPlayer().also {
    it.setOnPreparedListener(MediaPlayer::start)
  }
  private val controller = TtsController.getInstance().apply {
    // 设置 secretid 和 secretkey
    secretId = "YOUR_SECRET_ID"
    secretKey = "YOUR_SECRET_KEY"
    // 设置音色
    onlineVoiceType = voiceType
    init(SpeakApplication.appContext(), TtsMode.ONLINE, object : TtsResultListener {
      override fun onOfflineAuthInfo(authInfo: QCloudOfflineAuthInfo?) {
        authInfo?.let { debugLog(it) }
      }

      override fun onError(error: TtsError?, utteranceId: String?, sdkErrorMessage: String?) {
        debugLog("$error, $utteranceId, $sdkErrorMessage")
      }

      override fun onSynthesizeData(
        audioData: ByteArray?,
        utteranceId: String?,
        requestId: String?,
        offset: Int
      ) {
        debugLog("$utteranceId, $requestId, $offset")
        // reset returns the player to its idle state so setDataSource is allowed again. A chunk
        // arriving while another plays cuts the earlier one off.
        mediaPlayer.reset()
        val temp = File.createTempFile("tts", ".mp3")
        FileOutputStream(temp).use {
          it.write(audioData)
        }
        FileInputStream(temp).use {
          mediaPlayer.setDataSource(it.fd)
        }
        // The player holds its own descriptor, so the file can go now.
        temp.delete()
        // The listener is replaced for every chunk, so completion runs the callback of whichever
        // utterance produced the chunk that was playing.
        mediaPlayer.setOnCompletionListener {
          utteranceId?.let { id ->
            callCallback(id)
          }
        }
        // prepare blocks until ready, then the prepared listener set above calls start.
        mediaPlayer.prepare()
      }
    })
    // onInit is not tied to a controller event. It fires on the main thread after a fixed 1000 ms
    // delay from a background thread.
    thread {
      Thread.sleep(1000)
      runOnMain(onInit)
    }
  }

  override fun speak(text: String, callback: TtsCallback?) {
    if (callback == null) {
      controller.synthesize(text)
    } else {
      controller.synthesize(text, addCallback(callback))
    }
  }

  override fun release() {
    // The shared controller is released through the static call, and the player is released with
    // it.
    TtsController.release()
    mediaPlayer.release()
  }

  override fun stop() {
    controller.cancel()
    mediaPlayer.stop()
  }
}
