/*
 * Acts as the common parent for the app's screens. Before and during creation it caps display
 * density and font scale, sets the default locale, opens a Realm handle and builds the dialog and
 * message presenters that the later handlers rely on. While resumed, it listens for in-app
 * "NotificationReceived" broadcasts and passes each message to the subclass's showNotification.
 * Volley error and JSON response helpers turn failures into translated dialogs, or send the user
 * to the login screen on HTTP 401. The basket helpers either ask for an under cost reason before
 * updating BasketManager, or animate an image copy between the page and the basket using location
 * arrays shared through the companion.
 */
package com.aldatix.base

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.aldatix.EdafApplication
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.libraries.ui.managers.MessagePresenter
import com.aldatix.main.activity.SyncActivity
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.FragmentFinder
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.models.ListData
import com.aldatix.models.SalesLine
import com.aldatix.models.SyncStatus
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.components.EdfBottomNavigationView
import com.aldatix.start.NewLoginActivity
import io.realm.Realm
import java.util.Locale
import org.json.JSONObject
import app.snackbar.SelectionItem

/**
 * Base activity with shared dialogs, network error handling and basket animation.
 */
abstract class BaseActivity : AppCompatActivity() {

    ////////////////////////////////
    ///////// MEMBERS /////////////
    //////////////////////////////

    protected var realm : Realm? = null
    protected var utils : Utils = Utils()

    var rootView         : View? = null
    /**
     * Overlay that basketAnimation adds its image copies to. When it is null, basketAnimation
     * returns without doing anything, and onPause clears any copies still in flight.
     */
    var animationLayer   : FrameLayout? = null
    /**
     * Status bar height in pixels, set by basketAnimation and subtracted from y positions taken on
     * screen. On tablets with a child fragment it is doubled on each call, so 63 becomes 126. If
     * the status bar dimension is not found, the value from the previous call is kept.
     */
    var topOffset        : Int = 0
    /**
     * Basket view whose on-screen position is the animation end point on tablets. Its width is
     * also used to shift that end point left by half.
     */
    var basketLayout     : View? = null
    var navView          : EdfBottomNavigationView? = null

    /**
     * Created in onCreate. onDestroy and hideDialog hide this instance, not _dialogManager.
     */
    var dialogManager    : DialogManager? = null

    /**
     * Used by the error, response and basket helpers. It is replaced with a new instance in every
     * onStart.
     */
    open var _dialogManager : DialogManager? = null

    /**
     * Built in onCreate and dismissed by ToastCallback when the notification message is tapped.
     */
    var _toastManager : MessagePresenter? = null
        protected set

    /**
     * Filled with the concrete activity's class name in onCreate.
     */
    protected var pageName : String = ""

    /**
     * A subclass sets this to false before onCreate to skip opening Realm. realm then stays null,
     * so the translation restore receives null and onDestroy skips closing.
     */
    protected var initializeRealm = true

    ////////////////////////////////
    //////// OVERRIDE METHODS /////
    //////////////////////////////

    override fun attachBaseContext(baseContext: Context) {
        // The configuration is only changed from API 24 on, and only when the current density
        // differs from the stable device density. Density is lowered to the stable value but never
        // raised: 560 dpi with a stable 420 becomes 420, while 360 dpi stays 360. Non-tablets are
        // also forced to the normal screen layout size. The wrapped context then serves all
        // resources.
        var baseContext = baseContext

        if (Build.VERSION.SDK_INT >= 24) {
            val newOverride = baseContext.resources.configuration
            val displayMetrics = baseContext.resources.displayMetrics

            if(displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                if(displayMetrics.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE) {
                    newOverride.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
                }

                if (!Utils.isTablet()) {
                    newOverride.screenLayout = Configuration.SCREENLAYOUT_SIZE_NORMAL
                }

                baseContext = baseContext.createConfigurationContext(newOverride)
            }
        }

        super.attachBaseContext(baseContext)
    }

    /**
     * Resets font scale to 1 when it is above 1, or when density differs from the stable value; in
     * the second case a scale of 0.85 also becomes 1. scaledDensity is recomputed from it, so
     * density 2.625 gives scaledDensity 2.625. Density above the stable value is capped as in
     * attachBaseContext.
     */
    private fun adjustFontScale(configuration: Configuration) {
        val metrics = resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Refreshes the metrics from the default display before the density comparison.
        wm.defaultDisplay.getMetrics(metrics)

        if (configuration.fontScale > 1 || metrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            configuration.fontScale = 1f
            metrics.scaledDensity = configuration.fontScale * metrics.density

            if(metrics.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE) {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
            }

            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Font scale, density and locale are applied before super.onCreate, so views inflated
        // afterwards use them.
        val configuration = resources.configuration
        adjustFontScale(configuration)

        val locale = EdafApplication.getLocale()

        // The default locale is set first, then the number formats are updated right after it.
        Locale.setDefault(locale)
        Utils.updateNumberFormats()

        pageName = javaClass.simpleName

        if (initializeRealm) {
            // Realm is opened before the translation restore below, which reads from it.
            realm = EdafApplication.getRealm()
        }

        // Restore translations when the activity is recreated
        if (savedInstanceState != null) {
            TranslationManager.populateFromRealm(realm)
        }

        // The presenters below are created only after super.onCreate has run.
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenEvent(AnalyticsLogger.ScreenLifecycleEvent.DidLoad, javaClass.simpleName)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        dialogManager = DialogManager(this)
        _dialogManager = DialogManager(this)
        _toastManager = MessagePresenter(this)
        // Tablets, and devices running exactly Android 8.0 (API 26), may rotate freely. All other
        // phones are locked to portrait.
        requestedOrientation =  if (Utils.isTablet() || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Closes the Realm handle opened in onCreate and hides any dialog still shown by
     * dialogManager.
     */
    override fun onDestroy() {
        super.onDestroy()

        Log.d("EDAFTECH", "${this.javaClass.simpleName} : onDestroy")
        if (this.realm != null) {
            this.realm!!.close()
        }

        // Hide dialog if any is shown
        if (dialogManager != null) {
            dialogManager!!.hide()
        }

    }

    /**
     * Only this overload runs initializeUIElements, after the layout is inflated, so subclass
     * overrides can look up their views.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initializeUIElements()
    }

    open fun initializeUIElements() {
        // Called after setContentView; subclasses override it to bind their views
    }

    /**
     * Paired with onResume: the receiver is registered there and removed here, so notification
     * broadcasts arrive only while the screen is in the foreground. Image copies still animating
     * are dropped.
     */
    override fun onPause() {
        super.onPause()
        animationLayer?.removeAllViews()
        unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenEvent(AnalyticsLogger.ScreenLifecycleEvent.DidAppear, javaClass.simpleName)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app that carry the
        // "NotificationReceived" action.
        ContextCompat.registerReceiver(this, broadcastReceiver, IntentFilter("NotificationReceived"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStart() {
        super.onStart()
        // Each time the activity becomes visible, the helpers get a fresh dialog manager.
        _dialogManager = DialogManager(this)
    }

    /**
     * Moving toward the basket, the copy shrinks to 10% and fades to 0.3 opacity. In reverse it
     * starts small and faint and grows back to full size. Both directions run 800 ms with an
     * accelerate-decelerate curve. When finished, the copy is tagged and the overlay is swept.
     */
    private fun moveImg(animImage: ImageView, reverse: Boolean, toX: Float, toY: Float) {
        var scaleX: Float
        var scaleY: Float
        var alpha: Float

        if (!reverse) {
            // Start to bottom navigation
            scaleX = 0.1f;
            scaleY = 0.1f;
            alpha = 0.3f;
        } else {
            // Reverse direction from bottom nav to page
            animImage.scaleX = 0.1f;
            animImage.scaleY = 0.1f;
            animImage.alpha = 0.3f;
            scaleX = 1f;
            scaleY = 1f;
            alpha = 1f;
        }

        animImage.animate().x(toX)
                .y(toY)
                .scaleX(scaleY)
                .scaleY(scaleX)
                .alpha(alpha)
                .setDuration(800)
                .setStartDelay(0)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction(Runnable {
                    // Tagging before the sweep means only copies whose animation has ended are
                    // removed; copies still moving have no tag.
                    animImage.setTag("Remove")
                    removeAllAnimationLayers()
                })
    }

    private fun removeAllAnimationLayers() {
        // Remove the animated views whose animation has ended
        for (i in animationLayer!!.childCount - 1 downTo 0) {
            if (animationLayer!!.getChildAt(i).getTag() === "Remove") {
                animationLayer!!.removeViewAt(i)
            }
        }
    }

    /**
     * Posting to the UI thread lets this be called from any thread. Any _dialogManager dialog is
     * hidden first, so only the notification message remains.
     */
    protected fun showToastForNotificationOnActivity(notificationMessage: String) {
        runOnUiThread(Runnable {
            _dialogManager!!.hide()
            _toastManager!!.showMessage("" + notificationMessage, TranslationManager.lookup("Close"), true, true, ToastCallback(this))
        })
    }

    /**
     * The button click does nothing. Tapping the message dismisses it and stores
     * openAfterNotification = 1 in the globals.
     */
    class ToastCallback(private val activity : BaseActivity) : MessagePresenter.MessageActions {
        override fun onButtonClick() {}

        override fun onMessageClick() {
            // Dismiss the toast once the notification is tapped
            activity._toastManager!!.dismiss()
            activity.onBackPressedDispatcher
            Utils.saveToGlobals("openAfterNotification", 1)
        }
    }

    /**
     * Deletes the stored last prices and resets the sync status dates and page.
     */
    protected fun resetLastSyncDate() {
        // Deleting the prices and zeroing every SyncStatus row's dates and page happen in one
        // transaction. If getRealm returns null, nothing is changed.
        EdafApplication.getRealm()?.executeTransaction { realm ->
            realm.where(LastPrice::class.java).findAll().deleteAllFromRealm()

            val syncStatus = realm.where(SyncStatus::class.java).findAll()
            syncStatus.setLong("completedDate", 0L)
            syncStatus.setLong("startDate", 0L)
            syncStatus.setInt("page", 0)
        }
    }

    ////////////////////////////////
    //////// NETWORK ERROR ////////
    //////////////////////////////

    var conSessionErrorListener : Response.ErrorListener = Response.ErrorListener { error ->
        if(!NetworkUtils.isNetworkAvailable(applicationContext)) {
            // When offline, only the not-connected toast is shown and the status code is not
            // checked.
            _dialogManager!!.showToast(TranslationManager.lookup("NotConnectedToInternetError"), TranslationManager.lookup("OK"), true, true)
            return@ErrorListener
        }

        // Volley errors without a response, such as timeouts, leave networkResponse null. The
        // resulting exception is caught and printed. Statuses other than 401 cause no action.
        try {
            if(error.networkResponse.statusCode == 401) {
                // Clears the task and opens the login screen with UNAUTHORIZED set. logout sends
                // LOGOUT instead.
                val logout = Intent(this@BaseActivity, NewLoginActivity::class.java)
                logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                logout.putExtra("UNAUTHORIZED", true)
                startActivity(logout)
            }
        } catch (exception : Exception) {
            exception.printStackTrace()
        }
    }

    fun clickHideThis(view: View) {
        view.visibility = View.GONE
    }

    /**
     * The view argument is ignored; dialogManager is hidden, not _dialogManager.
     */
    fun hideDialog(view: View?) {
        dialogManager!!.hide()
    }

    ////////////////////////////////
    ///////// RESPONSES ///////////
    //////////////////////////////

    protected fun showGeneralErrorMessage(message: String?) {
        // A null message falls back to the translated general error text.
        if (message != null) {
            _dialogManager!!.showMessageDialog(TranslationManager.lookup("Error"), message, null, false, true, null, true)
        } else {
            _dialogManager!!.showMessageDialog(TranslationManager.lookup("Error"), TranslationManager.lookup("GeneralError"), null, false, true, null, true)
        }
    }

    /**
     * Returns false and shows the server's message when "success" is false, using the general
     * error text for an empty message. A missing "success" or "message" key throws, which is
     * caught and returns false without showing anything. This body never returns null, but
     * subclasses may override it.
     */
    open fun checkResponse(response: JSONObject): Boolean? {
        try {
            if (!response.getBoolean("success")) {
                var message = response.getString("message")
                if (message == "") {
                    message = TranslationManager.lookup("GeneralError")
                }
                _dialogManager!!.showToast(message, TranslationManager.lookup("OK"), true, true)
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Behaves like checkResponse, but its button reads "Close" and subclasses cannot override it.
     */
    fun newCheckResponse(response: JSONObject): Boolean {
        try {
            if (!response.getBoolean("success")) {
                var message = response.getString("message")
                if (message == "") {
                    message = TranslationManager.lookup("GeneralError")
                }
                _dialogManager!!.showToast(message, TranslationManager.lookup("Close"), true, true)
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Called by the broadcast receiver with the intent's "message" extra, which is null when that
     * extra is absent.
     */
    abstract fun showNotification(notificationMessage: String?)

    ///////////////////////////////////
    /// BROADCAST RECEIVER FOR PUSH ///
    /// NOTIFICATIONS /////////////////
    ///////////////////////////////////

    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get extra data included in the Intent
            val notificationMessage = intent.getStringExtra("message")
            // The message is passed on as is, including null.
            showNotification(notificationMessage)
        }
    }

    /**
     * Returns whether a network is available and shows a toast when it is not. Callers are
     * expected to stop their request on false.
     */
    fun checkNetwork() : Boolean {
        val networkAvailable = NetworkUtils.isNetworkAvailable(this)

        if(!networkAvailable) {
            _dialogManager!!.showToast(TranslationManager.lookup("NotConnectedToInternetError"), TranslationManager.lookup("Close"), true, true)
        }

        return networkAvailable
    }

    /**
     * Clears the whole task so the back button cannot return to signed-in screens.
     */
    fun logout() {
        val logout = Intent(this, NewLoginActivity::class.java)
        logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        logout.putExtra("LOGOUT", true)
        startActivity(logout)
    }

    /**
     * Open so subclasses can add work before leaving. By default it just finishes.
     */
    open fun clickBack(view: View?) {
        finish()
    }

    fun startSyncCheck(requestCode : Int) {
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(Intent(this, SyncActivity::class.java), requestCode)
    }

    /**
     * Asks for an under cost reason unless the sales line already has one, then updates the basket.
     */
    fun showUnderCostReasonDialog(salesLine: SalesLine?, item: Item?, selectedUnitOfMeasure: UnitOfMeasure?,
                                  quantity: Double, customPriceForSelectedUnit: Double,
                                  finishActivity: Boolean, note: String?) {
        // Basket failures are shown as toasts, except UNDERCOSTREASONREQUIRED, which is ignored.
        // Any basket message hides the dialog and finishes this activity.
        val completionHandler = object : BasketListener {
            override fun onBasketEvent(failure: BasketManager.RuleResult) {
                if (failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
                    _dialogManager!!.showToast(failure.message, TranslationManager.lookup("OK"), true, true)
                }
            }

            override fun onBasketMessage(message: String?) {
                _dialogManager!!.hide()
                finish()
            }
        }

        // A stored reason is reused without asking. With split lines disabled, the existing line
        // is updated. Otherwise a new item entry is added with that reason, and item must be
        // non-null.
        if (salesLine?.underCostReason != null && salesLine.underCostReason != "") {
            val splitSalesLinesEnabled = Utils.appSetting!!.splitSalesLinesEnabled!!
            if (!splitSalesLinesEnabled) {
                BasketManager.setLine(salesLine, quantity, selectedUnitOfMeasure!!, customPriceForSelectedUnit,
                        salesLine.underCostReason, completionHandler)
                return
            }
            BasketManager.setItem(item!!, quantity, selectedUnitOfMeasure!!, customPriceForSelectedUnit,
                    salesLine.underCostReason, note, "", 0, false, false, completionHandler)
            return
        }

        // Translated reasons "UnderCostReason1" to "UnderCostReason10", empty ones are skipped
        val list = ArrayList<ListData>()
        // Offers up to ten options, each using its translated text as both key and label. If
        // "UnderCostReason3" translates to blank, only nine are listed.
        for (i in 1..10) {
            val reason = TranslationManager.lookup("UnderCostReason$i").trim()
            if (reason != "") {
                list.add(ListData(reason, reason))
            }
        }

        _dialogManager!!.showSelectionRadioDialog(TranslationManager.lookup("DiscountReason"), list, null,
                object : DialogManager.SelectionHandlers {
                    override fun negativeButtonHandler(view: View) {
                        _dialogManager!!.hide()
                    }

                    // With nothing selected, a toast asks for a choice and the dialog stays open.
                    // With split lines disabled and a known sales line, that line is updated; in
                    // every other case, including a null salesLine, setItem adds the item with the
                    // chosen reason.
                    override fun positiveButtonHandler(selectedItem: SelectionItem?, view: View) {
                        if (selectedItem != null) {
                            val reason = selectedItem.selectionName.trim()
                            val splitSalesLinesEnabled = Utils.appSetting!!.splitSalesLinesEnabled!!
                            if (!splitSalesLinesEnabled && salesLine != null) {
                                BasketManager.setLine(salesLine, quantity, selectedUnitOfMeasure!!,
                                        customPriceForSelectedUnit, reason, completionHandler)
                                return
                            }
                            BasketManager.setItem(item!!, quantity, selectedUnitOfMeasure!!, customPriceForSelectedUnit,
                                    reason, note, "", 0, false, false, completionHandler)
                            return
                        }
                        _dialogManager!!.showToast(TranslationManager.lookup("YouHaveToSelectOneOption"),
                                TranslationManager.lookup("OK"), true, true)
                    }
                }, true, true, false)
    }

    /**
     * Animates a copy of the target image to or from the basket.
     */
    fun basketAnimation(targetImage: ImageView, reverse: Boolean) {
        // The copy is created before the null check, but nothing is attached when the overlay is
        // missing.
        val imgView = ImageView(this)

        if (animationLayer == null) return

        // startLocation receives the image's on-screen x and y.
        targetImage.getLocationOnScreen(startLocation)

        // If basketLayout is null, targetLocation keeps the values from the previous call, because
        // the array lives in the companion and is shared by all activities.
        basketLayout?.getLocationOnScreen(targetLocation)

        // Get the size of the device screen
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        // Use the status bar height as top offset
        val statusBarRes = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarRes > 0) {
            topOffset = resources.getDimensionPixelSize(statusBarRes)
        }

        // Shift the target by half the basket width when the fragment fits system windows
        val fragment: Fragment? = FragmentFinder.findChildFragment(this)
        // With a basket 120 px wide, the end x moves 60 px to the left.
        if (fragment != null && fragment.view!!.fitsSystemWindows) {
            targetLocation[0] -= basketLayout!!.width / 2
        }

        if (Utils.isTablet()) {
            if (fragment != null) {

                // On tablets the shift can be applied a second time, so a 120 px basket can move
                // the end point 120 px left in total.
                topOffset += topOffset
                val container = fragment.view as ViewGroup?
                val v = container?.getChildAt(0)

                if (v != null && v.visibility == View.VISIBLE && v.fitsSystemWindows) {
                    targetLocation[0] -= basketLayout!!.width / 2
                }
            }
        }

        // Layout params for the animated copy
        val lp = ViewGroup.LayoutParams(targetImage.width, targetImage.height)
        var startX = 0f
        var startY = 0f
        var toX = 0f
        var toY = 0f

        // Phones ignore the basket position and use the child fragment's size, so a fragment must
        // be present. A 1080 px wide view gives x ≈ 617, and y is the view height plus topOffset.
        if (!Utils.isTablet()) {
            if (!reverse) {
                // Start to bottom navigation
                startX = startLocation[0].toFloat()
                startY = startLocation[1].toFloat()
                toX = fragment!!.view!!.width / 1.75f
                toY = (fragment.view!!.height + topOffset).toFloat()
            } else {
                // Reverse direction from bottom nav to page
                startX = fragment!!.view!!.width / 1.75f
                startY = (fragment.view!!.height + topOffset).toFloat()
                toX = startLocation[0].toFloat()
                toY = startLocation[1].toFloat()
            }
        } else {
            if (!reverse) {
                // Start to bottom navigation
                startX = startLocation[0].toFloat()
                startY = startLocation[1].toFloat()
                toX = targetLocation[0].toFloat()
                toY = targetLocation[1].toFloat()
            } else {
                // Reverse direction from bottom nav to page
                startX = targetLocation[0].toFloat()
                startY = targetLocation[1].toFloat()
                toX = startLocation[0].toFloat()
                toY = startLocation[1].toFloat()
            }
        }

        // Screen y values are moved up by topOffset before the copy is placed in the overlay. In
        // the phone forward case with height 1800 and offset 63, toY becomes 1863 and 1800 is
        // passed on at the end of the method.
        startY -= topOffset

        imgView.x = startX
        imgView.y = startY
        imgView.layoutParams = lp
        imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The copy shows the same drawable object as the source image.
        imgView.setImageDrawable(targetImage.drawable)
        // Index 0 puts the new copy beneath any copies already in the overlay.
        animationLayer!!.addView(imgView, 0)
        moveImg(imgView, reverse, toX, toY - topOffset)
    }

    ////////////////////////////////
    ///////// COMPANION //////////
    //////////////////////////////

    companion object {
        ///////////////////////////////
        // GLOBAL VARIABELS EXCHANGED/ /
        // SHARED BY ACTIVITIES ///////
        ///////////////////////////////

        // Used for animating managed item
        private var startLocation = IntArray(2)

        /**
         * Other classes can read this array, but only this class writes it, in basketAnimation.
         */
        var targetLocation = IntArray(2)
            private set

        const val CONNECTION_ERROR = "CONNECTION_ERROR"
    }
}
