/*
 * Runs the login screen. On creation it loads the branch and language lists from string arrays,
 * restores the chosen branch and any remembered credentials, applies the locale and may log in
 * automatically. login() posts the credentials, and parseJsonResponseForLogin() routes the reply
 * to one of several next steps: a two-factor verification screen, a password change, or a customer
 * fetch in connectCustomerByID() followed by a sync screen. The activity-result callbacks feed
 * their results back into that same parser or the next step, until MainActivity opens.
 * setUIElementsToLoadingState() switches between the form and the progress bar, and most failure
 * paths return the form to its idle state.
 */
package com.aldatix.start

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.MainActivity
import com.aldatix.main.activity.SyncActivity
import com.aldatix.main.activity.VerificationActivity
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Customer
import com.aldatix.models.ListData
import com.aldatix.shared.utils.RealmEncryption
import com.aldatix.shared.utils.DateFormatter
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.TranslatableTextView
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import app.ui.binding.DetailFormBinding2
import app.snackbar.SelectionItem
import com.microsoft.appcenter.AppCenter
import com.aldatix.libraries.ui.helpers.ViewUtils

import io.realm.Realm

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class NewLoginActivity : BaseActivity() {

    private lateinit var binding: DetailFormBinding2
    private lateinit var languages: ArrayList<ListData>
    lateinit var selectedLang: ListData
    private lateinit var supportedLanguages: Array<String>
    /**
     * Set from the "UNAUTHORIZED" extra. When true, prepareDeclarations() shows a session-ended
     * dialog before any automatic login.
     */
    private var unauthorized = false
    /**
     * Set from the "LOGOUT" extra. When true, the automatic login with remembered credentials at
     * startup is skipped.
     */
    private var logout = false
    private lateinit var branches: ArrayList<ListData>
    private lateinit var supportedBranches: Array<String>
    private lateinit var selectedBranch: ListData
    /**
     * Read from globals in prepareDeclarations(). An automatic login happens only when both this
     * and rememberedPassword are non-empty.
     */
    var rememberedUsername = ""
    var rememberedPassword = ""
    /**
     * Trimmed values captured by login(), so that parseJsonResponseForLogin() can store exactly
     * what was sent when remember-me is on.
     */
    private var username: String = ""
    private var password: String = ""


    /**
     * Opens a searchable radio dialog over branches. On confirm it stores the code as
     * "_BranchCode", makes it the app code used by login(), and rewrites the hint text with the
     * branch name. The handler asserts that the item is non-null.
     */
    private fun changeLocation() {
        _dialogManager?.showSelectionRadioDialog(TranslationManager.lookup("PleaseChooseABranch"), branches,
            selectedBranch,
            object : DialogManager.SelectionHandlers {
                override fun positiveButtonHandler(item: SelectionItem?, v: View) {
                    super.positiveButtonHandler(item, v)
                    Utils.saveToGlobals("_BranchCode", item!!.selectionCode)
                    Utils.setAppCode(item.selectionCode)
                    selectedBranch = ListData(item.selectionName, item.selectionCode)
                    setSelectedBranchText(item.selectionName)
                }
            }, showSearchTextField = true)
    }

    /**
     * Receives the result of ResetPasswordActivity. A "CheckUserResponse" extra is parsed as a
     * login reply with parseForResetPass = true, so a successful login ends in resetPassword()
     * rather than in sync. A cancelled or failed result only restores the form.
     */
    private val resetPasswordAr = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val response = it.data?.extras?.getString("CheckUserResponse")
            if (response != null)
                parseJsonResponseForLogin(JSONObject(response), true)
            else {
                showGeneralErrorMessage(null)
                setUIElementsToLoadingState(false)
            }
        } else {
            setUIElementsToLoadingState(false)
        }
    }

    /**
     * Expects a "responseBody" object. A "twoFactorChallenge" key hands off to verification, and a
     * "loginInfo" key completes the login. If neither key is present, nothing happens. Any missing
     * key or JSON error inside the try ends in the general error message.
     */
    private fun parseJsonResponseForLogin(response: JSONObject, parseForResetPass: Boolean = false) {
        try {
            val body = response.getJSONObject("responseBody")
            if (body.has("twoFactorChallenge")) {

                val twoFactorChallenge = body.getJSONObject("twoFactorChallenge")
                val intent = Intent(this, VerificationActivity::class.java)
                // The challenge JSON and the reset-password flag are both forwarded, and
                // verificationAr later calls back into this method with the same flag.
                intent.putExtra("2FCResponseBody", twoFactorChallenge.toString())
                intent.putExtra("parseForResetPass", parseForResetPass)
                verificationAr.launch(intent)
            } else if (body.has("loginInfo")) {
                val loginInfo = body.getJSONObject("loginInfo")

                val accessToken = loginInfo.getString("accessToken")
                val appSettings = loginInfo.getJSONObject("appSettings")
                // Clears the in-memory settings, and the new settings are stored as a raw JSON
                // string in globals.
                Utils.appSetting = null
                Utils.saveToGlobals("appSetting", appSettings.toString())


                Utils.saveToGlobals("accessToken", accessToken)
                // Stores the current app code, which is the chosen branch code, next to the token.
                Utils.saveToGlobals("appCode", Utils.getAppCode())

                val me = loginInfo.getString("me")
                val user = Utils.parseAndSetUserFromJson(me)
                ConnectionManager.accessToken = accessToken

                // The user id keys the per-user Realm. If parsing yields no user, the !! throws,
                // and the outer catch shows the general error.
                EdafApplication.getGlobals().putString("realmUserId", user?.id)
                RealmEncryption.companion.openRealm(user?.id!!)

                if (!parseForResetPass) {


                    // First-time users must change their password first. The typed password is
                    // passed along as the old one. Everyone else goes on to the customer fetch.
                    if (user.isFirstLogin()!!) {
                        showChangePasswordScreen(edtPassword.text)
                    } else {

                        connectCustomerByID()
                    }

                    // This runs right after the next screen is launched. With remember-me on, the
                    // credentials captured by login() are saved. Otherwise the fields and the
                    // stored credentials are cleared.
                    if (chkRememberMe.isChecked) {
                        Utils.saveToGlobals("rememberMe", "true")
                        Utils.saveToGlobals("userName", username)
                        Utils.saveToGlobals("password", password)
                    } else {
                        edtPassword.setText("")
                        edtUsername.setText("")
                        Utils.saveToGlobals("rememberMe", "false")
                        Utils.saveToGlobals("userName", "")
                        Utils.saveToGlobals("password", "")

                    }

                } else {
                    // to change password
                    resetPassword()
                }
            }
        } catch (e: Exception) {
            // Catches JSON errors and the null-user assertion above. It only shows the message.
            showGeneralErrorMessage(null)
        }
    }


    /**
     * Navigates the user to CHANGE PASSWORD page, first Login.
     */
    private fun showChangePasswordScreen(oldPass: String) {
        // Used for first logins. The "oldPass" extra carries the password the user just logged in
        // with.
        val intent = Intent(this, ChangePasswordActivity::class.java)
        intent.putExtra("oldPass", oldPass)
        changePasswordAr.launch(intent)
    }


    /**
     * Shared by the first-login and reset-password flows. A successful change always continues to
     * connectCustomerByID(), and anything else restores the form.
     */
    private val changePasswordAr = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            connectCustomerByID()
        } else {
            setUIElementsToLoadingState(false)
        }
    }


    /**
     * Navigates the user to CHANGE PASSWORD page.
     */
    private fun resetPassword() {
        // Unlike showChangePasswordScreen(), no "oldPass" extra is sent.
        val intent = Intent(this, ChangePasswordActivity::class.java)
        changePasswordAr.launch(intent)
    }

    /**
     * Non-salespersons fetch their customer record before sync, while salespersons go straight to
     * SyncActivity. The loading state is set first because login() cleared it when the reply
     * arrived.
     */
    private fun connectCustomerByID() {
        setUIElementsToLoadingState(true)
        if (!Utils.isSalesPerson()) {
            val user = Utils.getUser()
            ConnectionManager.get("customers/" + user?.code, {

                // A response rejected by newCheckResponse() only restores the form. Transport
                // errors go to conSessionErrorListener.
                if (newCheckResponse(it)) {
                    try {
                        val body = it.getJSONObject("responseBody")

                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction {
                                // Delete and insert happen in one transaction, so afterwards the
                                // Customer table holds only the record just fetched.
                                it.delete(Customer::class.java)
                                it.createOrUpdateObjectFromJson(Customer::class.java, body)
                            }
                            // When the stored customer id differs from the fetched one,
                            // resetLastSyncDate() is called before the new customer is stored.
                            val customer = realm.where(Customer::class.java).findFirst() as Customer?
                            if (customer != null && Utils.getCustomerIdFromSP() != customer.id) {
                                resetLastSyncDate()
                            }
                            Utils.setCustomerIdToSP(customer)
                        }

                        val intent = Intent(this, SyncActivity::class.java)
                        startSyncAr.launch(intent)
                    } catch (e: Exception) {
                        showGeneralErrorMessage(null)
                        setUIElementsToLoadingState(false)
                    }
                } else {
                    setUIElementsToLoadingState(false)
                }

            }, conSessionErrorListener
            )
        } else {
            // is a sales person
            val intent = Intent(this, SyncActivity::class.java)
            startSyncAr.launch(intent)
        }
    }


    /**
     * When the app type is "1", the header layout is the language button. Otherwise the details
     * layout is. This matches the layout that onCreate makes visible.
     */
    private fun getBtnChangeLanguage() = if (Utils.getAppType() == "1") binding.headerLayout else binding
        .detailsLayout

    /**
     * These getters read through binding on every access, so they may be used only after onCreate
     * has inflated it.
     */
    private val btnChangeLocation: AppCompatTextView get() = binding.btnChangeLocation
    private val btnLogin: Button get() = binding.btnLogin
    private val edtPassword: EdfInputWithoutLabel get() = binding.edtPassword
    private val edtUsername: EdfInputWithoutLabel get() = binding.edtUsername
    /**
     * Follows the same app-type switch as getBtnChangeLanguage(), so the language label sits in
     * whichever layout is shown.
     */
    private val tvLanguageName: AppCompatTextView
        get() = if (Utils.getAppType() ==
            "1"
        ) binding.tvValueText
        else binding.tvUnitText
    private val chkRememberMe: SwitchCompat get() = binding.chkRememberMe
    private val tvRememberMe: AppCompatTextView get() = binding.tvRememberMe
    private val btnGoResetPassword: TranslatableTextView get() = binding.btnGoResetPassword


    /**
     * Gathers the form values into the login request and posts it. It returns early without
     * network, and it refuses with a toast when no branch code is set.
     */
    private fun login() {


        if (!checkNetwork())
            return

        // A null or empty app code means no branch was chosen, so the request is not sent.
        if (Utils.getAppCode() == null || Utils.getAppCode()?.length == 0) {
            _dialogManager?.showToast(TranslationManager.lookup("PleaseChooseABranch"),
                TranslationManager.lookup("Close"), false, true)
        } else {

            username = edtUsername.text.trim().toString()
            password = edtPassword.text.trim().toString()
            val btnLoginBody = JSONObject()
            try {
                with(btnLoginBody) {
                    put("username", username)
                    put("password", password)
                    put("language", selectedLang.code)
                    put("appCode", Utils.getAppCode())
                    put("appType", Utils.getAppType())
                    // Drops the first character of the version name. For example, "v2.0" is sent
                    // as "2.0".
                    put("version", Utils.getVersionName().substring(1))
                    put("clientType", "ANDROIDPHONE")
                    put("clientModel", Utils.getDeviceManufacturerAndModel())
                }

            } catch (e: JSONException) {
            }

            setUIElementsToLoadingState(true)
            // Points the file folder at filesDir/<appCode>, so each branch gets its own directory.
            Utils.setFolderPath(filesDir.absolutePath + "/" + Utils.getAppCode())

            ConnectionManager.post("Account/v2/login", btnLoginBody, {
                // The form is restored on every reply. Later steps such as connectCustomerByID()
                // set the loading state again themselves.
                setUIElementsToLoadingState(false)
                if (newCheckResponse(it)) {
                    try {

                        val body = it.getJSONObject("responseBody")
                        // Without "availableUpdate", the reply goes straight to the parser. With
                        // it, the update dialog decides what happens next.
                        if (!body.has("availableUpdate"))
                            parseJsonResponseForLogin(it)
                        else {
                            val availableUpdate = body.getJSONObject("availableUpdate")
                            val title = availableUpdate.getString("title")
                            val message = availableUpdate.getString("description")
                            val isMandatory = availableUpdate.getBoolean("mandatory")
                            val link = availableUpdate.getString("url")

                            _dialogManager?.showMessageDialog(title, message, null, true, true,
                                object : DialogManager.DialogHandlers {
                                    // Confirm only opens the update URL and does not continue the
                                    // login.
                                    override fun onConfirm() {
                                        super.onConfirm()
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                                    }

                                    override fun onCancel() {
                                        // Cancelling a mandatory update closes the screen.
                                        // Cancelling an optional one continues with the same login
                                        // reply.
                                        if (isMandatory) finish()
                                        else {
                                            super.onCancel()
                                            parseJsonResponseForLogin(it)
                                        }
                                    }
                                })
                        }
                    } catch (e: Exception) {
                        showGeneralErrorMessage(null)
                    }
                }
            }, { error ->
                setUIElementsToLoadingState(false)

                // Shows the error's localized text when there is one, and the generic message
                // otherwise.
                if (error != null && error.localizedMessage != null)
                    showGeneralErrorMessage(error.localizedMessage!!)
                else
                    showGeneralErrorMessage(null)

            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun prepareDeclarations() {
        binding.amountText.text = "v4.21.2 (276)"
        // The language list comes from the languages string array. An empty stored language falls
        // back to its first entry.
        supportedLanguages = resources.getStringArray(R.array.languages)
        languages = Utils.convertStringArrayToListArray(supportedLanguages)
        var currentLang = EdafApplication.getLanguage()

        if (currentLang == "") {
            currentLang = languages[0].code!!
            EdafApplication.setLanguage(languages[0].code)
        }

        // Picks the entry whose code equals the current language and stores that code again.
        for (i in languages) {
            if (i.code.contentEquals(currentLang)) {
                selectedLang = i
                EdafApplication.setLanguage(selectedLang.code)
                break
            }
        }

        rememberedUsername = Utils.getFromGlobals("userName" , "")!!

        rememberedPassword = Utils.getFromGlobals("password", "")!!

        // The default is "true", so remember-me starts switched on when it was never set. Stored
        // credentials fill only fields that are still blank.
        if (Utils.getFromGlobals("rememberMe", "true") == "true") {

            if (edtUsername.text.trim().toString() == "") edtUsername.editText.setText(rememberedUsername)
            if (edtPassword.text.trim().toString() == "") edtPassword.editText.setText(rememberedPassword)
            chkRememberMe.isChecked = true
        } else {
            chkRememberMe.isChecked = false
        }


        // The button starts enabled only when both trimmed fields have text. The text watchers
        // keep that rule afterwards.
        btnLogin.isEnabled = !(edtUsername.text.trim().toString() == "" || edtPassword.text.trim().toString() == "")




        // Unchecking wipes the stored credentials at once, not only at the next login.
        chkRememberMe.setOnCheckedChangeListener { _, isChecked ->

            if (!isChecked) {
                Utils.saveToGlobals("userName", "")
                Utils.saveToGlobals("password", "")
            }

            Utils.saveToGlobals("rememberMe", isChecked.toString())
        }


        // After an unauthorized session, the user must confirm the dialog. Only then does an
        // automatic login run, if credentials are remembered.
        if (unauthorized) {
            _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"),
                TranslationManager.lookup("SessionEndedPleaseLogin"), TranslationManager.lookup("OK"), true, true,
                object : DialogManager.DialogHandlers {
                    override fun onConfirm() {
                        super.onCancel()
                        if (rememberedPassword != "" && rememberedUsername != "")
                            login()
                    }
                })
        } else {
            // At a normal start, remembered credentials trigger login at once, unless the screen
            // was opened for logout.
            if (!logout && rememberedPassword != "" && rememberedUsername != "")
                login()
        }
    }


    /**
     * Attaches input, language, branch, login and reset-password handlers. It runs after
     * prepareDeclarations() has restored remembered text, so that restore does not fire these
     * watchers.
     */
    private fun prepareListeners() {

        // Each watcher enables login only when its own trimmed text and the other field's trimmed
        // text are both non-empty. A blank value disables it. For example, a username of "  "
        // disables the button.
        edtUsername.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s != null) {
                    if (s.trim().toString().isNotEmpty()) {
                        if (edtPassword.editText.text?.trim().toString().isNotEmpty())
                            btnLogin.isEnabled = true
                    } else {
                        btnLogin.isEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s != null) {
                    if (s.trim().toString().isNotEmpty()) {
                        if (edtUsername.editText.text?.trim().toString().isNotEmpty())
                            btnLogin.isEnabled = true
                    } else {
                        btnLogin.isEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        getBtnChangeLanguage().setOnClickListener {
            _dialogManager?.showSelectionRadioDialog(TranslationManager.lookup("ChangeLanguage"), languages,
                selectedLang, object : DialogManager.SelectionHandlers {
                    override fun positiveButtonHandler(item: SelectionItem?, v: View) {
                        super.positiveButtonHandler(item, v)
                        // The code is saved under "selectedLanguage", the key prepareLocale()
                        // reads, so the new choice is applied and every label is redrawn.
                        Utils.saveToGlobals("selectedLanguage", item!!.selectionCode)
                        selectedLang = ListData(item.selectionName, item.selectionCode)
                        prepareLocale()
                    }
                })
        }

        btnLogin.setOnClickListener {

            login()
        }

        btnChangeLocation.setOnClickListener { changeLocation() }


        btnGoResetPassword.setOnClickListener {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            resetPasswordAr.launch(intent)
        }
    }

    /**
     * Reads "selectedLanguage", defaulting to "DE", and lowercases it, so "DE" becomes
     * Locale("de"). The locale is applied to resources, date formatting, the default locale and
     * number formats. Translations are reloaded before prepareUI(), so its lookups use the new
     * language.
     */
    fun prepareLocale() {
        val selectedLanguage = Utils.getFromGlobals("selectedLanguage", "DE")

        val res: Resources = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.setLocale(Locale(selectedLanguage!!.lowercase(Locale.ROOT)))
        res.updateConfiguration(conf, dm)

        val configurationLocale = Locale(selectedLanguage.lowercase(Locale.ROOT))
        DateFormatter.companion.init(configurationLocale)
        Locale.setDefault(configurationLocale)
        Utils.updateNumberFormats()
        TranslationManager.getInstance().loadTranslations()
        prepareUI()
    }


    @SuppressLint("SetTextI18n", "ResourceType")
    private fun prepareUI() {

        // Fixed view ids are assigned to the two inner edit texts.
        edtUsername.editText.id = 1
        edtPassword.editText.id = 2

        // Every label is taken from TranslationManager, so calling this again after a language
        // change relabels the screen.
        binding.noteText.text = TranslationManager.lookup("Welcome")

        tvLanguageName.text = selectedLang.name

        btnLogin.text = TranslationManager.lookup("Login").uppercase(EdafApplication.getLocale())

        edtUsername.editText.hint = TranslationManager.lookup("Username")
        edtPassword.editText.hint = TranslationManager.lookup("Password")

        tvRememberMe.text = TranslationManager.lookup("RememberUserNameAndPass")
        btnChangeLocation.text =
            TranslationManager.lookup("ChangeBranch").uppercase(EdafApplication.getLocale())

        btnGoResetPassword.text = TranslationManager.lookup(
            "ForgotPassword"
        ).uppercase(EdafApplication.getLocale())


        val tvc = SpannableString(tvLanguageName.text)
        tvc.setSpan(UnderlineSpan(), 0, tvLanguageName.text.length, 0)
        tvLanguageName.text = ViewUtils.formatText(tvLanguageName.text.toString())


        // Underlines the whole change-branch label.
        val ws = SpannableString(btnChangeLocation.text)
        ws.setSpan(UnderlineSpan(), 0, btnChangeLocation.text.length, 0)
        btnChangeLocation.text = ws

        // With a single branch the hint is generic. Otherwise it names selectedBranch, so onCreate
        // must initialise selectedBranch before prepareLocale() calls this.
        if (branches.size == 1) {
            binding.hintText.text = TranslationManager.lookup("LoginToYourAccount")
        } else {
            setSelectedBranchText(selectedBranch.name!!)
        }
    }

    /**
     * Puts the branch name into the translated template in place of "%s" and styles only the name.
     * With the template "Login to %s" and the name "Main", start is 9 and end is 13, so the span
     * covers exactly "Main".
     */
    private fun setSelectedBranchText(branchName: String) {
        val span = SpannableString(
            TranslationManager.lookup("LoginToLocationWithYourAccount")
                .replace("%s", branchName)
        )
        val start = TranslationManager.lookup("LoginToLocationWithYourAccount").indexOf("%s")
        val end = TranslationManager.lookup("LoginToLocationWithYourAccount").indexOf("%s") + branchName.length
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_6659aa)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(StyleSpan(Typeface.BOLD),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(TextAppearanceSpan(this , R.style.TextBoldPoppins),start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintText.text = span
    }

    /**
     * Hides the form, footer and reset link while loading and shows the progress bar, or the
     * reverse.
     */
    private fun setUIElementsToLoadingState(isLoading: Boolean) {

        val visibilityStateForUI = if (isLoading) View.GONE else View.VISIBLE
        val visibilityStateForProgress = if (isLoading) View.VISIBLE else View.GONE

        btnLogin.visibility = visibilityStateForUI
        edtUsername.visibility = visibilityStateForUI
        edtPassword.visibility = visibilityStateForUI

        binding.footerLayout.visibility = visibilityStateForUI
        binding.btnGoResetPassword.visibility = visibilityStateForUI

        // onCreate can call this before branches is assigned. The guard skips the branch button
        // then. That button stays hidden for a single branch or while loading.
        if (::branches.isInitialized)
        binding.btnChangeLocation.visibility = if (branches.size == 1 || isLoading) View.GONE else View.VISIBLE
        binding.progressBar.visibility = visibilityStateForProgress
    }

    /**
     * Receives the VerificationActivity result. That screen returns "VerificationResponse" and
     * echoes "parseForResetPass", and both go back through parseJsonResponseForLogin(), which may
     * start the next step.
     */
    private var verificationAr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {


            if (it.resultCode == RESULT_OK) {
                if (it.data!!.hasExtra("VerificationResponse")) {
                    val response = it.data!!.extras!!.getString("VerificationResponse")
                    val parseForResetPass = it.data!!.extras!!.getBoolean("parseForResetPass")
                    if (response != null) {
                        try {
                            val jsonResponse = JSONObject(response)
                            parseJsonResponseForLogin(jsonResponse, parseForResetPass)
                        } catch (e: JSONException) {
                            showGeneralErrorMessage(null)
                            setUIElementsToLoadingState(false)
                        }
                    }
                } else {
                    showGeneralErrorMessage(null)
                    setUIElementsToLoadingState(false)
                }
            } else {
                setUIElementsToLoadingState(false)
            }
        }

    /**
     * For salespersons the stored customer id is cleared after sync, whatever the result. Success
     * opens MainActivity, and any other result restores the form.
     */
    private var startSyncAr = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        if (Utils.isSalesPerson())
            Utils.setCustomerIdToSP(null)

        if (it.resultCode == RESULT_OK) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        } else {
            setUIElementsToLoadingState(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so it is already false when the base class's
        // onCreate runs.
        initializeRealm = false
        super.onCreate(savedInstanceState)

        binding = DetailFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        val window = this.window
        ViewUtils.setupWindow(window)


        // These extras decide whether session data is cleared and whether an automatic login may
        // run.
        unauthorized = intent.getBooleanExtra("UNAUTHORIZED", false)
        logout = intent.getBooleanExtra("LOGOUT", false)

        try {
            // Starts App Center with Analytics and Crashes. A failure only shows a toast.
            AppCenter.start(application, "<APP_CENTER_APP_SECRET>", Analytics::class.java,
                Crashes::class.java)
        } catch (e: java.lang.Exception) {
            _dialogManager?.showToast(TranslationManager.lookup("GeneralError"),
                TranslationManager.lookup("OK"))
        }
        // A notification launch is recorded in globals with the same keys that showNotification()
        // writes.
        if (intent.hasExtra("openAfterNotification")) {
            Utils.saveToGlobals("openAfterNotification", 2)
            Utils.saveToGlobals("notificationMessage", intent.getStringExtra("notificationMessage"))
        }

        // This runs before branches is assigned, which is why setUIElementsToLoadingState() checks
        // whether branches is initialised.
        if (unauthorized || logout) {
            Utils.clearSessionData()
            setUIElementsToLoadingState(false)
        }
        if (Utils.getAppType() == "1") {
            binding.headerLayout.visibility = View.VISIBLE
            binding.detailsLayout.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.detailsLayout.visibility = View.VISIBLE
        }

        // The branch list comes from the branches string array. The change-branch button is shown
        // only when there is more than one branch.
        supportedBranches = resources.getStringArray(R.array.branches)
        branches = Utils.convertStringArrayToListArray(supportedBranches)
        if (branches.size == 1) {
            binding.btnChangeLocation.visibility = View.GONE
        } else {
            binding.btnChangeLocation.visibility = View.VISIBLE
        }
        // Runs before the branch is resolved. The automatic login it may start reads the app code
        // from Utils, not selectedBranch.
        prepareDeclarations()

        // With exactly one branch, its code becomes the default when none is stored.
        var selectedBranchCode = Utils.getFromGlobals("_BranchCode" , "")
        if (supportedBranches.size == 1) selectedBranchCode =
                Utils.getFromGlobals("_BranchCode" , branches[0].code)
        // A stored code that matches a branch selects it and becomes the app code again. If
        // nothing matches, selectedBranch stays unset.
        if (selectedBranchCode != null && selectedBranchCode.length > 0) {
            for (item in branches) {
                if (item.code!!.contentEquals(selectedBranchCode)) {
                    selectedBranch = item
                    Utils.saveToGlobals("_BranchCode", selectedBranch.code)
                    Utils.setAppCode(selectedBranch.code)
                    break
                }
            }
        } else {
            selectedBranch = ListData("", "")
        }
        // This fallback covers both an unmatched code and the empty-code case. The code is cleared
        // so that the branch chooser opens below.
        if (!::selectedBranch.isInitialized) {
            selectedBranch = ListData("", "")
            selectedBranchCode = ""
        }

        // Must follow the branch resolution, because prepareUI() reads selectedBranch.name.
        prepareLocale()

        // Without a branch the user is asked to choose one right away.
        if (selectedBranchCode == null || selectedBranchCode.isEmpty()) {
            changeLocation()
        }
        prepareListeners()


    }


    /**
     * Stores the notification in globals under the keys that onCreate uses. Concatenation with ""
     * turns a null message into the text "null".
     */
    override fun showNotification(notificationMessage: String?) {
        Utils.saveToGlobals("openAfterNotification", 2)
        Utils.saveToGlobals("notificationMessage", "" + notificationMessage)
    }

}
