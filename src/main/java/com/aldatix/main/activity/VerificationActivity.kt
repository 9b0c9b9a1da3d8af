/*
 * Runs a two-factor verification screen: it reads a challenge from the start intent, counts down
 * until the code expires and posts the code the user enters to the server. An SMS user-consent
 * flow fills the code field automatically: startSmsListening asks the SMS Retriever for consent,
 * registerSmsReceiver catches the retrieved broadcast, and activityLauncher reads the message from
 * the consent result. Resending a code restarts both the SMS flow and the countdown using the new
 * expiry. A successful verification returns the server response to the caller and finishes the
 * activity. The user can also switch the UI language here.
 */
package com.aldatix.main.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.receivers.SmsBroadcastReceiver
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.ListData
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui.binding.DialogActionBinding
import app.snackbar.SelectionItem
import org.json.JSONException
import org.json.JSONObject
import sms.SmsListener
import com.aldatix.libraries.ui.helpers.applyWindowStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VerificationActivity: BaseActivity() {
    /**
     * The layout binding, set in onCreate before any other member touches the views.
     */
    private lateinit var binding : DialogActionBinding
    /**
     * The challenge JSON from the "2FCResponseBody" extra. Its "userId" is sent with both the
     * verify and the resend requests.
     */
    private lateinit var responseBody : JSONObject
    /**
     * Read from the start intent and handed back unchanged in the result, so the caller can tell
     * how to parse the response.
     */
    private var resetPassRequested = false
    /**
     * Replaced by a new instance on every call to registerSmsReceiver. Every unregister call is
     * wrapped in a try block because it may already be unregistered or never assigned.
     */
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    private lateinit var languages: ArrayList<ListData>
    private lateinit var supportedLanguages: Array<String>
    private lateinit var selectedLang: ListData
    private var clientType: String = "ANDROIDPHONE"
    private val retryLimit = 100
    /**
     * Milliseconds left on the countdown. onTick lowers it by a fixed 1000 per tick rather than
     * using the timer's own value.
     */
    private var remainingMillis : Long = 0
    private var expiresAt : Long = 0
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Registered as a field initializer, so it exists before the activity starts. The contract
     * requires registration before that point.
     */
    val activityLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val data = it.data
        if (data != null) {
            try {
                // Consent has been handled, so no further SMS broadcasts are needed until a new
                // code is requested.
                this.unregisterReceiver(smsBroadcastReceiver)
            } catch (e:Exception) {
                //Failed to unregister receiver
            }
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // Only the text between the first ": " and any later ": " is used. For example, "Code:
            // 482913" puts "482913" into the field. A message with no ": " leaves the field as it
            // is.
            val helpers = message?.split(": ")
            if (helpers != null) {
                if (helpers.size > 1 && helpers[1].isNotEmpty()) {
                    binding.inputCode.editText.setText(helpers[1])
                }
            }
        }
    }

    /**
     * Does not display anything. It only stores the message in globals, together with an
     * "openAfterNotification" value of 2, for other code to read later.
     */
    override fun showNotification(notificationMessage: String?) {
        val utils : Utils.Companion = Utils.Companion
        utils.saveToGlobals("openAfterNotification", 2)
        utils.saveToGlobals("notificationMessage", notificationMessage.toString())
    }

    private fun updateTexts() {
        binding.txtTitle.text = TranslationManager.lookup("VerifyYourAccount")
        binding.btnVerify.text = TranslationManager.lookup("Verify")
        TranslationManager.applyToButton(binding.btnResend)
        binding.txtLanguage.text = selectedLang.name
        binding.inputCode.editText.hint = TranslationManager.lookup("VerificationCode")
    }

    /**
     * Creates a new receiver and registers it as exported. Because it is guarded by
     * SmsRetriever.SEND_PERMISSION, only senders holding that permission can deliver SMS_RETRIEVED
     * broadcasts to it.
     */
    private fun registerSmsReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver.setListener(object: SmsListener { //Anonim Class
            override fun onSmsReceived(intent: Intent?, _context: Context?) {
                intent?.let {
                    // The consent intent is launched only if four checks pass: it has no flags,
                    // its component package is null or this app's package, its class name is null
                    // or starts with this app's package, and this activity's caller is in this
                    // package.
                    if (intent.flags == 0) {
                        // Targeted to only our app
                        val targetedIntent: ComponentName? = it.component
                        if (targetedIntent?.packageName == null || targetedIntent.packageName == _context?.packageName) {
                            val className = targetedIntent?.className
                            if (className == null || (_context != null && className.startsWith(_context.packageName))) {
                                //Request Authorization for SMS_RECEIVE
                                val callerApp = callingActivity
                                // The consent screen is launched only when this activity was
                                // started for a result by this app.
                                if (callerApp?.packageName == packageName)
                                    activityLauncher.launch(it)
                            }
                        }
                    }
                }
            }
            override fun onTimeout() {
            }
        })
        // The filter matches only the SMS Retriever action, so the listener never sees unrelated
        // broadcasts.
        var intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(this, smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
    }
    /**
     * Requests a fresh code for the same userId. It sends the language, app code, a fixed version
     * string, the client type and the device model.
     */
    private fun requestNewAuthCode() {
        dialogManager?.showProgress()
        val body = JSONObject()
        try {
            body.put("userId", responseBody.getString("userId"))
            body.put("language",EdafApplication.getLanguage())
            body.put("appCode", Utils.getAppCode())
            body.put("version", "4.21.2")
            body.put("clientType",clientType)
            body.put("clientModel", Utils.getDeviceManufacturerAndModel())
        } catch (_: JSONException) {
            dialogManager?.hide()
            _dialogManager?.showToast(TranslationManager.lookup("GeneralError"), TranslationManager.lookup("OK"))
        }
        ConnectionManager.post("Account/generateNewAuthCode", body,
            {
                // JSON OBJECT Listener
                dialogManager?.hide()
                if (newCheckResponse(it)) {
                    val responseBodyXX = it.getJSONObject("responseBody")
                    // The UI is reset only when the response contains a "twoFactorChallenge".
                    // Otherwise the countdown and button stay as they were.
                    if (responseBodyXX.has("twoFactorChallenge")) {
                        //2 Factor Authentication Response Granted
                        startSmsListening()
                        // The old receiver is unregistered before registerSmsReceiver replaces it.
                        // Otherwise the previous instance would stay registered with no field
                        // pointing to it.
                        try {
                            unregisterReceiver(smsBroadcastReceiver)
                        } catch (e: Exception) {
                            //Receiver was already unregistered
                        }
                        registerSmsReceiver()
                        // The challenge's "expiresAt" is in seconds, the same unit onCreate passes
                        // to computeExpiryMillis.
                        startCountdown(computeExpiryMillis(responseBodyXX.getJSONObject("twoFactorChallenge").getLong("expiresAt")))
                        binding.btnResend.visibility = View.GONE
                        binding.txtCountdown.visibility = View.VISIBLE
                    }
                }
            } , conSessionErrorListener)
    }

    /**
     * startSmsUserConsent(null) accepts a message from any sender. Success and failure are only
     * logged. The actual SMS arrives later through the receiver registered in registerSmsReceiver.
     */
    private fun startSmsListening() {
        val successListener: (Void?) -> Unit = { _ : Void? ->
            Log.d("test_log", "LISTENING_SUCCESS")
        }
        val client = SmsRetriever.getClient(this)
        // Listen for satisfactory and failure conditions
        client.startSmsUserConsent(null)
            .addOnSuccessListener(successListener)
            .addOnFailureListener { Log.d("test_log", "LISTENING_FAILURE") }
    }

    /**
     * While the countdown runs, the resend button is hidden and the timer text is shown. They swap
     * back once remainingMillis reaches exactly zero, so whole-second values are expected.
     */
    private fun startCountdown(initialTime: Long) {
        binding.btnResend.visibility = View.GONE
        binding.txtCountdown.visibility = View.VISIBLE
        remainingMillis = initialTime
        countDownTimer = object : CountDownTimer(initialTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis -= 1000
                updateCountdownText()
                // With initialTime 3000, ticks leave 2000, 1000 and then 0, which restores the
                // resend button and cancels the timer.
                if (remainingMillis == 0L) {
                    binding.txtCountdown.visibility = View.GONE
                    binding.btnResend.visibility = View.VISIBLE
                    cancelCountdown()
                }
            }

            override fun onFinish() {
                if (remainingMillis == 0L) {
                    binding.txtCountdown.visibility = View.GONE
                    binding.btnResend.visibility = View.VISIBLE
                    cancelCountdown()
                } else {
                    // Time is still left, so count down the rest again
                    countDownTimer.cancel()
                    startCountdown(remainingMillis)
                }
            }
        }.start()
    }

    private fun cancelCountdown() {
        countDownTimer.cancel()
    }
    /**
     * Formats remainingMillis as minutes:seconds with the seconds padded to two digits. For
     * example, 125000 ms gives 2 minutes and 5 seconds, shown as "2:05".
     */
    private fun updateCountdownText() {
        val minutes = remainingMillis / (60 * 1000)
        val second = remainingMillis % (60 * 1000) / 1000
        var timeString = minutes.toString() + ":"
        if (second < 10) {
            timeString += "0"
        }
        timeString += second
        binding.txtCountdown.text = timeString
    }
    /**
     * Does nothing but show a snackbar when the field is blank or whitespace. The verify button is
     * also disabled in that state by the watcher in onCreate.
     */
    private fun verifyCode() {
        val authCode = binding.inputCode.text
        if (authCode.trim().isEmpty()) {
            _dialogManager?.showSnackBar(TranslationManager.lookup("PleaseEnterVerificationCode"))
            return
        }
        dialogManager?.showProgress()
        val body = JSONObject()
        try {
            body.put("authenticationCode", authCode)
            body.put("userId", responseBody.getString("userId"))
            body.put("language",EdafApplication.getLanguage())
            body.put("appCode", Utils.getAppCode())
        } catch (_: JSONException) {
            dialogManager?.hide()
            _dialogManager?.showToast(TranslationManager.lookup("GeneralError"), TranslationManager.lookup("OK"))
        }
        ConnectionManager.post("Account/verifyTwoFactorAuthToken", body,
            {
                // JSON OBJECT Listener
                dialogManager?.hide()
                if (newCheckResponse(it)) {
                    // The result is attached to the intent that started this activity, carrying
                    // the full response JSON as a string and the reset-password flag.
                    setResult(RESULT_OK, intent.putExtra("VerificationResponse", it.toString()).putExtra("parseForResetPass", resetPassRequested))
                    cancelCountdown()
                    finish()
                }
            } , conSessionErrorListener)
    }

    /**
     * Falls back to "DE" when no language is saved and lowercases the code to build the Locale.
     * The locale is applied first, then translations are reloaded and the visible texts refreshed,
     * so they use the new language.
     */
    private fun prepareLocale() {
        val selectedLocaleCode = Utils.getFromGlobals("selectedLanguage", "DE")
        val res: Resources = resources
        // Change locale settings in the app.
        val dm: DisplayMetrics = res.displayMetrics
        val conf: Configuration = res.configuration
        val locale = Locale(selectedLocaleCode!!.lowercase(Locale.getDefault()))
        conf.setLocale(locale)
        res.updateConfiguration(conf, dm)
        Locale.setDefault(locale)
        Utils.updateNumberFormats()
        TranslationManager.getInstance().loadTranslations()
        updateTexts()
    }

    /**
     * Saves the chosen code to globals and updates selectedLang before prepareLocale, which reads
     * both. A null selectionItem throws at the !!.
     */
    class LanguageSelectionListener(private val activity: VerificationActivity): DialogManager.SelectionHandlers {
        override fun positiveButtonHandler(selectionItem: SelectionItem?, view: View) {
            super.positiveButtonHandler(selectionItem, view)
            Utils.saveToGlobals("selectedLanguage", selectionItem!!.selectionCode)
            activity.selectedLang = ListData(selectionItem.selectionName, selectionItem.selectionCode)
            activity.prepareLocale()
        }
    }

    private fun onVerifyClick(view: View) {
        verifyCode()
    }
    private fun onResendClick(view: View) {
        requestNewAuthCode()
    }
    private fun onLanguageClick(view: View) {
        _dialogManager?.showSelectionRadioDialog(TranslationManager.lookup("ChangeLanguage"), languages, selectedLang,
            LanguageSelectionListener(this))
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.applyWindowStyle()
        // Without the challenge extra the activity closes immediately, before any timer or
        // receiver is set up.
        if (intent.hasExtra("2FCResponseBody")) {
            val response = intent.getStringExtra("2FCResponseBody")!!
            responseBody = JSONObject(response)
        } else {
            finish()
            return
        }
        resetPassRequested = intent.getBooleanExtra("parseForResetPass", false)
        // getString and getLong throw JSONException if "message" or "expiresAt" is missing.
        binding.txtMessage.text = responseBody.getString("message")
        expiresAt = responseBody.getLong("expiresAt")
        startCountdown(computeExpiryMillis(expiresAt))
        //CLICK LISTENERS
        binding.btnVerify.setOnClickListener(::onVerifyClick)
        binding.btnResend.setOnClickListener(::onResendClick)
        // SMS Listening
        startSmsListening()
        registerSmsReceiver()
        // Language Change
        supportedLanguages = resources.getStringArray(R.array.supportedLanguages)
        languages = Utils.convertStringArrayToListArray(supportedLanguages)
        var selectedLanguage = EdafApplication.getLanguage()

        // An empty saved language falls back to the first entry of the supported list.
        if (selectedLanguage == "") {
            selectedLanguage = languages[0].code!!
            EdafApplication.setLanguage(languages[0].code)
        }

        // selectedLang is assigned only when a list entry matches. updateTexts reads it below, so
        // the saved language must be one of the supported codes.
        for (lang in languages) {
            if (lang.code.contentEquals(selectedLanguage)) {
                selectedLang = lang
                EdafApplication.setLanguage(lang.code)
                break
            }
        }
        binding.btnLanguage.setOnClickListener(::onLanguageClick)

        updateTexts()
        binding.inputCode.requestFocus()
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.inputCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.btnVerify.isEnabled = s.trim().isNotEmpty()
                }
            }
        })
    }


    override fun onDestroy() {
        // The timer is cancelled only if it was created, since onCreate can finish before starting
        // it.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }

        // Exceptions are logged and ignored. The receiver may already be unregistered by the
        // consent result, or never created if onCreate returned early.
        try {
            unregisterReceiver(smsBroadcastReceiver)
        } catch (e:Exception) {
            Log.d("test_log", e.message.toString())
        }
        super.onDestroy()
    }

    /**
     * expiresOn is in seconds and is multiplied by 1000 for Date. Both times are formatted as
     * HH:mm:ss in the default time zone, so only the time of day is compared. The difference from
     * WHFormatter.timeDiff is split on ":" and read as hours, minutes and seconds.
     */
    fun computeExpiryMillis(expiresOn: Long) : Long {
        val formatter = SimpleDateFormat("HH:mm:ss")
        val d: Date = Date(expiresOn * 1000)
        val originalDate = formatter.format(d)
        //Get Current Time
        val now = Date()
        val currentTime = formatter.format(now)

        val diff = WHFormatter.timeDiff(originalDate, currentTime).split(":")

        // Hours are not added. For example, a difference of "00:02:30" gives 150000 ms, and the
        // 5000 added below makes 155000 ms.
        var millis = (diff[1].toInt() * 60 * 1000 + diff[2].toInt() * 1000)

        // A negative hour part returns a fixed 185000 ms instead of the computed value.
        if (diff[0].toInt() < 0) {
            // Fallback of three minutes plus five seconds
            return (3*60*1000 + 5000).toLong()
        }

        millis += (5000)

        return millis.toLong()
    }
}
