/*
 * Lets the user pick a Bluetooth printer and send it the string passed in the launching intent
 * under STRING_TO_PRINT. onCreate checks for Bluetooth LE and an adapter, then wires the app bar
 * and print button. onResume shows the saved last printer as the only choice; with no saved
 * printer, it asks for Bluetooth to be enabled or for permissions, or starts discovery. Discovery
 * callbacks fill discoveredPrinters and reload it into selectionRadioView, while the scanning flag
 * blocks overlapping scans and drives the spinning search icon. Printing runs on a new thread that
 * opens a BluetoothConnection and writes UTF-8 bytes; on success it stores the printer's name and
 * address, so later resumes skip discovery.
 */
package com.aldatix.payment.activity

import analytics.AnalyticsLogger
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.components.dialogs.SelectionRadioView
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.EdafAppBar
import com.google.android.material.button.MaterialButton
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.discovery.BluetoothDiscoverer
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import java.nio.charset.Charset
import app.snackbar.SelectionItem

class ZEBRAPrinterSelectionActivity : BaseActivity(), SelectionRadioView.RadioItemSelectListener {

    private lateinit var selectionRadioView: SelectionRadioView
    private lateinit var appBar: EdafAppBar
    private lateinit var printButton: MaterialButton

    /**
     * Stays null when onCreate returns at the Bluetooth LE check, because the adapter is only read
     * after that check passes.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set whenever onCreate returns early after showing the error dialog, so onResume neither asks
     * to enable Bluetooth nor starts discovery behind that dialog.
     */
    private var noBluetoothFeature: Boolean = false
    /**
     * Assigned only when the intent carries the STRING_TO_PRINT extra; onPrintClicked passes it on
     * to sendToPrinter.
     */
    private lateinit var stringToPrint: String
    /**
     * True from setScanning(true) until discoveryFinished, discoveryError or a caught
     * ConnectionException resets it; startDiscovery does nothing while it is true.
     */
    private var scanning: Boolean = false

    /**
     * Written by onResume and by the discovery callbacks on the UI thread, and each change is
     * followed by loadData, so the radio view shows the same items.
     */
    val discoveredPrinters: ArrayList<SelectionItem> = ArrayList()
    /**
     * Keys into EdafApplication globals; loadLastPrinter needs both stored values to be non-empty.
     */
    private val nameKey = "_kLastConnectedPrinterBTName"
    private val addressKey = "_kLastConnectedPrinterBTAddress"

    private val initialValue: Int = 1
    /**
     * Passed to requestPermissions, but onRequestPermissionsResult does not look at the request
     * code.
     */
    private val locationPermissionRequestCode: Int = 1055
    private val bluetoothPermissionRequestCode: Int = 1056

    /**
     * Only shows a snackbar with the item's name; the printer actually used is read from
     * selectionRadioView.selectedItem when the print button is pressed.
     */
    override fun onItemSelected(item: SelectionItem) {
        _dialogManager?.showSnackBar(item.selectionName)
    }

    override fun clickBack(v: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printerselection)

        appBar = findViewById(R.id.appBar)
        selectionRadioView = findViewById(R.id.dialogscrollview)

        appBar.menuButton.visibility = View.VISIBLE
        appBar.menuButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back))
        appBar.menuButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.mobileAppQuaternaryColor));
        appBar.menuButton.setOnClickListener(::onMenuClicked)

        appBar.searchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_search))
        appBar.searchButton.setOnClickListener(::onSearchClicked)

        appBar.appBarTitleView.text = TranslationManager.lookup("SelectPrinter")

        // Used by both error dialogs below: confirming closes the screen.
        val permHandlers = object: DialogManager.DialogHandlers {
            override fun onConfirm() {
                super.onConfirm()
                finish()
            }
        }

        // This check comes first, so on failure the adapter, the extra and prepareUI are all
        // skipped and the print button is never wired.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"),
                                            TranslationManager.lookup("AnErrorOccuredPleaseCheckBluetoothAndTryAgain"),
                                            TranslationManager.lookup("OK"), true, false, permHandlers)
            noBluetoothFeature = true
            return
        }

        val bluetoothManager: BluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter

        //Verificate if bluetooth is null, if it is, show warning and finish the activity
        if (bluetoothAdapter == null) {
            _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"),
                TranslationManager.lookup("AnErrorOccuredPleaseCheckBluetoothAndTryAgain"),
                TranslationManager.lookup("OK"), true, false, permHandlers)

            noBluetoothFeature = true
            return
        }

        val extras = intent.getStringExtra("STRING_TO_PRINT")
        if (extras != null) {
            stringToPrint = extras
        }

        prepareUI()
    }

    /**
     * Receives the result of the enable-Bluetooth prompt launched in onResume. A cancel closes the
     * screen; otherwise onResume runs again on return and goes on to permissions and discovery.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, so with two permissions requested a denied second one
        // does not close the screen here. An empty array, as from an interrupted request, also
        // closes it.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // A saved printer takes precedence: when one exists, onResume skips the enabled check, the
        // permission request and discovery.
        val last = loadLastPrinter()

        if (last == null) {
            if (!noBluetoothFeature) {
                //Verifica si el bluetooth está habilitado en el dispositivo
                if (bluetoothAdapter != null && bluetoothAdapter?.isEnabled == false) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    resultLauncher.launch(enableBtIntent)
                } else {
                    // Records whether this pass asked for permissions. The request is
                    // asynchronous, so the check just below normally still sees the old state, and
                    // discovery starts on a later resume once the grant is in place.
                    val requested = !hasBluetoothPermissions()
                    if (requested) {
                        requestBluetoothPermissions()
                    }
                    if (hasBluetoothPermissions()) {
                        startDiscovery()
                    } else {
                        // On Android 12+ a missing grant sets the preference, so the next request
                        // shows the settings dialog instead of the system prompt. Below 12 the
                        // screen closes only when no request was issued here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            Utils.setShowBluetoothPermissionPreference(true, this)
                        } else if (!requested) {
                            finish()
                        }
                    }
                }
            }
        } else {
            // Clearing first keeps repeated resumes from stacking copies of the saved printer; it
            // is passed as the preselected item.
            discoveredPrinters.clear()
            discoveredPrinters.add(last)
            selectionRadioView.loadData(discoveredPrinters, last)
        }
    }

    private fun onMenuClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        finish()
    }

    private fun onSearchClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Ignored while a scan runs; the search button is also disabled by startScanAnimation
        // until the scan ends.
        startDiscovery()
    }

    /**
     * Overwrites the previous pair; called only from printInBackground after the write and close
     * succeeded.
     */
    private fun saveLastPrinter(address: String, name: String) {
        // Only save last one
        EdafApplication.getGlobals().putString(nameKey, name)
        EdafApplication.getGlobals().putString(addressKey, address)
    }

    private fun loadLastPrinter(): AddressSelectionItem? {
        val name = EdafApplication.getGlobals().getString(nameKey)
        val address = EdafApplication.getGlobals().getString(addressKey)

        // Returns null when either value is missing or empty, which sends onResume down the
        // discovery path.
        return if (name.isNullOrEmpty() || address.isNullOrEmpty()) {
            null
        } else AddressSelectionItem(name, address)
    }

    /**
     * Animation changes are posted to the UI thread because setScanning is also reached from code
     * that may not run on it; the flag is set after posting.
     */
    private fun setScanning(value: Boolean) {
        if (!value) {
            stopScanAnimation()
            runOnUiThread {
                stopScanAnimation()
            }
        } else {
            runOnUiThread {
                startScanAnimation()
            }
        }
        scanning = value
    }

    private fun startScanAnimation() {
        AnalyticsLogger.logEvent("startScanningAnimation", pageName)
        // Pivots at half the view's width and height so the icon spins about its centre, one turn
        // per 900 ms, until stopScanAnimation clears it.
        val an1: RotateAnimation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
        an1.duration = 900 //duration in ms
        an1.repeatCount = Animation.INFINITE //repeat animation indefinitely
        //Disables the refresh button on the header
        appBar.searchButton.isEnabled = false
        appBar.searchButton.isClickable = false
        //Changes the color of the refresh button for an inactive one.
        appBar.searchButton.setColorFilter(ContextCompat.getColor(this, R.color.mediumGray), PorterDuff.Mode.SRC_IN)
        appBar.searchButton.startAnimation(an1) // Start animation
    }

    private fun stopScanAnimation() {
        AnalyticsLogger.logEvent("stopScanningAnimation", pageName)
        //Enables the refresh button on the header
        appBar.searchButton.isEnabled = true
        appBar.searchButton.isClickable = true
        //Changes the color of the refresh button for an active one.
        appBar.searchButton.setColorFilter(ContextCompat.getColor(this, R.color.mobileAppQuaternaryColor), PorterDuff.Mode.SRC_IN)
        appBar.searchButton.clearAnimation()
    }

    private fun hasBluetoothPermissions(): Boolean {
        // Verify Android's version to know if permission "Nearby Devices" is required
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                return false
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    private fun requestBluetoothPermissions() {
        // Verify Android's version to know if permission "Nearby Devices" is required
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Request location permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                locationPermissionRequestCode)
        } else {
            // Android 12+ requires BT permissions; if they were denied before, offer the Settings screen
            if (!Utils.getShowBluetoothPermissionPreference(this)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    bluetoothPermissionRequestCode)
            } else {
                showPermissionDialog()
            }
        }
    }

    private fun prepareUI() {
        // Runs only when onCreate passed both Bluetooth checks.
        printButton = findViewById(R.id.testPrintButton)
        printButton.text = TranslationManager.lookup("SelectPrinter")
        printButton.setOnClickListener(::onPrintClicked)
    }

    private fun onPrintClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        AnalyticsLogger.logEvent("printButtonPressed", pageName)

        // Only an AddressSelectionItem carries an address, so any other selection, or none, shows
        // the SelectPrinter toast instead of printing.
        val selected = selectionRadioView.selectedItem
        if (selected is AddressSelectionItem) {
            sendToPrinter(selected.address, selected.name, stringToPrint)
        } else {
            _dialogManager?.showToast(TranslationManager.lookup("SelectPrinter"), TranslationManager.lookup("OK"), true, true)
        }
    }

    private fun startDiscovery() {
        // Each scan first empties the list and the view, so printers from an earlier scan
        // disappear until found again.
        if (!scanning) {
            discoveredPrinters.clear()
            selectionRadioView.loadData(discoveredPrinters, null)

            try {
                setScanning(true)
                BluetoothDiscoverer.findPrinters(applicationContext, object : DiscoveryHandler {
                    override fun foundPrinter(discoveredPrinter: DiscoveredPrinter) {
                        // Callbacks post their work with runOnUiThread, so discoveredPrinters and
                        // the view are touched only on the UI thread.
                        runOnUiThread {
                        // When the cast fails or friendlyName is null, the address is used, the
                        // same value that is stored as the address below.
                        val name = (discoveredPrinter as? DiscoveredPrinterBluetooth)?.friendlyName ?: discoveredPrinter.address

                        // A printer is skipped when an existing item's title equals this name;
                        // addresses are not compared, so with two printers reporting the same
                        // friendly name only the first is listed.
                        var found = false
                        if (!discoveredPrinters.isEmpty()) {
                            for (printer in discoveredPrinters)
                                if (printer is AddressSelectionItem && printer.title == name)
                                    found = true
                        }
                        if (!found) {
                            discoveredPrinters.add(AddressSelectionItem(name!!, discoveredPrinter.address))
                            // The whole list is reloaded with no preselection after each new
                            // printer.
                            selectionRadioView.loadData(discoveredPrinters, null)
                        }
                        }
                    }

                    override fun discoveryError(s: String) {
                        runOnUiThread {
                            setScanning(false)
                            _dialogManager?.showToast(TranslationManager.lookup("AnErrorOccuredPleaseCheckBluetoothAndTryAgain"), TranslationManager.lookup("OK"), true, true)
                        }
                    }

                    override fun discoveryFinished() {
                        runOnUiThread{
                            setScanning(false)
                        }
                    }
                })
            } catch (e: ConnectionException) {
                // Resets the flag and icon if findPrinters throws; a toast appears only when the
                // exception has a message.
                setScanning(false)
                val message = e.localizedMessage
                if (message != null) {
                    _dialogManager?.showToast(message, TranslationManager.lookup("OK"), true, true)
                }
            }
        }
    }

    private fun sendToPrinter(address: String, name: String, s: String) {
        AnalyticsLogger.logEvent("sendStringToPrinter", pageName)
        // A plain thread keeps connecting, writing and the 500 ms sleep off the UI thread.
        Thread {
            printInBackground(address, s, name)
        }.start()
    }

    private fun printInBackground(address: String, s: String, name: String) {
        try {
            runOnUiThread {
                showProgress()
            }

            // The address is the one stored in the selected AddressSelectionItem, from discovery
            // or from the saved pair.
            val conn = BluetoothConnection(address)

            // Prepare a Looper for this thread before opening the connection
            if (Looper.myLooper() == null)
                // Looper.prepare throws if the thread already has a looper, hence the guard; the
                // looper is quit after the connection closes.
                Looper.prepare()

            // Connect to the bluetooth printer
            try {
            // The finally block closes the connection even when open, write or sleep throws. The
            // exception then reaches the outer catch, so saveLastPrinter and hideProgress are
            // skipped and showError runs instead.
            conn.open()

            // Now we can print
            val bytes = s.toByteArray(Charset.forName("UTF-8"))

            conn.write(bytes)

            Thread.sleep(500)

            } finally {
                conn.close()
            }

            Looper.myLooper()!!.quit()

            // Saved only after a successful send, so the next onResume lists just this printer.
            saveLastPrinter(address, name)

            runOnUiThread {
                hideProgress()
            }
        } catch (e: Exception) {
            runOnUiThread {
                showError(e)
            }
        }
    }

    private fun showProgress() {
        dialogManager?.showProgress()
    }

    private fun hideProgress() {
        dialogManager?.hide()
    }

    /**
     * Hides the progress dialog first; when the exception has no message the dialog simply
     * disappears without a toast.
     */
    private fun showError(e: Exception) {
        dialogManager?.hide()
        val message = e.localizedMessage
        if (message != null) {
            _dialogManager?.showToast(message, TranslationManager.lookup("OK"), true, true)
        }
    }

    override fun showNotification(notificationMessage: String?) {
        showToastForNotificationOnActivity(notificationMessage!!)
    }

    /**
     * Does nothing unless the Bluetooth permission preference is set. Confirm opens this app's
     * details in system settings without closing the screen, so returning triggers onResume and
     * its permission check again; cancel hides the dialog and closes the screen.
     */
    fun showPermissionDialog() {
        if (Utils.getShowBluetoothPermissionPreference(this)) {
            val permHandlers = object: DialogManager.DialogHandlers {
                override fun onCancel() {
                    _dialogManager?.hide()
                    finish()
                }

                override fun onConfirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                    startActivity(intent)
                }
            }

            // Show dialog to go to settings if the user denied the permission with "Don't ask again" option
            _dialogManager?.showMessageDialog(
                TranslationManager.lookup("PermissionRequired"),
                TranslationManager.lookup("PleaseGrantNearbyDevicesPermission"), 
                TranslationManager.lookup("OpenSystemSettings"), 
                false, true, permHandlers, false)
        }
    }

    companion object
}
