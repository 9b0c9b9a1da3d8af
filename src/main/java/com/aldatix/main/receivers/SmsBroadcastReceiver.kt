/*
 * Checks each broadcast for SMS_RETRIEVED_ACTION, reads its Status extra and passes it to the
 * listener set through setListener according to the status code. Broadcasts with other codes, or
 * those that arrive before setListener is called, are dropped.
 */
package com.aldatix.main.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import sms.SmsListener

/**
 * Receives the SMS Retriever's broadcast: on success it hands the consent intent to the listener,
 * on time-out it says so.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    private var listener: SmsListener? = null

    fun setListener(listener: SmsListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A wrong action, missing extras or an extra that is not a Status ends handling silently.
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                @Suppress("DEPRECATION")
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                // getParcelable returns null when the extra is absent, and the listener receives
                // that null as it is.
                listener?.onSmsReceived(consentIntent, context)
            }
            CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
        }
    }
}
