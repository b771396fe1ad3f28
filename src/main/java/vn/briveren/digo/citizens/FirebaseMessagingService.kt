/*
 * Receives Firebase Cloud Messaging callbacks. A system notification is shown only when the data
 * payload carries a notificationId, but every message is logged and then announced in-app as
 * "pushNotif" through NotificationCenter. New tokens are handed to CitizensApp for storage.
 * Exceptions while handling a message are caught and printed, so one bad message does not crash
 * the service.
 */
package vn.briveren.digo.citizens

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage
import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.module.main.MainActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        private const val TAG = "messagingService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Logger.d(remoteMessage.toString())
            val notificationId = remoteMessage.data["notificationId"]
            // Messages without a notificationId skip the system notification but still reach the
            // NotificationCenter post below.
            if (notificationId != null)
                sendNotification(remoteMessage.notification?.title, remoteMessage.notification?.body, notificationId)
            Log.d(TAG, "From: ${remoteMessage.from}")
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            if (remoteMessage.notification != null) {
                Log.d(
                    TAG,
                    "Message Notification Body: " + remoteMessage.notification?.body + "  " + remoteMessage.notification?.title
                )
            }
            // This is posted for every message that gets this far, whether or not a notification
            // was shown.
            NotificationCenter.defaultCenter().postNotification("pushNotif")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.e("token fcm $token")
        // This depends on CitizensApp having been constructed, which holds once the Application
        // object exists.
        CitizensApp.getInstance().saveTokenFcm(token)
    }

    private fun sendNotification(title: String?, mess: String?, data: String?) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP brings an existing MainActivity back to the top instead of stacking a new one.
        // The notificationId extra tells it which notification was tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("notificationId", data)
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Channels exist only from API 26. Re-creating the existing "noti" channel updates its
        // name and description, but the sound, lights and vibration stay as first registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel("noti", "Sesame", importance)
            notificationChannel.description = title
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            notificationChannel.setSound(defaultSoundUri, audioAttributes)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // The channel id must match the "noti" channel created above for the notification to be
        // posted on API 26 and later.
        val notificationBuilder = NotificationCompat.Builder(this, "noti")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(mess)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager2 = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With the fixed id 0, each new notification replaces the one still showing rather than
        // adding another.
        notificationManager2.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
