/*
 * Dialog that reads a barcode either from a camera-based BarcodeScannerFragment hosted in
 * frameLayout or, with the camera off, from the device's own scanner, whose usage hint is shown in
 * a switch row. After the view is created, it fills the row texts, wires the switch and two icons
 * to changeSource, and calls prepare to pick the starting mode from the device model. The child
 * scanner gets this dialog as its listener in onAttachFragment. Scans go to the callback, errors
 * show a snackbar and dismiss, and a cancel sends an empty barcode down the same path.
 */
package com.aldatix.shared.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.SwitchRowBinding
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.activities.BarcodeScannerFragment
import app.device.DeviceDetector

class BarcodeScannerDialog : DialogFragment(), BarcodeScannerFragment.Listener {

    companion object {
        const val TAG = "BarcodeScannerDialog"

        fun show(fragmentManager: FragmentManager) {
            BarcodeScannerDialog().show(fragmentManager, TAG)
        }

        @JvmStatic
        fun present(manager: FragmentManager) {
            BarcodeScannerDialog.show(manager)
        }
    }

    interface Callback {
        fun didReadBarcodeFromDialog(barcode: String)
    }

    /**
     * The host sets this after showing the dialog; while it is null, scan results are dropped.
     */
    @Volatile
    var callback: Callback? = null
    /**
     * Created in onCreate, so no scanner error may be handled before that.
     */
    private lateinit var _dialogManager: DialogManager
    /**
     * Stays null until onCreateView binds barcodeSwitchRow; every access uses ?. so earlier calls
     * do nothing.
     */
    private var dialogFragmentBarcodeScannerBinding: SwitchRowBinding? = null

    private fun getLocalizedUsageInfo(): String {
        // Any language code other than the five listed gets the German text.
        return when (EdafApplication.Companion.getLanguage()) {
            "FRA" -> "Pour num\u00e9riser un code QR, utilisez le scanner interne du p\u00e9riph\u00e9rique."
            "ENG" -> "To scan QR, use device internal scanner."
            "DEU" -> "Verwenden Sie zum Scannen von QR-Code den ger\u00e4teinternen Scanner."
            "I" -> "Per scansionare il codice QR, utilizzare lo scanner interno del dispositivo."
            "TR" -> "QR taramas\u0131 yapmak i\u00e7in cihaz\u0131n dahili taray\u0131c\u0131s\u0131n\u0131 kullan\u0131n."
            else -> "Verwenden Sie zum Scannen von QR-Code den ger\u00e4teinternen Scanner."
        }
    }

    /**
     * true replaces the frameLayout content with a camera scanner, tagged so it can be found
     * again, and hides the row content. false removes that fragment if present and shows the row
     * content again. Using replace means turning the camera on twice still leaves one scanner.
     */
    private fun changeSource(useCamera: Boolean) {
        if (useCamera) {
            dialogFragmentBarcodeScannerBinding?.rowContent?.visibility = View.GONE
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.frameLayout,
                    BarcodeScannerFragment.Companion.newInstance(true, false),
                    "BarcodeScannerFragment"
                )
                .commit()
        } else {
            val fragment: Fragment? =
                childFragmentManager.findFragmentByTag("BarcodeScannerFragment")
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
            dialogFragmentBarcodeScannerBinding?.rowContent?.visibility = View.VISIBLE
        }
    }

    private fun prepare() {
        val hasCamera: Boolean
        val hasQrScanner: Boolean

        // Logique de détection des scanners
        if (DeviceDetector.getDeviceModel() == "CT60" || DeviceDetector.getDeviceModel() == "RK25" || DeviceDetector.getDeviceModel() == "TC70") {
            hasCamera = true
            hasQrScanner = true
        } else if (DeviceDetector.getDeviceModel() == "CN51") {
            hasCamera = false
            hasQrScanner = true
        } else {
            hasCamera = true
            hasQrScanner = false
        }

        // Décision de l'affichage en fonction des scanners disponibles
        if (hasCamera && hasQrScanner) {
            dialogFragmentBarcodeScannerBinding?.footerLayout?.visibility = View.VISIBLE
            changeSource(false)
        } else if (hasCamera) {
            dialogFragmentBarcodeScannerBinding?.footerLayout?.visibility = View.GONE
            changeSource(true)
        } else if (hasQrScanner) {
            dialogFragmentBarcodeScannerBinding?.footerLayout?.visibility = View.GONE
            changeSource(false)
        }
    }

    // --- SECTION : GESTION DES CALLBACKS DU SCANNER ---
    override fun didBarcodeReceived(barcode: String) {
        println("didBarcodeReceived $barcode")
        // let reads callback once, so a concurrent clear cannot null it between the check and the
        // call.
        callback?.let {
            it.didReadBarcodeFromDialog(barcode)
        }
    }

    override fun didErrorReceived(shouldFinish: Boolean, error: String) {
        // Every error, whatever shouldFinish is, shows its message as a snackbar and closes the
        // dialog.
        _dialogManager.showSnackBar(error)
        dismiss()
    }

    // --- SECTION : CYCLE DE VIE DU FRAGMENT ---
    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Each BarcodeScannerFragment attached to the child manager is given this dialog as its
        // listener; without that, its scans would never reach didBarcodeReceived.
        if (childFragment is BarcodeScannerFragment) {
            childFragment.setListener(this)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap sends an empty barcode through didBarcodeReceived, so the
        // callback hears about cancels as well as scans.
        didBarcodeReceived("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        _dialogManager = DialogManager(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_barcode_scanner, container, false)
        // Only the included barcodeSwitchRow is bound here; changeSource finds frameLayout by its
        // id.
        dialogFragmentBarcodeScannerBinding = SwitchRowBinding.bind(view.findViewById(R.id.barcodeSwitchRow))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mise à jour de l'UI avec les chaînes traduites
        dialogFragmentBarcodeScannerBinding?.subtitleText?.text = getLocalizedUsageInfo()
        dialogFragmentBarcodeScannerBinding?.titleText?.text = TranslationManager.translate("PleaseScanTheShowroomBarcode")

        // Gestion du switch
        dialogFragmentBarcodeScannerBinding?.toggleSwitch?.setOnCheckedChangeListener { _, isChecked ->
            changeSource(isChecked)
        }
        // The icons only change the switch, and its listener then calls changeSource: iconView
        // turns the camera on and chevronIcon turns it off.
        dialogFragmentBarcodeScannerBinding?.iconView?.setOnClickListener {
            dialogFragmentBarcodeScannerBinding?.toggleSwitch?.isChecked = true
        }
        dialogFragmentBarcodeScannerBinding?.chevronIcon?.setOnClickListener {
            dialogFragmentBarcodeScannerBinding?.toggleSwitch?.isChecked = false
        }

        // prepare runs last, so the binding and listeners already exist when it sets visibility
        // and the starting source.
        prepare()
    }
}
