package ship.speak.mobile

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Binder
import android.os.IBinder
import app.api.toMessageInfo
import app.content.MessageInfo
import app.utils.createNotificationChannel
import app.utils.showMessageNotification
import config.UserSession
import net.WebSocketHolder
import net.webSocket
import org.json.JSONObject
import ship.speak.mobile.activities.LoginActivity
import ship.speak.utils.isAppForeground
import ship.speak.utils.runOnMain

/**
 * Holds the message socket while the user is logged in. Messages pushed over it go to every bound
 * view model's callback, on the main thread, with a sound; a socket refused for the login sends
 * the user back to login.
 */
class MainService : Service() {
    inner class MyBinder : Binder() {
        val callbacks = mutableListOf<(MessageInfo) -> Unit>()

        fun send(targetUserId: Int, message: String) {
            holder?.send(JSONObject().put("target_id", targetUserId).put("message", message))
        }

        fun stopSounds() {
            sounds.autoPause()
        }
    }

    private val binder = MyBinder()
    private var holder: WebSocketHolder? = null
    private lateinit var sounds: SoundPool
    private var messageCame = 0

    override fun onCreate() {
        super.onCreate()
        sounds = SoundPool.Builder().setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        ).build()
        messageCame = sounds.load(this, R.raw.message_came, 1)
        createNotificationChannel()
        if (UserSession.loggedIn) {
            webSocket("message", onConnected = { holder = it }, onRecv = { data, _ ->
                if (data is JSONObject) {
                    val info = toMessageInfo(data)
                    runOnMain {
                        sounds.play(messageCame, 1f, 1f, 1, 0, 1f)
                        binder.callbacks.forEach { it(info) }
                        // In the background a message from someone else also comes as a notification.
                        if (!info.isRead && !isAppForeground()) showMessageNotification(info)
                    }
                }
            }, onUnauthorized = {
                holder = null
                startActivity(Intent(this, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                stopSelf()
            })
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        holder?.disconnect()
        holder = null
        sounds.release()
        super.onDestroy()
    }
}
