/*
 * An abstract base that joins a ContextWrapper created with no base context to the
 * ScannerDevicesListener interface. Its inner receiver throws NullPointerException for a null
 * intent and otherwise does nothing.
 */
package com.aldatix.shared.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import scanner.ScannerDevicesListener

abstract class ScannerDevicesHelper protected constructor(): ContextWrapper(null), ScannerDevicesListener {
    inner class HoneywellBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                throw NullPointerException()
            }
        }
    }
}
