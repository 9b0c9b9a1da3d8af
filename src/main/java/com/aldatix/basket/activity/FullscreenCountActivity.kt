/*
 * Full-screen screen that shows four text values passed in the intent and also acts as a barcode
 * entry point. Hardware key input is collected character by character into barCode. Enter either
 * looks the code up or closes the screen, while camera scans go straight to the same item lookup.
 * Notifications are not shown here but saved to globals for later.
 */
package com.aldatix.basket.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import com.aldatix.R
import com.aldatix.base.BaseBarcodeActivity
import com.aldatix.shared.utils.Barcode
import com.aldatix.shared.utils.Utils

class FullscreenCountActivity : BaseBarcodeActivity() {
    /**
     * Assigned in initializeUIElements; onCreate dereferences these with !!, so they must be set
     * before its setText calls run.
     */
    private var text1View: TextView? = null
    private var text2View: TextView? = null
    private var text3View: TextView? = null
    private var text4View: TextView? = null

    override var barCode: String = ""

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun clickBack(view: View?) {
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events with device id -1 are not from a hardware scanner/keyboard
        if (event.deviceId.toString().equals("-1", ignoreCase = true)) {
            return super.dispatchKeyEvent(event)
        }
        // Only key-up events are handled; key-down events from hardware devices are neither
        // dispatched nor buffered.
        if (event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                // A buffer of 8 or more characters is treated as a barcode: "12345678" followed by
                // Enter triggers a lookup, while "1234" followed by Enter closes the screen, and
                // the buffer is cleared either way.
                KeyEvent.KEYCODE_ENTER -> if (barCode.length >= 8) {
                    Barcode.showItemFromBarcode(this, barCode, Navigation.findNavController(this, R.id.plugin_fragment_container), _dialogManager)
                    barCode = ""
                } else {
                    finish()
                    barCode = ""
                }
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    barCode = ""
                }
                else -> if (event.getUnicodeChar() != 0) barCode += event.getUnicodeChar().toChar()
            }
        }
        // Hardware events never reach super, so views on this screen do not receive them.
        return false
    }

    override fun initializeUIElements() {
        text1View = findViewById<TextView>(R.id.text1) as TextView?
        text2View = findViewById<TextView>(R.id.text2) as TextView?
        text3View = findViewById<TextView>(R.id.text3) as TextView?
        text4View = findViewById<TextView>(R.id.text4) as TextView?
    }

    override fun onBarcodeResult(barcodeStr: String?, fromCamera: Boolean) {
        // A null result keeps the previous barCode but is still passed to the lookup.
        if(barcodeStr != null)
            barCode = barcodeStr
        val navController = Navigation.findNavController(this, R.id.plugin_fragment_container)
        Barcode.showItemFromBarcode(this, barcodeStr, navController, _dialogManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fullscreen_counter)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val txt1 = intent.getStringExtra("txt1s")
        val txt2 = intent.getStringExtra("txt2s")
        val txt3 = intent.getStringExtra("txt3s")
        val txt4 = intent.getStringExtra("txt4s")

        text1View!!.setText(txt1)
        text2View!!.setText(txt2)
        text3View!!.setText(txt3)
        text4View!!.setText(txt4)
    }

    override fun showNotification(notificationMessage: String?) {
        val dsSettings = Utils.Companion
        // Stores flag 2 and the message instead of displaying them; a null message is saved as the
        // text "null" through the string template.
        dsSettings.saveToGlobals("openAfterNotification", 2)
        dsSettings.saveToGlobals("notificationMessage", "$notificationMessage")
    }
}
