package sms

import android.content.Context
import android.content.Intent

/**
 * Told by SmsBroadcastReceiver when the SMS Retriever found a message (with the consent intent to
 * launch) or stopped waiting for one.
 */
interface SmsListener {
    fun onSmsReceived(intent: Intent?, context: Context?)
    fun onTimeout()
}
