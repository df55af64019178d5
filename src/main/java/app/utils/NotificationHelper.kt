/*
 * Builds the app's notifications for a Service: one high-importance channel, a custom-layout
 * message notification and the foreground-service notification. Every builder here posts to the
 * channel id packageName, so createNotificationChannel must run before them on devices that use
 * channels. removeNotificationChannel deletes that channel again. showMessageNotification fills a
 * RemoteViews and hands it to showNotification, which posts it under the caller's id.
 */
package app.utils

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.content.MessageInfo
import ship.speak.mobile.R
import ship.speak.mobile.activities.HomeActivity
import ship.speak.utils.debugLog

/**
 * False both when notifications are off and when no NotificationManager is returned.
 */
fun Context.areNotificationsGranted() =
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
        ?.areNotificationsEnabled() ?: false

fun Service.createNotificationChannel() {
    val notificationManager = getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    // If the NotificationChannel class cannot be loaded, the error is only logged and no channel
    // is created.
    try {
        val channel = NotificationChannel(
            packageName,
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // Creating a channel whose id already exists does not add a second channel.
        notificationManager.createNotificationChannel(channel)
    } catch (e: NoClassDefFoundError) {
        debugLog(e)
    }
}

fun Service.removeNotificationChannel() =
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
        ?.deleteNotificationChannel(packageName)

fun Service.showNotification(notificationId: Int, content: RemoteViews, intent: Intent) {
    val builder = NotificationCompat.Builder(this, packageName).also {
        // Ongoing keeps the user from swiping it away, and auto-cancel removes it once it is
        // tapped.
        it.setAutoCancel(true)
        it.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        it.setContent(content)
        it.setSmallIcon(R.mipmap.ic_launcher)
        it.setPriority(NotificationCompat.PRIORITY_HIGH)
        it.setOngoing(true)
        // Sound, vibration and lights all use the system defaults, while the foreground
        // notification below keeps only lights.
        it.setDefaults(
            NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS
        )
        // The notification id is the request code, so each notification keeps its own extras;
        // FLAG_UPDATE_CURRENT replaces them only for the same id.
        it.setContentIntent(
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
        ?.notify(notificationId, builder.build())
}

/**
 * Posts a notification with the fixed id 222 and promotes the service to the foreground. If the
 * system refuses the foreground start, the exception is logged and not rethrown.
 */
fun Service.startForeground(title: String, content: String, intent: Intent) {
    val builder = NotificationCompat.Builder(this, packageName).also {
        it.setAutoCancel(false)
        it.setContentText(content)
        it.setContentTitle(title)
        it.setSmallIcon(R.mipmap.ic_launcher)
        it.setPriority(NotificationCompat.PRIORITY_HIGH)
        it.setOngoing(true)
        it.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        // Every call uses request code 0, so a later call with an equal intent replaces the extras
        // of the earlier PendingIntent.
        it.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        it.setChannelId(packageName)
    }
    try {
        startForeground(222, builder.build())
    } catch (e: ForegroundServiceStartNotAllowedException) {
        debugLog(e)
    }
}

/**
 * A pushed message as a notification, one per sender; tapping it opens the chat with the sender
 * in HomeActivity (extra user_id).
 */
fun Service.showMessageNotification(info: MessageInfo) {
    val content = RemoteViews(packageName, R.layout.notification_message)
    content.setTextViewText(R.id.tv_name, info.callerName)
    content.setTextViewText(R.id.tv_msg, info.message)
    showNotification(
        info.callerId, content,
        Intent(this, HomeActivity::class.java)
            .putExtra("user_id", info.callerId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
