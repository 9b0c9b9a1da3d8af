/*
 * The send button stays disabled until the username holds a non-blank character, and the back
 * button only finishes the activity. On send, the request body is built, the button is swapped for
 * a progress bar while ApiRequest.checkUser runs, and the callback restores the button before
 * acting on the answer. A null response shows the returned message; a response that
 * newCheckResponse accepts ends the activity with RESULT_OK. Notifications that arrive while this
 * screen is open are stored in globals rather than shown.
 */
package com.aldatix.start

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.helpers.ViewUtils
import com.aldatix.managers.ApiRequest
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.Utils
import org.json.JSONException
import org.json.JSONObject

/**
 * Forgot password: asks for the username and has the server check it (Account/checkUser). The
 * server's answer (a two-factor challenge) goes back to the login screen as "CheckUserResponse",
 * which verifies the code and then opens the password change; the username is kept in globals
 * "usernameForChangedPassword" so the new password is remembered for it.
 */
class ResetPasswordActivity : BaseActivity() {

    private lateinit var edtUsername: EdfInputWithoutLabel
    private lateinit var btnSendResetCode: Button
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeRealm = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        ViewUtils.setupWindow(window)

        edtUsername = findViewById(R.id.edtResetPasswordUsername)
        btnSendResetCode = findViewById(R.id.btnSendResetCode)
        progressBar = findViewById(R.id.resetPasswordProgressBar)

        findViewById<AppCompatTextView>(R.id.txtResetPasswordTitle).text = TranslationManager.lookup("ResetPassword")
        findViewById<AppCompatTextView>(R.id.txtResetPasswordInfo).text = TranslationManager.lookup("ResetPasswordInfo")
        edtUsername.editText.hint = TranslationManager.lookup("Username")
        btnSendResetCode.text = TranslationManager.lookup("SendResetCode").uppercase(EdafApplication.getLocale())

        btnSendResetCode.isEnabled = false

        edtUsername.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimming means spaces alone keep the button disabled: "  " gives false, " ab "
                // gives true.
                btnSendResetCode.isEnabled = s != null && s.trim().isNotEmpty()
            }
        })

        btnSendResetCode.setOnClickListener { sendResetCode() }
        findViewById<View>(R.id.btnResetPasswordBack).setOnClickListener { finish() }
    }

    private fun sendResetCode() {
        // Without a network the method stops here, before the body is built or the loading state
        // is shown.
        if (!checkNetwork())
            return

        // The trimmed text is both sent and later saved to globals, so surrounding spaces reach
        // neither.
        val username = edtUsername.text.trim()
        val postData = JSONObject()
        try {
            postData.put("username", username)
            postData.put("language", EdafApplication.getLanguage())
            postData.put("appCode", Utils.getAppCode())
            postData.put("appType", Utils.getAppType())
            // The version name is sent without its first character.
            postData.put("version", Utils.getVersionName().substring(1))
            postData.put("clientType", "ANDROIDPHONE")
            postData.put("clientModel", Utils.getDeviceManufacturerAndModel())
        } catch (e: JSONException) {
        }

        // Hiding the button while the request runs keeps a second tap from sending another request
        // for the same username.
        setLoadingState(true)
        ApiRequest().checkUser(postData) { response, message ->
            setLoadingState(false)
            if (response == null) {
                showGeneralErrorMessage(message)
            } else if (newCheckResponse(response)) {
                Utils.saveToGlobals("usernameForChangedPassword", username)
                // The whole JSON answer travels as a string extra, so the receiving screen must
                // parse it back into JSON.
                setResult(RESULT_OK, Intent().putExtra("CheckUserResponse", response.toString()))
                finish()
            }
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        btnSendResetCode.visibility = if (isLoading) View.GONE else View.VISIBLE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showNotification(notificationMessage: String?) {
        // The flag and the message are saved instead of shown; the "" + concatenation turns a null
        // message into the text "null".
        Utils.saveToGlobals("openAfterNotification", 2)
        Utils.saveToGlobals("notificationMessage", "" + notificationMessage)
    }
}
