/*
 * Displays a PDF whose bytes come from the "pdfViewer" global as Gson JSON, titled by a
 * PostedHeader passed as the Serializable extra "invoice". onCreate reads both, writes the bytes
 * to a temp file in public Documents, then renders them. Save and share both go through
 * isStoragePermissionGranted. pendingSave records which of them last asked, so
 * onRequestPermissionsResult can resume that action after a grant. The temp file is deleted in
 * onDestroy.
 */
package com.aldatix.shared.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.PostedHeader
import com.aldatix.shared.utils.Utils
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream

class PdfViewerActivity: BaseActivity() {

    /**
     * The view fields are nullable but assigned in onCreate before any listener can run.
     */
    private var pdfView: PDFView? = null
    private var headerText: AppCompatTextView? = null
    private var saveButton: AppCompatImageView? = null
    private var shareButton: AppCompatImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Read from the intent in onCreate and dereferenced with !! throughout, so a missing extra
     * throws there.
     */
    private var postedHeader: PostedHeader? = null

    /**
     * Shared by display, temp file, and save; savePdf checks it for null before use.
     */
    private var pdfBytes: ByteArray? = null

    /**
     * Stays null until writeTempFile succeeds; launchShareIntent rewrites it when null or empty.
     */
    private var tempFile: File? = null

    /**
     * True after a save request, false after a share request; read once a permission grant
     * arrives.
     */
    private var pendingSave = false


    companion object {
        /**
         * Only the header travels in the intent; the PDF bytes are read by onCreate from the
         * "pdfViewer" global.
         */
        fun start(header: PostedHeader?, activity: Activity) {
            Intent(activity, PdfViewerActivity::class.java).also { intent ->
                intent.putExtra("invoice", header)
                activity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pdf_viewer)

        pdfView = findViewById(R.id.pdfView)
        headerText = findViewById(R.id.headerText)
        saveButton = findViewById(R.id.saveButton)
        shareButton = findViewById(R.id.shareButton)
        closeButton = findViewById(R.id.closeButton)

        // API 33 and above use the typed getSerializableExtra; older versions use the untyped call
        // plus a cast.
        postedHeader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("invoice", PostedHeader::class.java)
        }
        else {
            intent.getSerializableExtra("invoice") as PostedHeader?
        }

        val decodedInvoice = Utils.getFromGlobals("pdfViewer", "")
        // The stored string is decoded as a JSON array of bytes.
        pdfBytes = Gson().fromJson(decodedInvoice, object : TypeToken<ByteArray>() {}.type)

        headerText?.text = postedHeader!!.postedHeaderId

        saveButton?.setOnClickListener { savePdf() }

        shareButton?.setOnClickListener { shareWithPermission() }

        closeButton?.setOnClickListener { finish() }

        // Writing the file before displaying lets a later share reuse it instead of writing again.
        writeTempFile()
        displayPdf()
    }

    private fun savePdf() {
        // Set before the permission check so a grant delivered later resumes saving, not sharing.
        pendingSave = true
        if (isStoragePermissionGranted()) {
            if (pdfBytes != null) {
                _dialogManager?.showSnackBar(TranslationManager.lookup("MessagePleaseWait"))
                // The file name is postedHeaderId and type joined by "_"; a wait snackbar is shown
                // first.
                Utils.preparePdfFile(pdfBytes!!, postedHeader!!.postedHeaderId + "_" + postedHeader!!.type)
            }
            else {
                // Without bytes there is nothing to save, and confirming the dialog closes the
                // viewer.
                _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"), TranslationManager.lookup("CouldNotFindInvoice"), TranslationManager.lookup("OK"),true,false,object : DialogManager.DialogHandlers {
                    override fun onConfirm() {
                        finish()
                    }
                    override fun onCancel() {

                    }
                })
            }
        }
    }

    private fun shareWithPermission() {
        // Cleared so a grant delivered later resumes sharing.
        pendingSave = false
        if (isStoragePermissionGranted()) {
            launchShareIntent()
        }
    }

    private fun displayPdf() {
        pdfView!!.fromBytes(pdfBytes)
                .load()
    }

    /**
     * Checks at runtime only on API 23 through 32 and returns true elsewhere. A false result means
     * a request or dialog was shown and the action waits for onRequestPermissionsResult. For
     * example, on API 31 the first denial requests the permission and stores the preference, while
     * later denials show the settings dialog.
     */
    private fun isStoragePermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("PDF_VIEWER", "Permission is granted")
                true
            } else {
                Log.v("PDF_VIEWER", "Permission is revoked")
                // On API 30 to 32 the system prompt is used once; after that, the user is sent to
                // system settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //Check if this is first time we ask for permission.
                    if (!Utils.getShowMediaPermissionPreference(this)) {
                        //Request permission.
                        ActivityCompat.requestPermissions(
                                this,
                                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1
                        )

                        //Save preference so we will never ask permission again until user open system settings and give it to us
                        Utils.setShowMediaPermissionPreference(true,this)
                    } else {
                        //Go to settings
                        if (Utils.getShowMediaPermissionPreference(this)) {
                            _dialogManager?.showMessageDialog(TranslationManager.lookup("PermissionRequired"),TranslationManager.lookup("PleaseGrantMediaPermission") ,TranslationManager.lookup("OpenSystemSettings"),isCancelButtonVisible = true,handlers = object:
                                    DialogManager.DialogHandlers {
                                override fun onCancel() {
                                    _dialogManager?.hide()
                                }

                                // Opens this app's details page in system settings; no result
                                // comes back to this activity.
                                override fun onConfirm() {
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                    startActivity(intent)
                                }
                            })
                        }
                    }
                } else {
                    // Below API 30 the permission is requested on every denied attempt.
                    ActivityCompat.requestPermissions(
                            this,
                        arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                    )
                }
                false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.v("PDF_VIEWER", "Permission is granted")
            true
        } else {
            Log.v("PDF_VIEWER", "Permission is granted")
            true
        }
    }

    private fun writeTempFile() {
        try {
            // The directory is created if absent; the file is written to shared Documents, not
            // app-private storage.
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

            path.mkdirs()
            // createTempFile inserts a generated part between the prefix
            // customerId_postedHeaderId_type and ".pdf", so repeated writes do not collide.
            tempFile = File.createTempFile(postedHeader!!.customerId + "_" + postedHeader!!.postedHeaderId + "_" + postedHeader!!.type, ".pdf", path)

            // use closes the stream even when the write throws.
            FileOutputStream(tempFile).use { os ->
                os.write(pdfBytes)
                os.flush()
            }
        }
        catch(e: Exception) {
            // Failures are only printed, leaving tempFile null or partly written;
            // launchShareIntent retries the write when the file is null or empty.
            e.printStackTrace()
        }

    }

    private fun launchShareIntent() {
        try {
            if (tempFile == null || tempFile!!.length() == 0L) {
                tempFile?.delete()
                writeTempFile()
            }
            // The content URI authority is the package name plus ".provider"; FileProvider throws
            // if it cannot map the file, and the catch below handles that.
            val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", tempFile!!)
            val shareIntent = Intent()
            shareIntent.type = "application/pdf"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.action = Intent.ACTION_SEND
            // Lets the receiving app read the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, postedHeader!!.postedHeaderId)
            shareIntent.putExtra(Intent.EXTRA_TEXT, "")

            startActivity(Intent.createChooser(shareIntent, "Share File"))
        }
        catch(e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {

        // Removes the temp file so each viewing leaves no copy in Documents.
        if (tempFile != null) {
            if (tempFile!!.exists()) {
                tempFile!!.delete()
            }
        }

        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty arrays, and then neither action resumes.
        if (grantResults.size == 0) {
            return
        }
        // A grant continues with the action, save or share, that last asked for the permission.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //resume tasks needing this permission
            Log.v("PDF_VIEWER", "Permission: " + permissions[0] + "was " + grantResults[0])
            // requestCode is not checked; pendingSave alone chooses between save and share.
            if (pendingSave) savePdf() else launchShareIntent()
        }
    }

    override fun showNotification(notificationMessage: String?) {
        // The !! throws if the message is null.
        showToastForNotificationOnActivity(notificationMessage!!)
    }
}
