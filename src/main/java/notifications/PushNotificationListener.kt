package notifications

import android.content.Context
import android.content.Intent
import com.microsoft.windowsazure.messaging.notificationhubs.NotificationListener
import com.microsoft.windowsazure.messaging.notificationhubs.NotificationMessage

/**
 * Receives the notification hub's pushes and hands their text to the open screens, like the
 * Firebase service does while the app runs: broadcast "NotificationReceived" with the extra
 * "message" (BaseActivity shows it).
 */
class PushNotificationListener : NotificationListener {
    override fun onPushNotificationReceived(context: Context, message: NotificationMessage) {
        val body = message.body ?: return
        val intent = Intent("NotificationReceived")
        intent.putExtra("message", body)
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }
}
