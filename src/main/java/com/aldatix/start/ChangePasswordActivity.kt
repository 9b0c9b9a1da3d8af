/*
 * Lets the user enter and confirm a new password, send it to the server, and change the app
 * language on the same screen. onCreate inflates the binding, resolves the selected language,
 * applies the locale and translated texts, and then wires the listeners. The change button is
 * enabled only while both password fields are non-empty; on click the two entries are compared
 * and, if equal, posted along with the old password taken from the launching intent. A successful
 * response finishes the activity with RESULT_OK and updates the credentials stored in globals.
 * Choosing a language saves it and re-runs the locale and text setup.
 */
package com.aldatix.start

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.android.volley.Response
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.ListData
import com.aldatix.shared.utils.Utils
import app.snackbar.SelectionItem
import app.ui.binding.VisitInputBinding
import com.aldatix.libraries.ui.helpers.ViewUtils
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: VisitInputBinding

    /**
     * These getters read binding, so they may only be used after onCreate has inflated it.
     */
    private val btnChange: Button get() = binding.btnChangePassword
    private val edtNewPassword: EdfInputWithoutLabel get() = binding.edtNewPassword
    private val edtConfirmNewPassword: EdfInputWithoutLabel get() = binding.edtConfirmNewPassword

    private val btnChangeLanguage: LinearLayout get() = binding.btnChangeLanguage

    private lateinit var languages: ArrayList<ListData>
    lateinit var selectedLang: ListData
    private lateinit var supportedLanguages: Array<String>

    /**
     * Null when the launching intent has no oldPass extra; in that case the request omits
     * oldPassword.
     */
    private var oldPassword: String? = null
    private var newPassword = ""
    private var confirmNewPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VisitInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.setupWindow(this.window)

        // Order matters: prepareLocale ends in prepareUI, which reads selectedLang, and
        // selectedLang is only assigned in prepareDeclarations.
        prepareDeclarations()
        prepareLocale()
        prepareListeners()
    }

    /**
     * @description init dependencies for the whole class
     */
    private fun prepareDeclarations() {
        // Getting the old password from the intent
        oldPassword = intent.getStringExtra("oldPass")

        supportedLanguages = resources.getStringArray(R.array.supported_language_list)
        languages = Utils.convertStringArrayToListArray(supportedLanguages)

        val displayLanguageCode = EdafApplication.getLanguage()

        var defaultLanguage: String? = displayLanguageCode
        // An empty stored language falls back to the first entry of the supported list, and that
        // code is saved back to the application.
        if (defaultLanguage == "") {
            defaultLanguage = languages[0].code
            EdafApplication.setLanguage(languages[0].code)
        }
        // selectedLang is assigned only when a listed code equals defaultLanguage; the matching
        // code is also written back to the application.
        for ( loopLang in languages) {
            if (loopLang.code!!.contentEquals(defaultLanguage)) {
                selectedLang = loopLang
                EdafApplication.setLanguage(loopLang.code)
                break
            }
        }
    }

    /**
     * @description init the listeners of the screen
     */
    private fun prepareListeners() {
        /**
         * @description
         *  Action for changing password button
         *  Calling changePassword() function
         */
        btnChange.setOnClickListener { changePassword() }

        binding.btnBack.setOnClickListener{finish()}


        btnChangeLanguage.setOnClickListener{
            _dialogManager?.showSelectionRadioDialog(TranslationManager.lookup("ChangeLanguage"),
                languages,selectedLang,
                LanguageSelectionListener(this))
        }

        edtNewPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                newPassword = edtNewPassword.text

                // Each watcher updates its own field and then checks both fields, so the button
                // state follows whichever field changed last.
                btnChange.isEnabled = newPassword!="" && confirmNewPassword!=""
            }
        })

        edtConfirmNewPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                confirmNewPassword = edtConfirmNewPassword.text

                btnChange.isEnabled = newPassword!="" && confirmNewPassword!=""
            }
        })
    }

    /**
     * @description
     * Sends the password change request
     */
    private fun changePassword() {
        // Reads both fields again instead of relying on the copies cached by the watchers.
        newPassword = edtNewPassword.text
        confirmNewPassword = edtConfirmNewPassword.text

        // Comparing if newPassword is the same as confirmNewPassword
        if (confirmNewPassword != newPassword) {
            val dm = _dialogManager
            dm?.showMessageDialog(
                TranslationManager.lookup("Error"),
                TranslationManager.lookup("NewPasswordsDoesNotMatch"),
                null, true, false, null)

            val dmm = _dialogManager
            dmm?.showToast(TranslationManager.lookup("NewPasswordsDoesNotMatch"), TranslationManager.lookup("Close"), false, true)
            return
        }

        // Creating json in order to be passed in http request
        val data = JSONObject()
        try {
            if (oldPassword != null)
                data.put("oldPassword", oldPassword)
            data.put("newPassword", newPassword)
        } catch (e: JSONException) {
            showGeneralErrorMessage(null)
        }

        //Listener when new check response fetched from the api
        val listener = Response.Listener<JSONObject> { response ->

            // Hiding dialog
            val dm = dialogManager
            dm?.hide()


            // On success the original intent is returned to the caller. The globals are updated
            // after finish(), which only schedules the activity to close.
            if (newCheckResponse(response!!)) {
                setResult(Activity.RESULT_OK, intent)
                finish()

                val utils = Utils
                val remMe = utils.getFromGlobals("rememberMe", "true")
                val name = utils.getFromGlobals("usernameForChangedPassword", "")
                // The new password is stored only when rememberMe is "true", which is also the
                // default when the key is missing.
                if (remMe == "true")
                    utils.saveToGlobals("password", newPassword);

                // A pending username from usernameForChangedPassword becomes the stored userName,
                // and the pending key is then cleared.
                if (!name.isNullOrEmpty())
                    utils.saveToGlobals("userName", name);

                utils.saveToGlobals("usernameForChangedPassword", "");
            }
        }
        // Request failures are handled by conSessionErrorListener instead of the listener above.
        ConnectionManager.post("Account/changepassword", data, listener, conSessionErrorListener)
    }

    /**
     * The notification is not displayed here; it is saved to globals, together with a flag under
     * openAfterNotification, for later handling.
     */
    override fun showNotification(notificationMessage: String?) {
        // Storing the notification in globals
        Utils.saveToGlobals("openAfterNotification", 2)
        Utils.saveToGlobals("notificationMessage", "" + notificationMessage)
    }

    internal fun prepareLocale(){
        // Reads the language code kept in globals, defaulting to DE, and lowercases it to build
        // the Locale.
        val lan = Utils.getFromGlobals("selectedLanguage", "DE")

        val dm = resources.displayMetrics
        val conf = resources.configuration
        val locale = Locale(lan!!.lowercase(Locale.getDefault()))
        conf.setLocale(locale)
        resources.updateConfiguration(conf, dm)
        Locale.setDefault(locale)
        Utils.updateNumberFormats()
        // Translations are reloaded after the locale change so that the lookups in prepareUI
        // return text in the new language.
        TranslationManager.getInstance().loadTranslations()

        prepareUI()
    }

    private fun prepareUI() {
        edtNewPassword.editText.id = 3
        edtConfirmNewPassword.editText.id = 4

        binding.txtSelectedLanguage.setText(selectedLang.name)

        /**
         * @description setting the text from the translation manager
         */
        edtNewPassword.editText.hint = TranslationManager.lookup("PasswordNew")

        edtConfirmNewPassword.editText.hint = TranslationManager.lookup("PasswordAgain")

        btnChange.setText(TranslationManager.lookup("Apply"))


        binding.txtTitle.setText(TranslationManager.lookup("ChangePassword"));
        binding.txtInfo.setText(TranslationManager.lookup("ChangePasswordInfo"));
    }

    /**
     * Handles the language dialog's confirm button: the chosen code is saved to globals,
     * selectedLang is rebuilt from the selection's name and code, and prepareLocale re-applies the
     * locale and refreshes the texts.
     */
    class LanguageSelectionListener(private val activity: ChangePasswordActivity) : DialogManager.SelectionHandlers {
        override fun positiveButtonHandler(selection: SelectionItem?, view: View) {
            super.positiveButtonHandler(selection, view)
            Utils.saveToGlobals("selectedLanguage",selection!!.getSelectionCode())
            activity.selectedLang = ListData(selection!!.getSelectionName(),selection!!.getSelectionCode())
            activity.prepareLocale()
        }
    }
}
