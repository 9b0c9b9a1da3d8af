/*
 * Lets the user draw a signature on an EdfPaintView and saves it when the apply button is tapped:
 * the view is rendered into a bitmap and written as a PNG named after the current basket sales
 * header id, inside the folder from Utils.getFolderPath. Before writing, apply checks the storage
 * or media-image permission that fits the running API level. If that permission is missing, the
 * activity either asks the system for it or shows a dialog that opens the app's settings. When
 * request code 1 comes back granted, onRequestPermissionsResult resumes the save. Saving always
 * finishes the activity, setting RESULT_OK only when the PNG write reported success.
 */
package com.aldatix.basket.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager.DialogHandlers
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.EdafAppBar
import com.aldatix.shared.views.EdfPaintView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SignatureActivity : BaseActivity()
{
    /**
     * Configured in onCreate to show a translated title and a close button only, with search and
     * back hidden.
     */
    var appBar: EdafAppBar? = null

    /**
     * Looked up from the layout in onCreate and read with !! in apply and
     * onRequestPermissionsResult, so the layout must contain edfPaintView.
     */
    private var edfPaintView: EdfPaintView? = null
    private var btnApply: Button? = null

    /**
     * Draws the view at its current laid-out width and height, so the view must already be
     * measured with a nonzero size, which holds once the user can tap apply.
     */
    private fun getBitmapFromView(view: View): Bitmap
    {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height,
                                                 Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        // The background is painted before view.draw so the strokes land on top of it. Without a
        // background, white is filled in so the saved PNG is opaque behind the signature.
        val bgDrawable = view.background
        if (bgDrawable != null)
        {
            bgDrawable.draw(canvas)
        }
        else
        {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        val bos = ByteArrayOutputStream()
        returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        return returnedBitmap
    }

    /**
     * Returns true only when the needed permission is already held. Every false path instead
     * starts a system request or shows a dialog, so the caller must skip saving and rely on
     * onRequestPermissionsResult with request code 1 to save later.
     */
    private fun isStoragePermissionGranted(): Boolean
    {
        val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val mediaPermission = Manifest.permission.READ_MEDIA_IMAGES
        // API 23 through 32 check WRITE_EXTERNAL_STORAGE, API 33 and up check READ_MEDIA_IMAGES,
        // and anything below 23 falls to the last branch, which returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <
            Build.VERSION_CODES.TIRAMISU)
        {

            return if (checkSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED)
            {
                true
            }
            else
            {
                // On API 30 to 32 the preference flag marks that the system prompt was already
                // shown once. Example: the first apply asks the system and sets the flag; if the
                // user denies, the next apply shows the settings dialog instead of prompting
                // again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    if (!Utils.getShowMediaPermissionPreference(this))
                    {
                        ActivityCompat.requestPermissions(this,
                                                          arrayOf(storagePermission), 1)
                        Utils.setShowMediaPermissionPreference(true, this)
                    }
                    else if (Utils.getShowMediaPermissionPreference(this) && _dialogManager != null)
                    {
                        _dialogManager!!.showMessageDialog(TranslationManager.lookup(
                            "PermissionRequired"),
                                                          TranslationManager.lookup(
                                                              "PleaseGrantMediaPermission"),
                                                          TranslationManager.lookup(
                                                              "OpenSystemSettings"),
                                                          false,
                                                          true,
                                                          object :DialogHandlers
                                                          {
                                                              // Opens the system app-details screen for this
                                                              // package so the user can grant the permission
                                                              // there.
                                                              override fun onConfirm()
                                                              {
                                                                  val intent =
                                                                      Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                                             Uri.fromParts(
                                                                                 "package",
                                                                                 packageName,
                                                                                 null))
                                                                  startActivity(intent)
                                                              }

                                                              // Cancelling only hides the dialog, and the activity
                                                              // stays open with nothing saved.
                                                              override fun onCancel()
                                                              {
                                                                  _dialogManager?.hide()
                                                              }
                                                          },
                                                          false)
                    }
                }
                else
                {
                    // Below API 30 the system prompt is requested on every call, without
                    // consulting or setting the preference flag.
                    ActivityCompat.requestPermissions(this,
                                                      arrayOf(storagePermission), 1)
                }
                // Returned even after a request is started, because the grant arrives
                // asynchronously through onRequestPermissionsResult.
                false
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            return if (checkSelfPermission(mediaPermission) == PackageManager.PERMISSION_GRANTED)
            {
                true
            }
            else
            {
                // Repeats the once-then-dialog pattern of the API 30 to 32 branch, using the same
                // preference flag but asking for the media-image permission.
                if (!Utils.getShowMediaPermissionPreference(this))
                {
                    ActivityCompat.requestPermissions(this, arrayOf(mediaPermission), 1)
                    Utils.setShowMediaPermissionPreference(true, this)
                }
                else if (Utils.getShowMediaPermissionPreference(this) && _dialogManager != null)
                {
                    _dialogManager!!.showMessageDialog(TranslationManager.lookup(
                        "PermissionRequired"),
                                                      TranslationManager.lookup(
                                                          "PleaseGrantPhotosAndVideosPermission"),
                                                      TranslationManager.lookup(
                                                          "OpenSystemSettings"),
                                                      false,
                                                      true,
                                                      object : DialogHandlers
                                                      {
                                                          override fun onConfirm()
                                                          {
                                                              val intent =
                                                                  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                                         Uri.fromParts(
                                                                             "package",
                                                                             packageName,
                                                                             null))
                                                              startActivity(intent)
                                                          }

                                                          override fun onCancel()
                                                          {
                                                              _dialogManager?.hide()
                                                          }
                                                      },
                                                      false)
                }
                false
            }
        }
        else
        { //permission is automatically granted on sdk<23 upon installation
            Log.v(
                "PDF_VIEWER",
                "Permission is granted")
            return true
        }
    }

    /**
     * Builds the target by plain string concatenation, so a folder "/x/sig/" and sales header id
     * 42 give "/x/sig/42.png". No separator is added, so the folder path must end with one.
     */
    private fun saveSignature(signBitmap: Bitmap)
    {
        var fos: FileOutputStream? = null
        var saved = false
        try
        {
            // Only the last path element is created if missing; the file open below still runs
            // even when the folder path is null.
            val file = Utils.getFolderPath()?.let { File(it) }
            if (file != null)
            {
                if (!file.exists())
                {
                    file.mkdir()
                }
            }
            fos = FileOutputStream(
                Utils.getFolderPath() + BasketManager.salesHeader.id + ".png")
            // saved becomes true only when compress reports success. Any exception while opening
            // or writing the file leaves it false.
            saved = signBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        finally
        {
            // Closing in finally releases the stream on both the success and the failure path. A
            // close error is only printed and does not change saved.
            try
            {
                fos?.close()
            }
            catch (e: IOException)
            {
                e.printStackTrace()
            }
        }
        // The caller receives RESULT_OK only when the write succeeded. Otherwise the result stays
        // RESULT_CANCELED.
        if (saved)
        {
            setResult(RESULT_OK)
        }
        // Runs whether or not the write succeeded, so a failed save still leaves the screen, with
        // the caller seeing RESULT_CANCELED.
        finish()
    }

    /**
     * Wired to the apply button. When the permission check returns false nothing is saved here,
     * and saving waits for the permission result.
     */
    fun apply()
    {
        if (isStoragePermissionGranted())
        {
            saveSignature(getBitmapFromView(edfPaintView!!))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)
        edfPaintView = findViewById(R.id.edfPaintView)
        btnApply = findViewById<Button>(R.id.btnApply)
        // Screen metrics are handed to the paint view so it can size its drawing canvas before any
        // stroke is made.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        edfPaintView?.setupCanvas(displayMetrics)
        TranslationManager.applyToButton(findViewById(R.id.btnApply))
        appBar = findViewById(R.id.appbar)
        appBar?.appBarTitleView?.text = TranslationManager.lookup("Signature")
        appBar?.searchButton?.visibility = View.GONE
        appBar?.menuButton?.visibility = View.VISIBLE
        appBar?.backButton?.visibility = View.GONE
        appBar?.menuButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close))
        appBar?.menuButton?.imageTintList = ContextCompat.getColorStateList(this, R.color.purple_500)
        // Finishing here never calls setResult, so the caller receives RESULT_CANCELED just as
        // after a failed save.
        appBar?.menuButton?.setOnClickListener { finish() }
        btnApply?.setOnClickListener { apply() }
    }

    override fun showNotification(notificationMessage: String?)
    {
        // A null message throws here because of !!.
        showToastForNotificationOnActivity(notificationMessage!!)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>,
                                            grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode)
        {
            // Code 1 is the only request code this activity issues. Only the first result is read
            // since each request asks for a single permission, and the save runs directly without
            // calling isStoragePermissionGranted again.
            1 -> if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                saveSignature(getBitmapFromView(edfPaintView!!))
            }
            else ->
            {
            }
        }
    }
}
