/*
 * Runs the main screen: a bottom tab bar whose selections go through changeNavigation into the
 * mainSlaveNavHostFragment nav controller, plus, on tablets, a second basket nav host in a
 * collapsible right panel. Customer selection screens report back through activity-result
 * launchers. These update the app bar's customer button and call prepareInitialUI, which picks the
 * starting tab. onCreate leaves early when no access token or user is stored; otherwise it sets up
 * dialogs, tabs, push notification registration and FCM token upload. onResume and onPause
 * register and drop broadcast receivers and the image-cache listener, and isTransactionSafe (true
 * from onPostResume to onPause) decides whether deferred navigation runs at once or waits for
 * onResume.
 */
package com.aldatix.main.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.android.volley.VolleyError
import com.aldatix.R
import com.aldatix.NetworkListener
import com.aldatix.base.BaseActivity
import com.aldatix.base.BaseBarcodeActivity
import com.aldatix.base.BaseFragment
import com.aldatix.invoice.InvoicesFragment
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.libraries.ui.managers.KeyboardVisibilityEvent
import com.aldatix.libraries.ui.managers.KeyboardVisibilityListener
import com.aldatix.libraries.ui.managers.MessagePresenter
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.LocationHelper
import com.aldatix.managers.OrderLimitManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.ViewAnimations
import com.aldatix.models.BaseResponse
import com.aldatix.models.Customer
import com.aldatix.models.Direction
import com.aldatix.order.ParkedOrdersFragment
import com.aldatix.order.SentOrdersFragment
import com.aldatix.payment.fragment.CompletedPaymentsFragment
import com.aldatix.payment.fragment.CreatePaymentFragment
import com.aldatix.shared.activities.BarcodeScannerActivity
import com.aldatix.shared.dialogs.BarcodeScannerDialog
import com.aldatix.shared.utils.Barcode
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.EdafAppBar
import com.aldatix.shared.views.components.EdfBottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.windowsazure.messaging.notificationhubs.NotificationHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notifications.PushNotificationListener
import org.json.JSONObject
import kotlin.text.Regex

/**
 * Lint expects callers to guard for Android 12 (API S) or later. The class is the tab bar's
 * selection and reselection listener, the scanner dialog callback, the fragment callback and the
 * image-cache finish listener, so all of those events arrive here.
 */
@RequiresApi(Build.VERSION_CODES.S)
class MainActivity : BaseBarcodeActivity(), ImageCacheManager.CacheFinishedListener, BarcodeScannerDialog.Callback,
    BaseFragment.FragmentCallback, NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener {
    /**
     * Set when the price setup in onCreate finishes while isTransactionSafe is false. onResume
     * then runs prepareInitialUI once and clears it.
     */
    private var isLoadState = false
    /**
     * Backing store for the _dialogManager override below.
     */
    private var _dialogManagerField: DialogManager? = null
    /**
     * Non-null only between registerMainBroadcastReceiver (onResume) and
     * invalidateMainBroadcastReceiver (onPause). Both methods check it, so the receiver is never
     * registered or unregistered twice.
     */
    private var mainBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Tablet-only bars found in initializeUIElements; on phones this and rightFrameBar stay null.
     */
    var leftFrameBar: EdafAppBar? = null
    var rightFrameBar: EdafAppBar? = null
    var isUp = false
    /**
     * Bound in initializeUIElements. Many methods below force-unwrap it, so they must not run
     * before that binding.
     */
    var appBar:EdafAppBar? = null
    private var navHostFragmentView: FragmentContainerView? = null
    /**
     * Launchers are field initializers because the activity-result API requires registration
     * before the activity is started. A returned "barcode" extra goes to onBarcodeResult with
     * fromCamera true, and that method can relaunch the scanner through this same launcher, so
     * scanning repeats until its stop conditions hold.
     */
    private var scanResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (data != null) {
                val one = data.getStringExtra("barcode")
                if (one != null) {
                    onBarcodeResult(one, true)
                }
            }
        }
    /**
     * Result of CustomerSelectionActivity when started from the app bar button or from onResume.
     * When a non-cancelled result carries data, Utils.customer is read with !!, so the selection
     * screen must have set it.
     */
    var customerSelectionAr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data
        if (data != null) {
            // A cancelled result with data returns here without prepareInitialUI. A result with no
            // data at all skips straight to prepareInitialUI whatever its code.
            if (result.resultCode == RESULT_CANCELED) {
                return@registerForActivityResult
            }
            updateCustomerSelectionButton(Utils.customer!!)
            // popToRootNavigation resets both the main graph and, on tablets, the basket graph
            // through popToRoot.
            val popToRootNavigation = data.getBooleanExtra("popToRootNavigation", false)
            if (popToRootNavigation) {
                this.popToRoot()
            }
        }
        prepareInitialUI()
    }
    /**
     * Same flow as customerSelectionAr, plus a snack bar naming the new customer when the screen
     * reports customerChanged.
     */
    var customerSelectionForParkerOrdersAr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data
        if (data != null) {
            if (result.resultCode == RESULT_CANCELED) {
                return@registerForActivityResult
            }
            val customer: Customer = Utils.customer!!
            updateCustomerSelectionButton(customer)
            if (data.getBooleanExtra("popToRootNavigation", false)) {
                this.popToRoot()
            }
            val customerChanged = data.getBooleanExtra("customerChanged", false)
            if (customerChanged) {
                showCustomerChangeSnackBar(customer)
            }
        }
        prepareInitialUI()
    }
    /**
     * Used when an order is started from the route. Unlike the two launchers above, it reads
     * Utils.customer whenever the result is not cancelled, even if data is null. It always ends on
     * the categories tab.
     */
    var customerSelectionForCreateOrderFromRoute: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_CANCELED) {
            // Shows the general error toast and leaves the current tab unchanged.
            this.requestCancelledError()
            return@registerForActivityResult
        }
        val customer: Customer = Utils.customer!!
        this.updateCustomerSelectionButton(customer)
        val data = result.data
        if (data != null) {
            val customerChanged = data.getBooleanExtra("customerChanged", false)
            if (customerChanged) {
                showCustomerChangeSnackBar(customer)
            }
        }
        (findViewById<View>(R.id.navView) as BottomNavigationView).selectedItemId =
            R.id.categories
    }
    /**
     * Tablet-only right panel holding the basket nav host. It is found in prepareUIElements, and
     * the tablet branches force-unwrap it.
     */
    private var rightFramePanel: CardView? = null
    /**
     * Enabled from the start, so back never falls through to finishing the activity. It pops only
     * when the stack holds at least two entries and the top entry has arguments with isParent
     * false. Example: the top entry is a tab root that changeNavigation navigated with isParent
     * true, so back does nothing; a detail screen above it without isParent is popped.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavController(R.id.mainSlaveNavHostFragment)
            if ((navController.currentBackStack.value as List<*>).size - 1 > 0) {
                // The last element of currentBackStack is the visible destination.
                val navBackStackEntry: NavBackStackEntry = (navController.currentBackStack.value as List<*>)[(navController.currentBackStack.value as List<*>).size - 1] as NavBackStackEntry
                if (navBackStackEntry.arguments != null) {
                    val bundle = navBackStackEntry.arguments
                    val flag = bundle!!.getBoolean("isParent", false)
                    // Entries whose arguments are null are never popped either, because the outer
                    // check skips them.
                    if (!flag)
                        navController.popBackStack()
                }
            }
        }
    }

    var imageManager: ImageCacheManager? = null
    /**
     * Set from onCreate when the activity is being restored. The next prepareInitialUI then keeps
     * the restored tab instead of choosing one, and clears the flag.
     */
    private var preventNavigationChange: Boolean = false
    /**
     * True only between onPostResume and onPause. The price callback in onCreate navigates at once
     * only when this is true; otherwise it leaves the work to onResume through isLoadState.
     */
    private var isTransactionSafe = false
    /**
     * Set once background image sync has started, so onResume stops starting the network listener
     * and registering networkChangeReceiver.
     */
    private var cacheProcessAlreadyStarted = false
    /**
     * Registered in onCreate for "CustomerChangedAfterSentOrder" and unregistered in onDestroy. It
     * redraws the customer button from Utils.customer.
     */
    private val customerChangeBroadcastReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(arg0: Context, intent: Intent) {
                    updateCustomerSelectionButton(Utils.customer)
                }
            }
    private var networkListener: NetworkListener = NetworkListener(this)
    /**
     * Tablet only. It shows basketFragment as an isParent root in the basket nav host. popUpTo the
     * graph start (not inclusive, state saved) together with single-top means repeated calls
     * replace the basket root instead of stacking copies.
     */
    private fun basketNavigationBuild() {
        if (Utils.isTablet()) {
            val navOptions = NavOptions.Builder()
            navOptions.setRestoreState(true)
            navOptions.setLaunchSingleTop(true)
            navOptions.setPopUpTo(findNavController(R.id.mainSlaveNavHostFragmentBasket).graph.startDestinationId, false, true)
            val options = navOptions.build()
            val bundle = Bundle()
            bundle.putBoolean("isParent", true)
            findNavController(R.id.mainSlaveNavHostFragmentBasket).navigate(R.id.basketFragment, bundle, options)

        }
    }

    /**
     * Every tab shares these options. Saving state on popUpTo and restoring state give each tab
     * its own remembered back stack, and isParent in the bundle marks the tab root so the back
     * callback leaves it in place. Menu ids not listed below do nothing.
     */
    private fun changeNavigation(itemId: Int) {
        val navOptions = NavOptions.Builder()
        navOptions.setRestoreState(true)
        navOptions.setLaunchSingleTop(true)
        navOptions.setPopUpTo(findNavController(R.id.mainSlaveNavHostFragment).graph.startDestinationId, false, true)
        val options = navOptions.build()
        val bundle = Bundle()
        bundle.putBoolean("isParent", true)
        // basketLayout is refreshed here as well as in onWindowFocusChanged.
        basketLayout = appBar!!.basketLayout
        when (itemId) {
            R.id.basket -> {
                // On tablets with a route plan, the route tab hides the basket button and right
                // panel and saves the panel's visibility. Leaving for this tab restores that saved
                // visibility.
                if (Utils.isTablet()) {
                    if (Utils.appSetting?.routePlanEnabled!!) {
                        appBar!!.basketLayout.visibility = View.VISIBLE
                        rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                    }
                }
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.basketFragment, bundle, options)
            }
            R.id.categories -> {
                if (Utils.isTablet()) {
                    if (Utils.appSetting?.routePlanEnabled!!) {
                        appBar!!.basketLayout.visibility = View.VISIBLE
                        rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                    }
                }
                // parentCategoryId is passed explicitly as null for the top-level category list.
                bundle.putString("parentCategoryId", null)
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.categoryFragment, bundle, options)
                bundle.remove("parentCategoryId")
            }
            R.id.invoices -> {
                if (Utils.isTablet()) {
                    // Invoices and orders restore the panel on every tablet, whether or not a
                    // route plan is enabled.
                    appBar!!.basketLayout.visibility = View.VISIBLE
                    rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                }
                // Direction carries the pager's fragment instances in display order (open, then
                // closed). It is passed as "params" with a translated title.
                val dir = Direction()
                val lst: MutableList<BaseFragment> = ArrayList()
                lst.add(InvoicesFragment.newInstance(InvoicesFragment.Type.Open))
                lst.add(InvoicesFragment.newInstance(InvoicesFragment.Type.Closed))
                dir.fragments = lst
                bundle.putParcelable("params", dir)
                bundle.putString("title", TranslationManager.lookup("Invoices"))
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.actionCategoryToInvoice, bundle, options)
                bundle.remove("params")
                bundle.remove("title")
            }
            R.id.more -> {
                if (Utils.isTablet()) {
                    if (Utils.appSetting?.routePlanEnabled!!) {
                        appBar!!.basketLayout.visibility = View.VISIBLE
                        rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                    }
                }
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.moreFragment, bundle, options)
            }
            R.id.orders -> {
                if (Utils.isTablet()) {
                    appBar!!.basketLayout.visibility = View.VISIBLE
                    rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                }
                val dir = Direction()
                // Sent orders first, parked orders second.
                val lst: MutableList<BaseFragment> = java.util.ArrayList()
                lst.add(SentOrdersFragment.newInstance())
                lst.add(ParkedOrdersFragment.newInstance())
                dir.fragments = lst
                bundle.putParcelable("params", dir)
                bundle.putString("title", TranslationManager.lookup("Orders"))
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.actionCategoryToOrder, bundle, options)
                bundle.remove("params")
                bundle.remove("title")
            }
            R.id.payments -> {
                if (Utils.isTablet()) {
                    if (Utils.appSetting?.routePlanEnabled!!) {
                        appBar!!.basketLayout.visibility = View.VISIBLE
                        rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                    }
                }
                val dir = Direction()
                val lst: MutableList<BaseFragment> = ArrayList()
                // Create payment first, completed payments second.
                lst.add(CreatePaymentFragment.newInstance())
                lst.add(CompletedPaymentsFragment.newInstance())
                dir.fragments = lst
                bundle.putParcelable("params", dir)
                bundle.putString("title", TranslationManager.lookup("Payments"))
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.actionCategoryToPayment, bundle, options)
                bundle.remove("params")
                bundle.remove("title")
            }
            // Sales persons with a route plan get routeFragment. Sales persons without one get
            // campaignsFragment. Every other user gets customerCampaignsFragment, which matches
            // the "Campaigns" title set in prepareUIElements.
            R.id.route -> {
                /// Sales Person
                if (Utils.isSalesPerson()) {
                    if (Utils.appSetting?.routePlanEnabled!!) {
                        findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.routeFragment, bundle, options)
                        if (Utils.isTablet()) {
                            // Saves the panel's current visibility before hiding it, so the other
                            // tabs can restore it through getRightFrameVisibility.
                            Utils.setRightFrameVisibility(rightFramePanel!!.visibility, this)
                            rightFramePanel!!.visibility = View.GONE
                            basketLayout?.visibility = View.GONE
                        }
                        return

                    }
                    // Reached only when the route plan is off, because the branch above returns.
                    if (!Utils.appSetting?.routePlanEnabled!!) {

                        findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.campaignsFragment, bundle, options)

                        return
                    }
                }
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.customerCampaignsFragment, bundle, options)
            }
            R.id.search -> {
                if (Utils.isTablet()) {
                    if (Utils.appSetting?.routePlanEnabled!!) {
                        appBar!!.basketLayout.visibility = View.VISIBLE
                        rightFramePanel!!.visibility = Utils.getRightFrameVisibility(this)
                    }
                }
                findNavController(R.id.mainSlaveNavHostFragment).navigate(R.id.searchFragment, bundle, options)
            }
        }
    }

    /**
     * Runs from onResume whenever a customer exists. It shows the name on tablets, refreshes the
     * basket header and badge, prepares order limits, and broadcasts
     * "intent_filter_customer_selected" so other screens can react.
     */
    private fun configAfterCustomerReady() {
        if (Utils.isTablet()) {
            val str = Utils.customer!!.name
            appBar!!.customerNameTextView.text = str
        }
        BasketManager.updateBasketWithHeader(false, null)
        updateBasketLineCount()
        val storeManager = OrderLimitManager.getInstance(this)
        storeManager?.prepareForCustomer()
        val intent = Intent("intent_filter_customer_selected")
        sendBroadcast(intent)
    }

    /**
     * Called from onPause. Clearing the field lets onResume register a fresh receiver.
     */
    private fun invalidateMainBroadcastReceiver() {
        if (mainBroadcastReceiver != null) {
            unregisterReceiver(mainBroadcastReceiver)
            mainBroadcastReceiver = null
        }
    }

    /**
     * Handles the four actions registered in registerMainBroadcastReceiver. A basket update
     * redraws the badges. PriceVisibilityChanged rebuilds the tablet basket graph and shows
     * basketFragment again; both steps do nothing on phones.
     */
    private fun newInstanceOfMainBroadcastReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val s: String? = intent.action
                if (s.contentEquals(BasketManager.updateBasketIntent.action)) {
                    updateBasketLineCount()
                } else if (s == "READ_BARCODE_FROM_OUT") {
                    dialogManager?.hide()
                    intent.getStringExtra("barcode")
                } else if (s == "CONNECTION_ERROR") {
                    TranslationManager.lookup("NotConnectedToInternetError")
                } else if (s == "PriceVisibilityChanged"){
                    popToRootBasket()
                    basketNavigationBuild()
                }
            }
        }
    }

    /**
     * Installs a freshly inflated nav_basket_graph in the main host, which drops that host's whole
     * back stack. It then does the same for the tablet basket host.
     */
    private fun popToRoot() {
        val navController = findNavController(R.id.mainSlaveNavHostFragment)
        val navInflater = navController.navInflater
        navController.setGraph(navInflater.inflate(R.xml.nav_basket_graph), null)
        popToRootBasket()
    }

    /**
     * Chooses the starting tab in this order: a pending notification (route tab), a restored state
     * (no change), the app setting's screen, and finally the stored preference ("More" gives the
     * more tab, anything else the route tab). Example: screen "basket" selects the basket tab on a
     * phone but returns with no change on a tablet. Screen "orders" changes nothing on a phone.
     * Screen null falls through to the preference.
     */
    private fun prepareInitialUI() {
        val screen: String? = Utils.appSetting?.determineInitialAppScreen()
        // Rebuilds the tablet basket first, so the basket pane is set no matter which tab is
        // picked.
        basketNavigationBuild()
        dialogManager?.hide()
        if (Utils.getFromGlobals("openAfterNotification", 0) == 1) {
            if (navView != null)
                // Selecting a tab that is already selected goes to onNavigationItemReselected
                // instead of onNavigationItemSelected.
                navView?.selectedItemId = (navView?.menu?.findItem(R.id.route)?.itemId)!!
            // Cleared so later calls, and onResume, do not redirect to the route tab again.
            Utils.saveToGlobals("openAfterNotification", 0)
            return
        }
        if (preventNavigationChange) {
            preventNavigationChange = false
            return
        }
        if (screen == "basket") {
            if (!Utils.isTablet())
                navView?.selectedItemId = navView?.menu?.findItem(R.id.basket)?.itemId!!
            return
        } else if (screen == "categories") {
            navView?.selectedItemId = navView?.menu?.findItem(R.id.categories)?.itemId!!
            return
        } else if (screen == "orders") {
            if (Utils.isTablet())
                navView?.selectedItemId = navView?.menu?.findItem(R.id.orders)?.itemId!!
            return
        }
        if (Utils.getInitialScreenPreference(this) == "More") {
            navView?.selectedItemId = navView?.menu?.findItem(R.id.more)?.itemId!!
        } else {
            navView?.selectedItemId = navView?.menu?.findItem(R.id.route)?.itemId!!
        }
    }

    /**
     * Called from onCreate and again after a sync result in onActivityResult, so new translations
     * replace the tab titles. On tablets it also binds the right panel and the main host view and
     * adds click handlers to the app bar.
     */
    private fun prepareUIElements() {
        navView = findViewById<View>(R.id.navView) as EdfBottomNavigationView
        if (Utils.isTablet()) {
            rightFramePanel = findViewById<View>(R.id.rightFramePanel) as CardView
            navHostFragmentView = findViewById<View>(R.id.mainSlaveNavHostFragment) as FragmentContainerView
        }
        // The route item shows as "Campaigns" for users who are not sales persons;
        // changeNavigation sends those users to customerCampaignsFragment.
        if (!Utils.isSalesPerson() ) {
            navView?.menu?.findItem(R.id.route)?.title = TranslationManager.lookup("Campaigns")
            navView?.menu?.findItem(R.id.route)?.setIcon(R.drawable.ic_campaigns)
        } else {
            navView?.menu?.findItem(R.id.route)?.title = TranslationManager.lookup("Route")
            navView?.menu?.findItem(R.id.route)?.setIcon(R.drawable.ic_route)
        }

        navView?.menu?.findItem(R.id.categories)?.title = TranslationManager.lookup("Categories")
        navView?.menu?.findItem(R.id.search)?.title = TranslationManager.lookup("Search")
        navView?.menu?.findItem(R.id.more)?.title = TranslationManager.lookup("More")

        if(Utils.isTablet()) {
            navView?.menu?.findItem(R.id.payments)?.title = TranslationManager.lookup("Payments")
            navView?.menu?.findItem(R.id.orders)?.title = TranslationManager.lookup("Orders")
            navView?.menu?.findItem(R.id.invoices)?.title = TranslationManager.lookup("Invoices")
            // Payments shows only for sales persons with payments enabled.
            navView?.menu?.findItem(R.id.payments)?.isVisible = Utils.isSalesPerson() && Utils.appSetting?.paymentsEnabled!! && Utils.isTablet()
        }
        else{
            navView?.menu?.findItem(R.id.basket)?.title = TranslationManager.lookup("Basket")
        }
        appBar!!.applyLayout(Utils.isTablet(), Utils.isSalesPerson())
        if (Utils.isTablet()) {
            // Tapping the basket button on a tablet expands or collapses the right panel.
            appBar!!.basketLayout.setOnClickListener { v ->
                showBasketLayout()
            }
            appBar!!.customerSelectionButton.setOnClickListener { v ->
                if (!Utils.isSalesPerson())
                    return@setOnClickListener
                CustomerSelectionActivity.startForResult(
                    this,
                    customerSelectionAr,
                    null
                )

            }
        }
    }

    /**
     * Posts the device's FCM data to the notification registration endpoint. The callback gets
     * (null, null) on success, (server message, null) when "success" is false, and (userMessage,
     * error) on a network error. Both failure paths also clear Utils.fcmRegistration.
     */
    private fun registerFCMToken(postData: JSONObject? = null, callback: (String?, VolleyError?) -> Unit){
        ConnectionManager.postNotificationEndpoint("Notifications/registration", postData, {
            // The response is parsed again with Gson so its "success" field can be read as a
            // boolean.
            val r = JsonParser.parseString(it.toString())
            val result = r as JsonObject
            if(result.get("success").asBoolean){
                callback.invoke(null, null)
                println("FCM Token: Success: $result")
            }else{
                callback.invoke(result.get("message")?.asString, null)
                println("FCM Token: Error 318: $result")
                Utils.fcmRegistration = null
            }
        }, { err ->
            val baseRes = BaseResponse.parseFrom(err!!)
            callback.invoke(baseRes.userMessage, err)
            println("FCM Token: Error 322: $baseRes")
            Utils.fcmRegistration = null
        })
    }

    /**
     * Does nothing while a receiver is already registered, so repeated resumes cannot add
     * duplicates. RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
     */
    private fun registerMainBroadcastReceiver() {
        if (mainBroadcastReceiver == null) {
            mainBroadcastReceiver = newInstanceOfMainBroadcastReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction("CONNECTION_ERROR")
            intentFilter.addAction(BasketManager.updateBasketIntent.action)
            intentFilter.addAction("READ_BARCODE_FROM_OUT")
            intentFilter.addAction("PriceVisibilityChanged")
            ContextCompat.registerReceiver(this, mainBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * Shows the general error toast with an OK button, and only when a dialog manager exists.
     */
    private fun requestCancelledError() {
        val dialogManager = _dialogManager
        if (dialogManager != null) {
            val str = TranslationManager.lookup("OK")
            dialogManager.showToast(Utils.getGENERAL_ERROR_MESSAGE(), str, true, true)
        }
    }

    /**
     * Runs on every onStart and after the location permission is granted. It stops when the
     * frequency is 0 or less or the user is not a sales person. Polling is scheduled only if a GPS
     * provider exists and ensureLocationEnabled returns true. Location updates are then switched
     * on and stored locations uploaded, whether or not polling was scheduled.
     */
    private fun setLocationArrangements() {
        val period = Utils.appSetting?.locationFrequency
        if (period!! <= 0) {
            return
        }
        if (!Utils.isSalesPerson()) {
            return
        }
        val locationHelper = LocationHelper.getOrCreate(this, realm!!)!!
        if (locationHelper.hasGpsProvider(this)) {
            val locationHelper2 = LocationHelper.getOrCreate(this, realm!!)!!
            if (locationHelper2.ensureLocationEnabled(this)) {
                LocationHelper.getOrCreate(this, realm!!)!!.scheduleLocationPolling()
            }
        }
        LocationHelper.locationUpdatesEnabled = true
        LocationHelper.getOrCreate(this, realm!!)!!.uploadLocations()
    }

    /**
     * Tablet toggle for the right panel. Collapsing turns the arrow to 90 degrees, and expanding
     * grows the panel to 352 dp and turns it to 270 degrees. For sales persons with a route plan,
     * the new state is saved through setRightFrameVisibility, and changeNavigation restores that
     * saved state.
     */
    private fun showBasketLayout() {
        if (rightFramePanel!!.visibility == View.VISIBLE) {
            ViewAnimations.collapseHorizontally(rightFramePanel!!)
            appBar!!.imgBasketArrow.rotation = 90f
            if (Utils.isTablet() && Utils.isSalesPerson()) {
                if (Utils.appSetting?.routePlanEnabled!!) {
                    Utils.setRightFrameVisibility(View.GONE, this)
                    return
                }
            }
        } else {
            val finalValue = Utils.convertDpToPixel(352f, this).toInt()
            ViewAnimations.expandHorizontally(finalValue, rightFramePanel!!) { false }
            appBar!!.imgBasketArrow.rotation = 270f
            if (Utils.isTablet() && Utils.isSalesPerson()) {
                if (Utils.appSetting?.routePlanEnabled!!) {
                    Utils.setRightFrameVisibility(View.VISIBLE, this)
                }
            }
        }
    }

    /**
     * The translated template holds two "%@" markers, filled one after another. Example: the
     * template "A %@ B %@" with id "C1", name "X" and name2 "Y" becomes "A C1 B X Y". Nothing is
     * shown without a dialog manager.
     */
    private fun showCustomerChangeSnackBar(customer: Customer?) {
        val dialogManager = _dialogManager
        if (dialogManager != null) {
            val str3 = TranslationManager.lookup("ActiveCustomerChangedToXandY")
            val str = TranslationManager.lookup("Close")
            val first: String = customer?.id!!
            val replace = Regex("%@").replaceFirst(str3, first)
            val first2: String = customer.name + " " + customer.name2
            dialogManager.showSnackBar(Regex("%@").replaceFirst(replace, first2), str)
        }
    }

    /**
     * Keeps the tab-bar badge and the app bar badge in step with BasketManager.parentLinesSize.
     * Zero hides both; any other count shows the number on both, with the tab badge red and offset
     * 6 dp.
     */
    private fun updateBasketLineCount() {
        val count = BasketManager.parentLinesSize
        val badge = navView?.getOrCreateBadge(R.id.basket)
        if (count == 0) {
            badge?.isVisible = false
            appBar!!.basketBadgeView.visibility = View.GONE
            return
        }
        badge?.verticalOffset = Utils.convertDpToPixel(6f, this).toInt()
        badge?.isVisible = true
        badge?.number = count
        badge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
        appBar!!.basketBadgeView.visibility = View.VISIBLE
        appBar!!.basketBadgeView.text = "" + count
    }

    /**
     * Example: id 42, name "Acme", name2 "Ltd" gives "42 - Acme Ltd".
     */
    private fun updateCustomerSelectionButton(customer: Customer?) {
        appBar!!.customerSelectionButton.text =
            customer!!.id.toString() + " - " + customer.name + " " + customer.name2
    }

    /**
     * Backed by _dialogManagerField. onCreate assigns a new DialogManager, and the message helpers
     * above skip their work while it is null.
     */
    override var _dialogManager: DialogManager?
        get() {
        return _dialogManagerField
    }
        set(manager) {
        this._dialogManagerField = manager
    }

    /**
     * Binds the app bar and the barcode animation layer. On tablets it also binds the left and
     * right frame bars in title-only mode. appBar must be bound here before prepareUIElements and
     * the other methods that force-unwrap it.
     */
    override fun initializeUIElements() {
        appBar = findViewById<View>(R.id.topAppBar) as EdafAppBar
        animationLayer = findViewById<View>(R.id.barcodeScannerAnimationLayout) as FrameLayout
        if (Utils.isTablet()) {
            leftFrameBar = findViewById<View>(R.id.leftFrameBar) as EdafAppBar
            rightFrameBar = findViewById(R.id.rightFrameBar) as EdafAppBar
            leftFrameBar?.showTitleOnly()
            rightFrameBar?.showTitleOnly()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        supportFragmentManager.addFragmentOnAttachListener { _, _ -> }
        // Wires the dialog's callback on every attach, including after recreation, so
        // didReadBarcodeFromDialog reaches this activity.
        if (fragment is BarcodeScannerDialog) {
            fragment.callback = this
        }
    }

    /**
     * Stores a non-null barcode in barCode and leaves lookup and navigation to
     * Barcode.showItemFromBarcode, then shows any message it returns. The camera scanner is
     * reopened, keeping the flash state, only when the scan came from the camera and the lookup
     * completed, and either no item was found or the user's auto-close setting is exactly false.
     * Example: item found with auto-close true or unset keeps the scanner closed; item not found
     * reopens it.
     */
    override fun onBarcodeResult(barcodeStr: String?, fromCamera: Boolean) {
        var type: String?
        if (barcodeStr != null) {
            barCode = barcodeStr
        }
        val res = Barcode.showItemFromBarcode(
            this,
            barcodeStr,
            fromCamera,
            findNavController(R.id.mainSlaveNavHostFragment),
            _dialogManager
        )

        val str = res.message
        if (!str.isNullOrEmpty()) {
            _toastManager?.showToast(res.message)

        }
        if (fromCamera && res.completion && (!res.itemFound || Utils.user?.autoCloseScannerAfterItemFoundStatus == false)
        ) {
            val intent = Intent(
                this,
                BarcodeScannerActivity::class.java
            )
            intent.putExtra("keepLatestFlashStatus", true)
            type = TranslationManager.lookup("Barcode")
            intent.putExtra("Page_Title", type)
            scanResult.launch(intent)
        }
    }

    /**
     * The order matters. The login guard runs before any registration, the back callback and
     * dialog manager come before the UI, and prepareUIElements runs before the tab listeners are
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // An empty access token or user in the globals finishes the activity, and nothing below
        // runs.
        if (Utils.getFromGlobals("accessToken", "") == "" || Utils.getFromGlobals("user",
                ""
            ) == ""
        ) {
            finish()
            return
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        _dialogManager = DialogManager(this)
        // "Main" is not "More", so unless something later stores "More", prepareInitialUI's
        // fallback picks the route tab.
        Utils.setInitialScreenPreference("Main", this)
        imageManager = ImageCacheManager.create(realm!!, this)
        prepareUIElements()
        navView?.setOnItemSelectedListener(this)
        navView?.setOnItemReselectedListener(this)
        // Non-sales users wait for customer prices, checked against visibility groups, under a
        // progress dialog. Once they load, the starting tab is chosen now if transactions are
        // safe, or deferred to onResume through isLoadState.
        if (!Utils.isSalesPerson()) {
            dialogManager?.showProgress()
            Utils.setCustomerPricesWithVisibilityGroupCheck(
                realm!!,
                Utils.user?.code!!
            ) {
                dialogManager?.hide()
                if (isTransactionSafe) {
                    // During recreation the restored tab is kept.
                    preventNavigationChange = savedInstanceState != null
                    prepareInitialUI()
                    return@setCustomerPricesWithVisibilityGroupCheck
                }
                isLoadState = true
            }
        }

        // Starts the notification hub with a listener, removes every tag already on it, and adds
        // the user's id as the only tag. Any failure is logged and startup continues.
        try {
            val hubName = "YOUR_HUB_NAME"
            if (hubName != "-") {
                NotificationHub.setListener(PushNotificationListener())
                NotificationHub.start(
                    application,
                    "YOUR_HUB_NAME",
                    "Endpoint=sb://notifications.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY"
                )
                for (tag in NotificationHub.getTags()) {
                    NotificationHub.removeTag(tag)
                }
                NotificationHub.addTag(Utils.user?.id!!)
            }
        } catch (e: Exception) {
            Log.d("notifyERror:", "YOUR_HUB_NAME")
            Log.d("notifyERror:", e.message ?: e.toString())
        }


        // Hides the tab bar while the soft keyboard is open and broadcasts KeyboardWillShow or
        // KeyboardWillHide so other screens can adjust.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (isOpen) {
                    navView?.visibility = View.GONE
                    sendBroadcast(Intent("KeyboardWillShow"))
                } else {
                    navView?.visibility = View.VISIBLE
                    sendBroadcast(Intent("KeyboardWillHide"))
                }
            }
        })
        val intentFilter = IntentFilter()
        intentFilter.addAction("CustomerChangedAfterSentOrder")
        // Not exported, so only this app can deliver "CustomerChangedAfterSentOrder".
        ContextCompat.registerReceiver(this, customerChangeBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Sets a fixed result code with an empty intent for whichever activity started this one
        // for a result.
        setResult(26, Intent())
        // On API 33 and later, when notifications are off, the POST_NOTIFICATIONS request is made
        // at most once. The flag is stored before asking, and the request waits one second in
        // lifecycleScope, which cancels it if the activity is destroyed first. Request code 1 has
        // no branch in onRequestPermissionsResult.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // 13.OS
            if (Build.VERSION.SDK_INT >= 33) {
                if (!Utils.getDidShowNotificationPermission(this)) {
                    lifecycleScope.launch {
                        delay(1000) // 1 saniye bekle
                        println("NotificationPermissionRequested")
                        Utils.setDidShowNotificationPermission(this@MainActivity)
                        ActivityCompat.requestPermissions(
                            this@MainActivity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            1
                        )
                    }
                }else{
                    println("NotificationPermissionRequestedBefore")
                }
            }
        }


        try {
            // On success, the payload with the token, ANDROID_ID, app code and appType 0 is stored
            // in Utils.fcmRegistration before posting. Any failure reported through the callback
            // clears it again.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    println("Fetching FCM token failed: " + task.exception)
                    return@addOnCompleteListener
                }
                val deviceId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )

                val postData = JSONObject()
                postData.put("token", task.result)
                postData.put("deviceId", deviceId)
                postData.put("appCode", Utils.getAppCode())
                postData.put("appType", 0)
                Utils.fcmRegistration = postData


                registerFCMToken(postData) { err, data ->
                    if (!err.isNullOrEmpty() || data != null) {
                        // msg comes from the VolleyError and is empty when only a server message
                        // came back.
                        val msg = data?.message ?: ""
                        println("FCM Token: Error: $msg")
                        Utils.fcmRegistration = null
                    }
                }

                println("FCM Token: " + task.result)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Releases the cache manager that onCreate created.
        imageManager?.release()
        // Not registered when onCreate finished early (no signed-in user).
        try {
            unregisterReceiver(customerChangeBroadcastReceiver)
        } catch (ignored: IllegalArgumentException) {
        }
        super.onDestroy()
    }

    fun onFragmentActivityCreated(fragment: BaseFragment) {
    }

    override fun onFragmentDestroyView() {
        // Any fragment's view teardown hides a visible progress or dialog.
        dialogManager?.hide()
    }

    override fun onFragmentViewCreated(fragment: BaseFragment) {
    }

    /**
     * Pops everything above the back stack entry at index 1, keeping that entry. changeNavigation
     * then opens the tab root again, and single-top reuses it if it is already on top. The stack
     * must hold at least two entries.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        val navController = findNavController(R.id.mainSlaveNavHostFragment)
        val idx = ((navController.currentBackStack.value as List<*>)[1] as NavBackStackEntry).destination.id
        navController.popBackStack(idx, false)
        changeNavigation(item.itemId)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true lets the bar show the item as selected.
        changeNavigation(item.itemId)
        return true
    }

    override fun onPause() {
        super.onPause()
        // networkChangeReceiver is registered only in some resumes and unregisters itself once
        // sync starts, so the unregister can fail and the exception is ignored.
        try {
            this.networkListener.stopListening()
            this.unregisterReceiver(this.networkChangeReceiver)
        } catch (ignored: java.lang.Exception) {
        }
        // From here until the next onPostResume, the price callback defers navigation through
        // isLoadState.
        isTransactionSafe = false
        invalidateMainBroadcastReceiver()
        imageManager!!.setFinishListener(null)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    /**
     * Navigation from the onCreate price callback may run directly from this point.
     */
    override fun onPostResume() {
        super.onPostResume()
        isTransactionSafe = true
    }

    /**
     * A sync started from the More screen (request code 5) may bring new translations and settings:
     * the tab titles are set again and the initial tab is opened ("More" after a check for updates).
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            prepareUIElements()
            prepareInitialUI()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // 1001 fetches the print document list whatever the answer. For 1055, a grant sets up
        // location tracking, a denial finishes the activity, and the document list is fetched in
        // both cases. An interrupted request gives an empty grantResults, which throws inside the
        // try and is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                try {
                    Utils.fetchDocumentListToPrint()
                } catch (ignored: java.lang.Exception) {
                }
            }

            1055 -> // Location
            {
                try {
                    if (grantResults[0] == PERMISSION_GRANTED) {
                        setLocationArrangements()
                    } else {
                        finish()
                    }
                    Utils.fetchDocumentListToPrint()
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Registers the main receiver and, until image sync has started, listens for network
     * availability when downloadImagesOnBackgroundType is 0 or 1. With no customer, a sales person
     * is sent to customer selection, while any other user returns early. That early return leaves
     * the deferred initial UI and notification handling for a later resume.
     */
    override fun onResume() {
        super.onResume()
        this.registerMainBroadcastReceiver()
        if (!this.cacheProcessAlreadyStarted && (Utils.appSetting?.downloadImagesOnBackgroundType!! == 0 || Utils.appSetting?.downloadImagesOnBackgroundType!! == 1)) {
            this.networkListener.startListening()
            IntentFilter().let {
                it.addAction("NetworkAvailableChanged")
                ContextCompat.registerReceiver(this, this.networkChangeReceiver, it, ContextCompat.RECEIVER_NOT_EXPORTED)

            }
        }
        this.imageManager!!.setFinishListener(this)
        if (Utils.customer == null) {
            if (!Utils.isSalesPerson()) {
                return
            }
            CustomerSelectionActivity.startForResult(
                this,
                this.customerSelectionAr,
                null
            )
        } else {
            this.configAfterCustomerReady()
        }
        // Runs the tab choice deferred from the onCreate price callback.
        if (isLoadState) {
            isLoadState = false
            prepareInitialUI()
        }

        if (Utils.getFromGlobals("openAfterNotification", 0) == 1) {
            Utils.saveToGlobals("openAfterNotification", 0)
            if (navView != null)
                navView?.selectedItemId = navView?.menu?.findItem(R.id.route)?.itemId!!
        }

        // A stored notification message with openAfterNotification 2 is shown once. Tapping it
        // moves to the route tab if that tab is not already selected. Both globals are then
        // cleared so the message does not appear on the next resume.
        if (Utils.getFromGlobals("notificationMessage", "") != "") {
            if (Utils.getFromGlobals("openAfterNotification", 0) == 2) {
                val message = Utils.getFromGlobals("notificationMessage", "")
                _dialogManager?.hide()
                _toastManager?.showMessage(
                    message.toString(),
                    TranslationManager.lookup("Close"),
                    true,
                    true,
                    object : MessagePresenter.MessageActions {
                        override fun onMessageClick() {
                            _toastManager?.dismiss()

                            if (navView?.selectedItemId != navView?.menu?.findItem(R.id.route)?.itemId) {
                                if (navView != null) {
                                    navView?.selectedItemId =
                                        navView?.menu?.findItem(R.id.route)?.itemId!!
                                }
                            }
                        }

                        override fun onButtonClick() {
                        }
                    })

                Utils.saveToGlobals("notificationMessage", "")
                Utils.saveToGlobals("openAfterNotification", 0)
            }

        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so tracking resumes after the app returns from the background.
        this.setLocationArrangements()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (Utils.isTablet()) {
            // On tablets the basket button sits in the app bar, and topOffset is set to the app
            // bar height only here.
            basketLayout = appBar!!.basketLayout
            topOffset = appBar!!.height
        } else {
            basketLayout = navView?.findViewById(R.id.basket)
        }
        // BaseActivity.targetLocation is filled from the current basket view's screen position. On
        // tablets that view is in the app bar, on phones it is the basket tab, and this is
        // recomputed on every focus change.
        basketLayout?.getLocationOnScreen(BaseActivity.targetLocation)
        rootView = findViewById<View>(R.id.constraintMainRoot)
    }

    /**
     * Tablet only. A freshly inflated nav_basket_graph replaces the basket host's graph, dropping
     * its back stack; on phones nothing happens.
     */
    fun popToRootBasket() {
        if (Utils.isTablet()) {
            val navController = findNavController(R.id.mainSlaveNavHostFragmentBasket)
            navController.setGraph(
                navController.navInflater.inflate(
                    R.xml.nav_basket_graph
                ), null
            )
        }

    }

    /**
     * Opens the camera scanner with a prompt message and without keeping the flash state. The
     * relaunch in onBarcodeResult keeps the flash state instead.
     */
    fun readBarcode(view: View?) {
        val intent = Intent(this, BarcodeScannerActivity::class.java)
        intent.putExtra("keepLatestFlashStatus", false)
        intent.putExtra("Page_Title", TranslationManager.lookup("Barcode"))
        intent.putExtra("Page_Message", TranslationManager.lookup("PleaseScanBarcodeToFindItem"))
        scanResult.launch(intent)
    }

    /**
     * Shows the scanner dialog that asks for the showroom barcode; onAttachFragment makes this
     * activity its callback (didReadBarcodeFromDialog).
     */
    fun presentBarcodeScannerForShowroom() {
        BarcodeScannerDialog.present(supportFragmentManager)
    }

    /**
     * Calls changeNavigation directly without changing the bar's selectedItemId, so the
     * highlighted tab can differ from the screen shown.
     */
    fun selectNavigationItem(item: Int) {
        changeNavigation(item)
    }

    override fun showNotification(notificationMessage: String?) {
        // Posted to the UI thread so callers on any thread can use it. The progress dialog is
        // hidden first so the message is not covered.
        runOnUiThread {
            _dialogManager?.hide()
            _toastManager?.showMessage("" + notificationMessage, TranslationManager.lookup("Close"), true, true, ToastActionHandler(this@MainActivity))

        }
    }

    /**
     * Tap handler for notification messages. A tap dismisses the message and selects the route tab
     * unless it is already selected, which is the same behaviour as the inline handler in
     * onResume.
     */
    private class ToastActionHandler(private val activity: MainActivity) :
        MessagePresenter.MessageActions {
        override fun onMessageClick() {
            activity._toastManager?.dismiss()
            if (activity.navView?.selectedItemId != activity.navView?.menu?.findItem(R.id.route)?.itemId) {
                activity.navView?.selectedItemId =
                    activity.navView?.menu?.findItem(R.id.route)?.itemId!!
            }
        }

        override fun onButtonClick() {
        }
    }

    override fun didReadBarcodeFromDialog(data: String) {
    }

    override fun onFinishCaching() {
    }

    /**
     * On a network-available broadcast with status true, when the cache manager allows background
     * caching, sync starts once. The receiver then unregisters itself and sets
     * cacheProcessAlreadyStarted so onResume stops registering it. A false status, or caching that
     * is not allowed, keeps it listening.
     */
    private val networkChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "NetworkAvailableChanged") {
                val status: Boolean =
                    intent.getBooleanExtra("status", false)
                if (status) {
                    if (imageManager!!.isBackgroundCachingAllowed) {
                        imageManager!!.startSync(false)
                        unregisterReceiver(this)
                        cacheProcessAlreadyStarted = true
                    }
                }
            }
        }
    }
}
