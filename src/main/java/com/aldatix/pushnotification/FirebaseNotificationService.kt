/*
 * Handles incoming push messages and acts only on those carrying a notification payload with a
 * body. When the application reports RUNNING, the body goes out as an in-app
 * "NotificationReceived" broadcast. Otherwise a system notification is posted that opens
 * NewLoginActivity with the message attached. Token refreshes are only logged.
 */
package com.aldatix.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import appstate.AppState
import com.aldatix.EdafApplication
import com.aldatix.start.NewLoginActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseNotificationService : FirebaseMessagingService() {
    private val logTag = "MyFirebaseService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(logTag, "From: " + remoteMessage.from)
        Log.d(logTag, "From: " + remoteMessage.notification)

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // A notification without a body is dropped: nothing is broadcast and nothing is shown.
            val messageBody = remoteMessage.notification?.body ?: return

            val application = EdafApplication.getInstance()
            if (application?.state == AppState.RUNNING) {
                val intent = Intent("NotificationReceived")
                // setPackage limits the broadcast to receivers inside this app's own package.
                intent.setPackage(packageName)
                intent.putExtra("message", messageBody)
                sendBroadcast(intent)
            } else {
                showNotification(messageBody)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(logTag, "sendRegistrationTokenToServer")
    }

    private fun showNotification(msg: String) {
        // The extras carry the flag value 2 and the message text to NewLoginActivity when the user
        // taps the notification.
        val intent = Intent(applicationContext, NewLoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("openAfterNotification", 2)
        intent.putExtra("notificationMessage", msg)

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses the same
        // PendingIntent, and its extras are replaced by the latest message. Android 12 and later
        // require a mutability flag such as FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, "fcm_default_channel")
            .setSmallIcon(android.R.drawable.ic_menu_info_details)
            .setContentText("" + msg)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android 8.0 and later need a channel before posting. Creating a channel whose id already
        // exists does not add a second one, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("fcm_default_channel", "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
