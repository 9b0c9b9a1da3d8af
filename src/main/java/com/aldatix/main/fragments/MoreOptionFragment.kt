/*
 * Builds the "More" screen: a list of navigation rows, account actions and on/off switches for
 * per-user preferences held in Utils.user. onCreateView inflates and binds the layout and creates
 * an image cache manager that reports back through onFinishCaching. It then calls setupContent to
 * fill texts, visibility and switch states before setupListeners attaches the handlers, so those
 * first isChecked assignments run no handler. Each switch handler writes its flag to Utils.user
 * and rewrites its row subtitle, while navigation rows call extension functions or start
 * activities. A broadcast receiver, registered in onViewCreated and unregistered in onDestroy,
 * refreshes the favorite item count, and the two sync rows clear Utils.appSetting before launching
 * SyncActivity through the host activity.
 */
package com.aldatix.main.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.ui.binding.RouteDetailsBinding2
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.debug.DebugActivity
import com.aldatix.libraries.core.permissions.PermissionsHelper
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.ContactActivity
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.main.activity.SyncActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentFavoriteItemsScreenFromMoreOptionFragment
import com.aldatix.managers.presentInvoicesScreenFromMoreOptionFragment
import com.aldatix.managers.presentOrdersScreenFromMoreOptionFragment
import com.aldatix.managers.presentPaymentsScreenFromMoreOptionFragment
import com.aldatix.managers.presentPreviouslyPurchasedItemsScreenFromMoreOptionFragment
import com.aldatix.managers.presentPrivacyViewScreenFromMoreOptionFragment
import com.aldatix.managers.presentTodayScreenFromMoreOptionsFragment
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.models.SyncStatus
import com.aldatix.shared.utils.Utils
import com.aldatix.start.NewLoginActivity
import io.realm.Realm
import io.realm.Sort

/**
 * Receives onFinishCaching from the ImageCacheManager created in onCreateView. Every handler below
 * takes the fragment as a parameter and reaches binding and managers through it.
 */
class MoreOptionFragment : BaseFragment(), ImageCacheManager.CacheFinishedListener {
    /**
     * Basket updates change nothing shown on this screen, so the callback does nothing.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}

    /**
     * Created for each view in onCreateView from the fragment's realm; the download row starts it,
     * and it reports back through onFinishCaching.
     */
    private lateinit var imageManager: ImageCacheManager
    /**
     * Assigned in onCreateView; every method that reads it must run after that, including
     * onFinishCaching and onResume.
     */
    private lateinit var binding: RouteDetailsBinding2

    /**
     * Uses the fully qualified class name, so every instance of this fragment reports the same
     * tag.
     */
    override val fragmentTag: String get() {
        return MoreOptionFragment::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.route_details, container, false)
        binding = RouteDetailsBinding2.bind(rootView)

        // The finish listener is set right after creation, so a download started from the row can
        // restore the row title when caching ends.
        imageManager = ImageCacheManager.create(realm, requireActivity())
        imageManager.setFinishListener(this)

        // Order matters: setupContent sets switch states while no change listeners exist. Calling
        // setupListeners first would run the handler of every switch whose stored value differs
        // from unchecked, including the print document fetch and the price broadcast.
        setupContent()
        setupListeners()
        return rootView
    }

    /**
     * Dialog callback for the logout confirmation. It keeps a reference to the fragment and calls
     * logout only on confirm, so dismissing the dialog leaves the session as it is.
     */
    class LogoutDialogListener(val fragment: MoreOptionFragment) : DialogManager.DialogHandlers {
        override fun onConfirm() {
            super.onConfirm()
            fragment.logout()
        }
    }

    private fun logout() {
        // The three flags start the login screen in a fresh task and clear the existing one, so
        // Back cannot return to the signed-in screens. The "LOGOUT" extra is set to true for the
        // login activity to read.
        val i = Intent(activity, NewLoginActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.putExtra("LOGOUT", true)
        startActivity(i)
    }

    /**
     * Only the "FavoritesChanged" action updates the count; any other action that reaches this
     * receiver is ignored.
     */
    private val favoritesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "FavoritesChanged") {
                updateFavoriteItemsCount()
            }
        }
    }

    /**
     * Counts the items from Item.getItemsQuery that are not deleted and are liked, and shows the
     * count followed by the translated "Item". For example, three such items give "3 " plus the
     * lookup of "Item". It runs once in setupContent and again on each favorites broadcast.
     */
    private fun updateFavoriteItemsCount() {

        // Each ?. step yields null when the step before it does, so a null query leaves res null.
        val res = Item.getItemsQuery(realm, false)?.and()?.equalTo("isDeleted", false)?.and()
            ?.equalTo("isLiked", true)
            ?.sort("sortOrder", Sort.ASCENDING)?.findAll()

        binding.layoutBtnFavoriteItems.subTitle = "${res?.size} ${TranslationManager.lookup("Item")}"
    }

    private fun setupListeners() {

        // The tap reaches customer selection only for salespeople whose host is MainActivity; see
        // onCustomerSelectionClick.
        binding.title.setOnClickListener {
            onCustomerSelectionClick(this, it)
        }

        // Campaigns gets a click handler only for salespeople, matching setupContent, which hides
        // that row for everyone else.
        if (Utils.isSalesPerson())
            binding.layoutBtnCampaigns.setOnClickListener {
                onTodayClick(this, it)
            }

        binding.layoutBtnInvoices.setOnClickListener {
            onInvoicesClick(this, it)
        }

        binding.layoutBtnPayments.setOnClickListener {
            onPaymentsClick(this, it)
        }
        binding.layoutBtnFavoriteItems.setOnClickListener {
            onFavoriteItemsClick(this, it)
        }

        binding.layoutBtnPurchasedItems.setOnClickListener {
            onPreviouslyPurchasedClick(this, it)
        }
        binding.layoutBtnOrders.setOnClickListener {
            onOrdersClick(this, it)
        }
        binding.layoutBtnAllUpdate.setOnClickListener {
            onAllUpdateClick(this, it)
        }
        binding.layoutBtnCheckUpdates.setOnClickListener {
            onSyncClick(this, it)
        }
        binding.layoutBtnDownloadImages.setOnClickListener {
            onDownloadImagesClick(this, it)
        }
        // row10 is nullable in the binding, so the listener is skipped when the inflated layout
        // has no such view.
        binding.row10?.setOnClickListener {
            onClearImageCacheClick(this, it)
        }
        // These handlers fire on every checked change, both from the user and from any code that
        // changes isChecked after this point.
        binding.layoutBtnCountIndicator.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowQuantityPanelChanged(this, buttonView, isChecked)
        }
        binding.layoutBtnShowCustomerBalance.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowBalanceChanged(this, buttonView, isChecked)
        }
        binding.layoutBtnHideCustomerSetting.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowCustomersAtSearchChanged(this, buttonView, isChecked)
        }
        binding.layoutBtnShowPrice.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowPriceChanged(this, buttonView, isChecked)
        }

        binding.layoutBtnAutoSwitchItems.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoSwitchItemViewsChanged(this, buttonView, isChecked)
        }

        binding.layoutBtnAutoAddBasket.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoAddItemToBasketChanged(this, buttonView, isChecked)
        }

        binding.layoutBtnAutoPrint.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoPrintStatusChanged(this, buttonView, isChecked)
        }

        binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoFocusQuantityChanged(this, buttonView, isChecked)
        }

        binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoCloseProductDetailChanged(this, buttonView, isChecked)
        }

        binding.layoutBtnAutoCloseScannerAfterItemFound.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoCloseScannerChanged(this, buttonView, isChecked)
        }

        // row13 opens the debug screen; setupContent hides it unless debug is enabled in the app
        // settings.
        binding.row13.setOnClickListener {
            onDebugClick(this, it)
        }
        binding.layoutBtnPrivacyPolicy.setOnClickListener {
            onPrivacyClick(this, it)
        }
        binding.noteText.setOnClickListener {
            onWebsiteClick(this, it)
        }

        binding.layoutBtnContact.setOnClickListener {
            onContactClick(this, it)
        }

        binding.layoutLogout.setOnClickListener {
            onLogoutClick(this, it)
        }
    }

    /**
     * Without a network it only shows a translated error dialog with an OK button. With one, it
     * clears Utils.appSetting, stores "More" as the initial screen preference and starts
     * SyncActivity from the host activity with request code 5. The result therefore goes to that
     * activity's onActivityResult, not to this fragment.
     */
    private fun onSyncClick(fragment: MoreOptionFragment, view: View) {
        if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
            Utils.appSetting = null
            val syncIntent = Intent(fragment.activity, SyncActivity::class.java)
            Utils.setInitialScreenPreference("More", fragment.requireActivity())
            fragment.requireActivity().startActivityForResult(syncIntent, 5)
        } else {
            fragment.dialogManager2.
                    showMessageDialog(
                        TranslationManager.lookup("Error"),
                        TranslationManager.lookup("NotConnectedToInternetError"),
                        TranslationManager.lookup("OK"),
                        isOkButtonVisible = true,
                        isCancelButtonVisible = false,
                        null)
        }
    }

    /**
     * The row title shows the "DownloadingImages" text while caching runs; onFinishCaching sets it
     * back to the "DownloadImages" text.
     */
    private fun onDownloadImagesClick(fragment: MoreOptionFragment, view: View) {
        fragment.binding.layoutBtnDownloadImages.tvTitle.text = TranslationManager.lookup("DownloadingImages")
        fragment.imageManager.startSync(true)
    }

    /**
     * Resets the cache through the application context rather than the activity. The row is shown
     * only when debug is enabled.
     */
    private fun onClearImageCacheClick(fragment: MoreOptionFragment, view: View) {
        ImageCacheManager.resetCache(fragment.requireActivity().applicationContext)
    }

    /**
     * Every switch handler follows this pattern: write the new state to Utils.user if one is
     * loaded, then set the row subtitle to the translated "IsOn" or "IsOff". The subtitle changes
     * even when Utils.user is null, in which case nothing is stored.
     */
    private fun onShowQuantityPanelChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.showQuantityPanel = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnCountIndicator.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnCountIndicator.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    private fun onShowBalanceChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.showBalance = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnShowCustomerBalance.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnShowCustomerBalance.subTitle =
                TranslationManager.lookup("IsOff")

        }
    }

    /**
     * This switch is inverted: checked means customers are hidden at search, so
     * showCustomersAtSearch gets the negated value, and setupContent sets the switch from the
     * negation too. For example, turning the switch on stores false and shows "IsOn".
     */
    private fun onShowCustomersAtSearchChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.showCustomersAtSearch = !isChecked
        if (isChecked) {
            fragment.binding.layoutBtnHideCustomerSetting.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnHideCustomerSetting.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    /**
     * After storing the flag, it refreshes the basket header and sends the
     * "PriceVisibilityChanged" broadcast so other screens can redraw prices. Both come after the
     * write, so anything they read from Utils.user already holds the new value.
     */
    private fun onShowPriceChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.showPrices = isChecked
        BasketManager.updateBasketWithHeader()
        fragment.requireActivity().sendBroadcast(Intent("PriceVisibilityChanged"))
        if (isChecked) {
            fragment.binding.layoutBtnShowPrice.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnShowPrice.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    private fun onAutoSwitchItemViewsChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.autoSwitchItemViews = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnAutoSwitchItems.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnAutoSwitchItems.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    private fun onAutoAddItemToBasketChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.autoAddItemToBasket = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnAutoAddBasket.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnAutoAddBasket.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    /**
     * The flag is stored before the permission check, so it stays on even if the storage
     * permission is then refused. If WRITE_EXTERNAL_STORAGE is already granted, it fetches the
     * documents to print at once. Otherwise it only asks for the permission, and this call fetches
     * nothing. Turning the switch off stores false and fetches nothing.
     */
    private fun onAutoPrintStatusChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.autoPrintStatus = isChecked
        if (isChecked) {

            if (PermissionsHelper.isPermissionGranted(
                    fragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                Utils.fetchDocumentListToPrint()

            } else {
                PermissionsHelper.askPermissionsFor(
                    fragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }


            fragment.binding.layoutBtnAutoPrint.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnAutoPrint.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    /**
     * Does nothing for users who are not salespeople or when the host is not MainActivity.
     * Otherwise it starts customer selection with the activity's customerSelectionAr and a null
     * third argument.
     */
    private fun onCustomerSelectionClick(fragment: MoreOptionFragment, view: View) {
        if (Utils.isSalesPerson()) {
            (fragment.activity as? MainActivity)?.let {
                CustomerSelectionActivity.start(
                    it, it.customerSelectionAr, null
                )
            }
        }

        }

    private fun onAutoFocusQuantityChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.autoFocusToQuantityOnProductDetailScreen = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    private fun onAutoCloseProductDetailChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.autoCloseProductDetailAfterBasketOperation = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    private fun onAutoCloseScannerChanged(
        fragment: MoreOptionFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        Utils.user?.autoCloseScannerAfterItemFoundStatus = isChecked
        if (isChecked) {
            fragment.binding.layoutBtnAutoCloseScannerAfterItemFound.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            fragment.binding.layoutBtnAutoCloseScannerAfterItemFound.subTitle =
                TranslationManager.lookup("IsOff")
        }
    }

    /**
     * Reachable only while the debug row is visible, that is, when appSetting.debugEnabled is
     * true.
     */
    private fun onDebugClick(fragment: MoreOptionFragment, view: View) {
        fragment.startActivity(Intent(fragment.activity, DebugActivity::class.java))
    }

    private fun onPrivacyClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentPrivacyViewScreenFromMoreOptionFragment()
    }

    /**
     * Opens the fixed web address with ACTION_VIEW and lets the system choose the handling app.
     * startActivity throws ActivityNotFoundException when no installed app can handle it.
     */
    private fun onWebsiteClick(fragment: MoreOptionFragment, view: View) {

        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://vendor.example/")
        )

        fragment.startActivity(webIntent)
    }

    private fun onContactClick(fragment: MoreOptionFragment, view: View) {
        fragment.startActivity(Intent(fragment.activity, ContactActivity::class.java))
    }

    /**
     * Shows a Yes dialog that also has a cancel button; only the confirm path reaches logout,
     * through LogoutDialogListener.
     */
    private fun onLogoutClick(fragment: MoreOptionFragment, view: View) {
        fragment.dialogManager2.
                showMessageDialog(
                        TranslationManager.lookup("Info"),
                        TranslationManager.lookup("AreYouSureToLogout"),
                        TranslationManager.lookup("Yes"),
                    isOkButtonVisible = true, isCancelButtonVisible = true, LogoutDialogListener(fragment))
    }

    /**
     * Bound only for salespeople in setupListeners, and the row is hidden for everyone else.
     */
    private fun onTodayClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentTodayScreenFromMoreOptionsFragment()
    }

    /**
     * setupContent hides the invoices row on tablets, so this runs only on phones.
     */
    private fun onInvoicesClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentInvoicesScreenFromMoreOptionFragment()
    }

    /**
     * The row is visible only to salespeople on phones with paymentsEnabled set.
     */
    private fun onPaymentsClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentPaymentsScreenFromMoreOptionFragment()
    }

    private fun onFavoriteItemsClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentFavoriteItemsScreenFromMoreOptionFragment()
    }

    /**
     * The row is visible only when itemLastPriceType is 1 or 3.
     */
    private fun onPreviouslyPurchasedClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentPreviouslyPurchasedItemsScreenFromMoreOptionFragment()
    }

    private fun onOrdersClick(fragment: MoreOptionFragment, view: View) {
        fragment.presentOrdersScreenFromMoreOptionFragment()
    }

    /**
     * Unlike onSyncClick, this path first deletes cached last prices and zeroes the stored sync
     * progress. It then records "syncLaunchedFromMoreMenu" as "true" in globals instead of storing
     * an initial screen preference. The offline dialog and request code 5 are the same as in
     * onSyncClick.
     */
    private fun onAllUpdateClick(fragment: MoreOptionFragment, view: View) {
        if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
            Utils.appSetting = null
            fragment.resetSyncData()

            val syncIntent = Intent(fragment.activity, SyncActivity::class.java)
            Utils.saveToGlobals("syncLaunchedFromMoreMenu", "true")
            fragment.requireActivity().startActivityForResult(syncIntent, 5)
        } else {
            fragment.dialogManager2.
                    showMessageDialog(
                    TranslationManager.lookup("Error"),
                    TranslationManager.lookup("NotConnectedToInternetError"),
                    TranslationManager.lookup("OK"),
                    isOkButtonVisible = true,
                    isCancelButtonVisible = false,
                    null)
        }
    }

    /**
     * Treats the title currently in the layout as a translation key and replaces it with the
     * lookup result. For example, a row whose layout text is "Invoices" ends up showing the lookup
     * of "Invoices". Calling it twice on one row would look up the already translated text.
     */
    private fun localizeTitle(view: EdfSingleLineLayout) {
        var tt = view.tvTitle.text;
        view.tvTitle.text = TranslationManager.lookup(tt.toString());
    }

    private fun setupContent() {

        title = TranslationManager.lookup("More")

        // Fills the summary with a fixed label and number in the pattern "label (number)".
        binding.summaryText.text = String.format("%s (%s)", "v4.21.2", 276)

        // Shows the current customer's name, or empty text when no customer is set; onResume
        // refreshes it later.
        binding.hintText.text = Utils.customer?.name
        binding.layoutLogout.tvTitle.setTextColor(
            ContextCompat.getColor(
                requireActivity().applicationContext,
                R.color.red_text
            )
        )

        if (!Utils.isSalesPerson())
            binding.extraLayout.visibility = View.GONE

        // Android saves and restores a view's checked state keyed by its id, so distinct ids keep
        // these switches from restoring each other's state.
        binding.layoutBtnCountIndicator.switch.id = 1
        binding.layoutBtnShowPrice.switch.id = 2
        binding.layoutBtnShowCustomerBalance.switch.id = 3
        binding.layoutBtnHideCustomerSetting.switch.id = 4
        binding.layoutBtnAutoSwitchItems.switch.id = 5
        binding.layoutBtnAutoAddBasket.switch.id = 6
        binding.layoutBtnAutoPrint.switch.id = 7
        binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.switch.id = 8
        binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.switch.id = 9
        binding.layoutBtnAutoCloseScannerAfterItemFound.switch.id = 10

        // Must run before anything appends to these titles, because each call uses the current
        // text as its key.
        localizeTitle(binding.layoutBtnCountIndicator)
        localizeTitle(binding.layoutBtnShowPrice)
        localizeTitle(binding.layoutBtnShowCustomerBalance)
        localizeTitle(binding.layoutBtnHideCustomerSetting)
        localizeTitle(binding.layoutBtnAutoSwitchItems)
        localizeTitle(binding.layoutBtnAutoAddBasket)
        localizeTitle(binding.layoutBtnAutoPrint)
        localizeTitle(binding.layoutBtnCampaigns)
        localizeTitle(binding.layoutBtnInvoices)
        localizeTitle(binding.layoutBtnPayments)
        localizeTitle(binding.layoutBtnPurchasedItems)
        localizeTitle(binding.layoutBtnAllUpdate)
        localizeTitle(binding.layoutBtnCheckUpdates)
        localizeTitle(binding.layoutBtnDownloadImages)
        localizeTitle(binding.layoutBtnPrivacyPolicy)
        localizeTitle(binding.layoutBtnContact)
        localizeTitle(binding.layoutBtnFavoriteItems)
        localizeTitle(binding.layoutLogout)
        localizeTitle(binding.layoutBtnOrders)
        localizeTitle(binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen)
        localizeTitle(binding.layoutBtnAutoCloseProductDetailAfterBasketOperation)
        localizeTitle(binding.layoutBtnAutoCloseScannerAfterItemFound)

        // Fills the favorites subtitle now; later changes arrive through favoritesReceiver.
        updateFavoriteItemsCount()

        // Appended after localizeTitle, so the username is not part of the translation key; the
        // row shows the translated logout text, a space and the username.
        binding.layoutLogout.tvTitle.text =
            binding.layoutLogout.tvTitle.text.toString() + " " + Utils.user?.username

        // On tablets the orders and invoices rows are hidden, so their listeners from
        // setupListeners cannot be reached there.
        if (Utils.isTablet()) {
            binding.layoutBtnOrders.visibility = View.GONE
            binding.layoutBtnInvoices.visibility = View.GONE
        }

        if (Utils.isSalesPerson())
            binding.layoutBtnCampaigns.visibility = View.VISIBLE
        else
            binding.layoutBtnCampaigns.visibility = View.GONE

        // Payments show only when all three hold: the user is a salesperson, paymentsEnabled is
        // true and the device is not a tablet. Because && stops at the first false,
        // paymentsEnabled is read only for salespeople. For them, a null appSetting makes the !!
        // throw.
        if (Utils.isSalesPerson() && Utils.appSetting?.paymentsEnabled!!) {
            if (!Utils.isTablet())
                binding.layoutBtnPayments.visibility = View.VISIBLE
            else
                binding.layoutBtnPayments.visibility = View.GONE
        } else
            binding.layoutBtnPayments.visibility = View.GONE

        // Any other value, including one from a null appSetting, hides the row.
        if (Utils.appSetting?.itemLastPriceType == 1 || Utils.appSetting?.itemLastPriceType == 3) {
            binding.layoutBtnPurchasedItems.visibility = View.VISIBLE
        } else {
            binding.layoutBtnPurchasedItems.visibility = View.GONE
        }

        // debugEnabled is read with !!, so this line needs a non-null appSetting for every user.
        // With debug off, the debug and image download rows are hidden. With it on, the download
        // row and, when present, row10 are shown, while row10's visibility is left unchanged when
        // debug is off.
        if (!Utils.appSetting?.debugEnabled!!) {
            binding.row13.visibility = View.GONE
            binding.layoutBtnDownloadImages.visibility = View.GONE
        } else {
                binding.layoutBtnDownloadImages.visibility = View.VISIBLE
                binding.row10?.visibility = View.VISIBLE
            }

        // Only tablets show the quantity panel switch. On phones it stays unchecked, so its
        // subtitle later reads "IsOff".
        if (Utils.isTablet()) {
            binding.layoutBtnCountIndicator.visibility = View.VISIBLE
            binding.layoutBtnCountIndicator.switch.isChecked = (Utils.user?.showQuantityPanel == true)
        } else
            binding.layoutBtnCountIndicator.visibility = View.GONE

        // When users may toggle prices, the switch mirrors showPrices, which is read with !!, so
        // Utils.user and its flag must be set.
        if (Utils.appSetting?.showHidePricesEnabled == true) {
            binding.layoutBtnShowPrice.visibility = View.VISIBLE
            binding.layoutBtnShowPrice.switch.setChecked(Utils.user?.showPrices!!)
        } else {
            binding.layoutBtnShowPrice.visibility = View.GONE;

            // When users cannot toggle prices themselves, showPrices is forced to the user's
            // isPriceAllowed.
            Utils.user?.let {
                it.showPrices = Utils.user?.isPriceAllowed!!
            }
        }

        // The balance switch treats a null flag as off, while the hide-customers switch shows the
        // negation of showCustomersAtSearch, matching its inverted handler.
        if (Utils.isSalesPerson()) {
            binding.layoutBtnShowCustomerBalance.switch.isChecked = Utils.user?.showBalance == true
            binding.layoutBtnHideCustomerSetting.switch.isChecked = !Utils.user?.showCustomersAtSearch!!
            binding.layoutBtnShowCustomerBalance.visibility = View.VISIBLE
            binding.layoutBtnHideCustomerSetting.visibility = View.VISIBLE
        } else {
            binding.layoutBtnShowCustomerBalance.visibility = View.GONE
            binding.layoutBtnHideCustomerSetting.visibility = View.GONE
        }

        // These two lines and the scanner switch line read their flags with !!, so Utils.user must
        // be loaded. The other two lines compare with true and treat null as off.
        binding.layoutBtnAutoSwitchItems.switch.isChecked = Utils.user?.autoSwitchItemViews!!
        binding.layoutBtnAutoAddBasket.switch.isChecked = Utils.user?.autoAddItemToBasket!!
        binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.switch.isChecked = Utils.user?.autoFocusToQuantityOnProductDetailScreen == true
        binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.switch.isChecked =
            Utils.user?.autoCloseProductDetailAfterBasketOperation == true
        binding.layoutBtnAutoCloseScannerAfterItemFound.switch.isChecked = Utils.user?.autoCloseScannerAfterItemFoundStatus!!

        // Auto print appears only when appSetting exists and its appType equals 1. Otherwise the
        // row is hidden and its switch stays unchecked.
        if (Utils.appSetting != null && Utils.appSetting?.appType == 1) {
            binding.layoutBtnAutoPrint.visibility = View.VISIBLE
            binding.layoutBtnAutoPrint.switch.isChecked =
                Utils.user?.autoPrintStatus == true
        } else {
            binding.layoutBtnAutoPrint.visibility = View.GONE
        }

        // The subtitles are taken from the switch states rather than from Utils.user, so this
        // block must stay after every switch above is set. A switch that was never set shows
        // "IsOff".
        if (binding.layoutBtnCountIndicator.switch.isChecked) {
            binding.layoutBtnCountIndicator.subTitle =
                TranslationManager.lookup("IsOn")
        } else {
            binding.layoutBtnCountIndicator.subTitle =
                TranslationManager.lookup("IsOff")
        }

        binding.layoutBtnShowPrice.subTitle =
            if (binding.layoutBtnShowPrice.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnShowCustomerBalance.subTitle =
            if (binding.layoutBtnShowCustomerBalance.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnAutoSwitchItems.subTitle =
            if (binding.layoutBtnAutoSwitchItems.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnAutoPrint.subTitle =
            if (binding.layoutBtnAutoPrint.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.subTitle =
            if (binding.layoutBtnAutoFocusToQuantityOnProductDetailScreen.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.subTitle =
            if (binding.layoutBtnAutoCloseProductDetailAfterBasketOperation.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnAutoAddBasket.subTitle =
            if (binding.layoutBtnAutoAddBasket.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnHideCustomerSetting.subTitle =
            if (binding.layoutBtnHideCustomerSetting.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

        binding.layoutBtnAutoCloseScannerAfterItemFound.subTitle =
            if (binding.layoutBtnAutoCloseScannerAfterItemFound.switch.isChecked) TranslationManager.lookup("IsOn") else TranslationManager.lookup(
                "IsOff"
            )

    }

    /**
     * Called by ImageCacheManager when caching ends; it restores the row title that
     * onDownloadImagesClick changed and needs binding to still be assigned.
     */
    override fun onFinishCaching() {
        binding.layoutBtnDownloadImages.tvTitle.text = TranslationManager.lookup("DownloadImages")
    }

    /**
     * Refreshes the customer name after returning from another screen such as customer selection.
     * When no customer is set, the previous text stays.
     */
    override fun onResume() {
        super.onResume()
        Utils.customer?.let {
            binding.hintText.text = it.name
        }
    }

    /**
     * Registered with requireContext() and unregistered in onDestroy through the same call.
     * RECEIVER_EXPORTED lets broadcasts from outside the app reach it as well.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter().apply {
            addAction("FavoritesChanged")
        }
        ContextCompat.registerReceiver(
            requireContext(),
            favoritesReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * the catch prints the stack trace and lets destruction finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireContext().unregisterReceiver(favoritesReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the clearing in one Realm transaction on the realm from EdafApplication.getRealm(), and
     * clears nothing when that returns null. If clearing throws, executeTransaction rolls the
     * transaction back, so no partial reset remains.
     */
    private fun resetSyncData() {
        EdafApplication.getRealm()?.executeTransaction {
            clearSyncRecords(it)
        }
    }

    // Drops cached last prices and resets the stored sync progress.
    private fun clearSyncRecords(it: Realm) {
        // deleteAllFromRealm removes every LastPrice row in one call and does nothing when there
        // are none.
        it.where(LastPrice::class.java).findAll().deleteAllFromRealm()

        val statuses = it.where(SyncStatus::class.java).findAll()
        // setLong and setInt write the value into every SyncStatus row of the result at once, so
        // all progress records get zero dates and page 0.
        statuses.setLong("completedDate", 0L)
        statuses.setLong("startDate", 0L)
        statuses.setInt("page", 0)
    }

    companion object

}
