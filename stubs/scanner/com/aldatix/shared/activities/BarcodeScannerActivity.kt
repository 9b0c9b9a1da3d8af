/*
 * Stand-in for the camera barcode scanner screen (a camera and a barcode detector are a device,
 * which these machines do not have). It shows the page title and message the caller hands over and
 * a field for the code; "OK" (or deliver()) returns the text as a scanned barcode: RESULT_OK with
 * the extra "barcode", as the camera screen does once it has read a code.
 */
package com.aldatix.shared.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference

class BarcodeScannerActivity : Activity() {

    lateinit var titleView: TextView
        private set
    lateinit var messageView: TextView
        private set
    lateinit var barcodeInput: EditText
        private set
    lateinit var okButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new scan starts with the flash off unless the caller asks to keep its last state.
        if (!intent.getBooleanExtra("keepLatestFlashStatus", false)) {
            flashOn = false
        }
        titleView = TextView(this).apply { text = intent.getStringExtra("Page_Title") ?: "" }
        messageView = TextView(this).apply { text = intent.getStringExtra("Page_Message") ?: "" }
        barcodeInput = EditText(this).apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    deliver(text.toString())
                    true
                } else {
                    false
                }
            }
        }
        okButton = Button(this).apply {
            text = "OK"
            setOnClickListener { deliver(barcodeInput.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(messageView)
            addView(barcodeInput)
            addView(okButton)
        })
    }

    /** The scanner has read [barcode]: it goes back to the caller and the screen closes. An empty code is ignored. */
    fun deliver(barcode: String) {
        if (barcode.isEmpty()) {
            return
        }
        setResult(RESULT_OK, Intent().putExtra("barcode", barcode))
        finish()
    }

    /** Switches the (stand-in) torch. */
    fun toggleFlash() {
        flashOn = !flashOn
    }

    companion object {
        /** The torch state, kept from one scan to the next when the caller passes keepLatestFlashStatus. */
        @JvmStatic
        var flashOn: Boolean = false
            private set

        private var attached: WeakReference<Activity>? = null

        /** The main screen the scans belong to (held weakly). */
        @JvmStatic
        val attachedActivity: Activity?
            get() = attached?.get()

        @JvmStatic
        fun attachActivity(activity: Activity) {
            attached = WeakReference(activity)
        }
    }
}
