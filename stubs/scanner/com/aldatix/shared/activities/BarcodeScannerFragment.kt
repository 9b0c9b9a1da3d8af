/*
 * Stand-in for the camera barcode scanner view used inside BarcodeScannerDialog (a camera and a
 * barcode detector are a device, which these machines do not have). It shows a field for the code;
 * "OK" (or deliver()) hands the text to the listener as a scanned barcode.
 */
package com.aldatix.shared.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

class BarcodeScannerFragment : Fragment() {

    interface Listener {
        fun didBarcodeReceived(barcode: String)
        fun didErrorReceived(shouldFinish: Boolean, error: String)
    }

    private var listener: Listener? = null

    /** Whether the scanner keeps reading after a code (continuous) and whether it starts with the torch on. */
    val continuous: Boolean get() = arguments?.getBoolean(ARG_CONTINUOUS, true) ?: true
    val flashOn: Boolean get() = arguments?.getBoolean(ARG_FLASH, false) ?: false

    var barcodeInput: EditText? = null
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply { isSingleLine = true }
        barcodeInput = input
        val ok = Button(context).apply {
            text = "OK"
            setOnClickListener { deliver(input.text.toString()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(ok)
        }
    }

    override fun onDestroyView() {
        barcodeInput = null
        super.onDestroyView()
    }

    /** The scanner has read [barcode]: the listener gets it; a non-continuous scanner then reads nothing more. */
    fun deliver(barcode: String) {
        if (barcode.isEmpty()) {
            return
        }
        listener?.didBarcodeReceived(barcode)
        if (continuous) {
            barcodeInput?.setText("")
        } else {
            barcodeInput?.isEnabled = false
        }
    }

    companion object {
        private const val ARG_CONTINUOUS = "continuous"
        private const val ARG_FLASH = "flash"

        fun newInstance(continuous: Boolean, flashOn: Boolean): BarcodeScannerFragment {
            return BarcodeScannerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CONTINUOUS, continuous)
                    putBoolean(ARG_FLASH, flashOn)
                }
            }
        }
    }
}
