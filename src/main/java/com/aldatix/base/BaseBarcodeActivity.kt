package com.aldatix.base

import android.view.KeyCharacterMap
import android.view.KeyEvent

/**
 * Base of the screens that take barcodes: from the camera scanner (the subclass passes its
 * result with fromCamera = true) or from a hardware scanner that types the code as keys ending
 * with Enter (collected here in barCode and passed with fromCamera = false).
 */
abstract class BaseBarcodeActivity : BaseActivity() {

    /** The characters a hardware scanner has typed since its last Enter. */
    open var barCode: String = ""

    abstract fun onBarcodeResult(barcodeStr: String?, fromCamera: Boolean)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys of the on-screen keyboard are not scanner input.
        if (event.deviceId == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (barCode.isNotEmpty()) {
                    val scanned = barCode
                    barCode = ""
                    onBarcodeResult(scanned, false)
                    return true
                }
            } else if (event.unicodeChar != 0) {
                barCode += event.unicodeChar.toChar()
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
