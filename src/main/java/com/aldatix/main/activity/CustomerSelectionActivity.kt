/*
 * Shows the stored customers in a searchable grid and returns the one the user picks to the
 * caller. When a "customerId" extra is present, onCreate selects that customer at once and builds
 * no UI. Otherwise it loads the customers, narrows them by the salesperson filter setting and
 * keeps them in customers, the base set for every search. Typing, the keyboard search action and
 * barcode scans all go through performSearch, which refills searchResults and hands it to the
 * adapter. A pick goes through Utils.controlSelectedCustomer to one of two paths, each of which
 * sets the activity result and finishes; phoneCallIntent carries a pending call across the
 * permission request.
 */
package com.aldatix.main.activity

import analytics.AnalyticsLogger
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseBarcodeActivity
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult
import com.aldatix.main.adapter.CustomersAdapter
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Customer
import com.aldatix.shared.activities.BarcodeScannerActivity
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.EdafAppBar
import io.realm.Case
import io.realm.RealmResults
import kotlin.jvm.JvmStatic

/**
 * Implements the adapter's CustomerSelectionListener, so row taps arrive in onCustomerSelected and
 * option taps in onCustomerOptionsPressed.
 */
class CustomerSelectionActivity : BaseBarcodeActivity(), CustomersAdapter.CustomerSelectionListener {

    /**
     * Base set after the salesperson filter, assigned in onCreate; each search starts from it, and
     * its size, not the result count, is shown in the search hint.
     */
    var customers: RealmResults<Customer>? = null
    private var adapterCustomers: CustomersAdapter? = null
    /**
     * Last listView width the layout listener handled; starts at 0, so the first layout pass
     * always computes columns.
     */
    private var screenWidth = 0
    /**
     * Column count computed from the grid width on tablets.
     */
    var spancount = 1
    var layoutInfo: EdfComponentContentNoResult? = null

    /**
     * Reused for every search: cleared and refilled by setSearchResults, then passed to the
     * adapter.
     */
    private var searchResults = ArrayList<Customer>()

    private var edtSearch: EdfInputWithoutLabel? = null
    private var listView: GridView? = null
    private var listViewContainer: FrameLayout? = null
    /**
     * Kept so onRequestPermissionsResult can start the call once the user answers the CALL_PHONE
     * request.
     */
    private var phoneCallIntent: Intent? = null

    /**
     * Back only closes the screen when a customer id is already stored; otherwise the press is
     * consumed and nothing happens, so the user must pick a customer first.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (Utils.getCustomerIdFromSP()?.isNotEmpty() == true) {
                finish()
            }
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    val barcodeScannerAr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val intent = result.data
            // Cancelled scans and results without extras are ignored; a found "barcode" string is
            // handled as if scanned with the camera.
            if (result.resultCode == Activity.RESULT_OK && null != intent && intent.extras != null) {
                intent.getStringExtra("barcode")?.let { barcodeStr ->
                    onBarcodeResult(barcodeStr, true)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A preset customer id skips the list entirely; the return stops layout setup, so no
        // content view or back callback is set on this path.
        intent.getStringExtra("customerId")?.let {
            setCustomerAndGoToMain(it)
            return
        }
        // The back callback is registered only when the list is shown.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setContentView(R.layout.activity_customer_selection)

        listView = findViewById(R.id.listview)
        edtSearch = findViewById(R.id.edtSearch)
        layoutInfo = findViewById(R.id.layoutInfo)

        // The app bar menu button opens the barcode scanner, with a red tint applied over its
        // icon.
        findViewById<EdafAppBar>(R.id.appbar).apply {
            appBarTitleView.text = TranslationManager.lookup("Customers")
            menuButton.visibility = View.VISIBLE
            menuButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CustomerSelectionActivity,
                    R.drawable.barcode_ic
                )
            )
            menuButton.setColorFilter(
                ContextCompat.getColor(
                    this@CustomerSelectionActivity,
                    R.color.red
                ), PorterDuff.Mode.SRC_IN
            )
            menuButton.setOnClickListener {
                readBarcode()
            }

            backLayout.visibility = View.GONE

            // The close button appears only when a customer is already stored, the same condition
            // that lets back finish.
            if (Utils.getCustomerIdFromSP() != null && Utils.getCustomerIdFromSP()?.isNotEmpty() == true) {
                searchButton.visibility = View.VISIBLE
                searchButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@CustomerSelectionActivity,
                        R.drawable.ic_close_black_24dp
                    )
                )
                searchButton.setOnClickListener {
                    finish()
                }
            } else {
                searchButton.visibility = View.GONE
            }
        }

        adapterCustomers = CustomersAdapter(this)
        adapterCustomers?.delegate = this
        listView?.adapter = adapterCustomers

        edtSearch?.editText?.addTextChangedListener(searchEditTextWatcher)
        // Returning true consumes only the search action; other IME actions keep their default
        // handling. The text is normalized here and again inside performSearch.
        edtSearch?.editText?.setOnEditorActionListener { view, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboardFromField(
                    view.context,
                    edtSearch!!.editText
                )
                performSearch(Utils.getNormalizedString(edtSearch?.editText?.text.toString()))
                AnalyticsLogger.logEvent(
                    "searchButtonPressed",
                    pageName
                )
                true
            } else {
                false
            }
        }

        // Tablets start with 2 columns until the layout listener below works out the real count.
        if (Utils.isTablet()) {
            listView?.numColumns = 2
        }

        listViewContainer = findViewById(R.id.listViewContainer)

        customers = Customer.getCustomers(realm!!)

        // Setting 1 keeps customers of the current salesperson or with no salesperson code;
        // setting 2 keeps customers in the user's sales areas; any other value leaves the full
        // list. The !! throws if the setting or the user code is missing.
        when (Utils.appSetting?.applySalesPersonFilterToCustomerType!!) {
            1 -> {
                // Customers of the current salesperson or without any salesperson
                customers = customers!!.where()
                    .beginGroup()
                    .equalTo("salesPersonCode", Utils.getUser()?.code!!)
                    .or()
                    .isNull("salesPersonCode")
                    .or()
                    .isEmpty("salesPersonCode")
                    .endGroup()
                    .findAll()
            }
            2 -> {
                (Utils.getUser()?.salesAreaCodes)!!.let {
                    if (it.isNotEmpty()) {
                        customers = customers!!.where()
                            .`in`("salesAreaCode", it.toTypedArray())
                            .findAll()
                    }
                }
            }
        }

        // This override returns null and the result is unused here.
        setPreSelectedCustomer()
        // An empty initial query shows either the whole base set or nothing, depending on the
        // user's showCustomersAtSearch flag.
        performSearch("")

        if (Utils.isTablet()) {
            // Runs on every layout pass, but the width check makes it act only when the grid width
            // changes; columns are the converted width divided by 300. Example: 800 gives 2.67, so
            // 2 columns; 600 gives 2.0, below 2.1, so 1; 900 gives 3.0, so 3.
            listView!!.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                val numberOfColumns =
                    Utils.convertPixelsToDp(listView!!.width.toFloat(), this) / 300
                if (screenWidth == listView!!.width) {
                    return@OnGlobalLayoutListener
                }
                screenWidth = listView!!.width
                if (numberOfColumns < 2.1) {
                    spancount = 1
                } else if (numberOfColumns < 3) {
                    spancount = 2
                } else if (numberOfColumns >= 3) {
                    spancount = 3
                }

                listView!!.numColumns = spancount
            })
        }

        // Keeps the keyboard closed when the screen opens so the list stays visible.
        KeyboardUtils.hideKeyboardFromView(edtSearch!!.editText)
    }

    /**
     * The scanner's answer comes back through barcodeScannerAr, which calls onBarcodeResult.
     */
    private fun readBarcode() {
        val intent = Intent(this, BarcodeScannerActivity::class.java)
        intent.putExtra("keepLatestFlashStatus", false)
        intent.putExtra("Page_Title", TranslationManager.lookup("Barcode"))
        intent.putExtra(
            "Page_Message",
            TranslationManager.lookup("PleaseScanBarcodeToFindCustomer")
        )
        barcodeScannerAr.launch(intent)
    }

    /**
     * Setting the text also fires searchEditTextWatcher, so the scanned code is searched from
     * there as well as from the explicit call below; a null barcode is written to the field but
     * gets no explicit search.
     */
    override fun onBarcodeResult(barcodeStr: String?, fromCamera: Boolean) {
        edtSearch!!.editText.setText(barcodeStr)
        if (barcodeStr != null) {
            performSearch(barcodeStr)
        }
    }

    /**
     * Only onTextChanged does anything: every edit runs a full search with the current text.
     */
    private var searchEditTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int, count: Int, after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int, before: Int, count: Int
        ) {
            performSearch(charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * Splits the query on single spaces and narrows by each non-empty word with a case-insensitive
     * "contains" on the search field, so all words must match, in any order. Example: "ali
     * market" gives "ali", "", "market"; the empty token is skipped, and only customers whose
     * search text holds both words remain.
     */
    private fun fillCustomersArray(query: String): RealmResults<Customer> {
        var customersFiltered = customers!!.where().findAll()
        val names: Array<String> = query.split(" ".toRegex()).toTypedArray()
        var i = 0
        while (i < names.size) {
            if (names[i].isNotEmpty()) {
                customersFiltered = customersFiltered.where()
                    .contains("search", names[i], Case.INSENSITIVE)
                    .findAll()
            }
            i += 1
        }

        return customersFiltered
    }

    /**
     * Queries shorter than 3 characters after normalizing are not filtered. Example: "ab" has
     * length 2, so it shows the full base set, or an empty list when the user opted out of
     * preloading.
     */
    fun performSearch(_query: String) {
        val normalizedQuery = Utils.getNormalizedString(_query)
        if (normalizedQuery.length > 2) {
            setSearchResults(fillCustomersArray(normalizedQuery))
        } else {
            // Only an explicit false counts as opting out; a null user or a null flag still
            // preloads the list.
            val hasAvoidPreloading = Utils.getUser()?.showCustomersAtSearch == false
            if (!hasAvoidPreloading) {
                setSearchResults(customers)
            } else {
                setSearchResults(ArrayList())
            }
        }
        // Replaces %d in the translated hint with the size of the base set, or 0 when it is null.
        edtSearch!!.editText.hint =
            TranslationManager.lookup("SearchInXCustomers").replace("%d", "${customers?.size ?: 0}", false)
        adapterCustomers!!.setData(searchResults)
        // An empty result hides the grid and shows the info view with the search description text
        // in its place.
        if (searchResults.count() > 0) {
            layoutInfo!!.visibility = View.GONE
            listViewContainer!!.visibility = View.VISIBLE
        } else {
            listViewContainer!!.visibility = View.GONE
            layoutInfo!!.visibility = View.VISIBLE
            layoutInfo!!.tvText.text =
                TranslationManager.lookup("DescriptionCustomersListWhenSearch")
        }
        // An empty query, including the initial call from onCreate, also closes the keyboard and
        // drops focus from the field.
        if (normalizedQuery.isEmpty()) {
            KeyboardUtils.hideKeyboard(this)
            edtSearch!!.editText.clearFocus()
        }
    }

    /**
     * The parameter shadows the field, so the field is reached through
     * this@CustomerSelectionActivity; a null argument throws on the !!.
     */
    private fun setSearchResults(searchResults: List<Customer>?) {
        this@CustomerSelectionActivity.searchResults.clear()
        this@CustomerSelectionActivity.searchResults.addAll(searchResults!!)
    }

    /**
     * Null ids are ignored. For salespeople the current basket header is invalidated before the
     * selection is checked. Only the first callback given to controlSelectedCustomer does
     * anything; the second is empty, so the screen stays as it is in that case.
     */
    override fun onCustomerSelected(customerId: String?) {
        customerId?.let {
            if (Utils.isSalesPerson()) {
                BasketManager.invalidateCurrentHeader()
            }
            // The "fromAddVisit" extra sends the pick to the add-visit result instead of setting
            // the working customer.
            if (intent.getBooleanExtra("fromAddVisit", false)) {
                KeyboardUtils.hideKeyboardFromField(this, edtSearch!!.editText)
                Utils.controlSelectedCustomer(
                    this,
                    realm!!,
                    it,
                    {
                        setCustomerForAddVisit(it)
                    },
                    {})
                return
            }
            KeyboardUtils.hideKeyboardFromField(this, edtSearch!!.editText)
            Utils.controlSelectedCustomer(
                this,
                realm!!,
                it,
                {
                    setCustomerAndGoToMain(it)
                },
                {})
        }
    }

    /**
     * No customer is preselected on this screen.
     */
    override fun setPreSelectedCustomer(): String? {
        return null
    }

    override fun onCustomerOptionsPressed(customerId: String?) {
        customerId?.let {
            KeyboardUtils.hideKeyboardFromField(this, edtSearch!!.editText)
            showOptions(it)
        }
    }

    /**
     * Builds the options dialog for one customer looked up by "id"; if none is found, the name and
     * phone views keep their layout text.
     */
    private fun showOptions(customer_id: String) {
        val inflater = LayoutInflater.from(this)
        val mView: View = inflater.inflate(R.layout.dialog_customer_options, null)
        val customerNameView: AppCompatTextView = mView.findViewById(R.id.tvCustomerName)
        val tvCustomerPhoneNumber: AppCompatTextView = mView.findViewById(R.id.tvCustomerPhoneNumber)
        val closeBtn: AppCompatImageView = mView.findViewById(R.id.imgIconClose)
        val call: RelativeLayout = mView.findViewById(R.id.btnCall)
        val cancel: RelativeLayout = mView.findViewById(R.id.btnCancel)

        val customer = realm?.where(Customer::class.java)?.equalTo("id", customer_id)?.findFirst()

        customer?.let {
            customerNameView.text = it.name
            tvCustomerPhoneNumber.text = it.phoneNo
        }

        closeBtn.setOnClickListener{
            dialogManager?.hide()
        }

        // The call row is hidden when the phone text is blank after trimming.
        call.visibility = if (tvCustomerPhoneNumber.text?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE

        // The dialog is hidden before dialling, so it does not stay over the call.
        call.setOnClickListener {
            dialogManager?.hide()
            clickCall(tvCustomerPhoneNumber)
        }

        cancel.setOnClickListener {
            dialogManager?.hide()
        }

        dialogManager?.show(mView)

    }

    /**
     * Reads the number from the phone view; only an exactly empty string shows the invalid-number
     * toast.
     */
    private fun clickCall(v: View) {

        val number = (v as TextView).text.toString()

        if (number == "") {
            _dialogManager?.showToast(
                TranslationManager.lookup("PhoneNumberIsNotValid"),
                TranslationManager.lookup("OK"),
                true,
                true
            )
            return
        }

        // ACTION_CALL dials straight away and needs CALL_PHONE, hence the permission check below;
        // 2 is the request code used for this request.
        phoneCallIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                2
            )
        } else {
            startActivity(phoneCallIntent)
        }
    }

    /**
     * Starts the stored call intent without looking at requestCode or grantResults; any exception
     * thrown by startActivity is caught and ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            startActivity(phoneCallIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Both the preset-id path in onCreate and a normal pick end here.
     */
    private fun setCustomerAndGoToMain(customerId: String) {
        AnalyticsLogger.logEvent(
            "setCustomerAndGoToMain",
            pageName
        )
        val previousCustomerId: String? = Utils.getCustomerIdFromSP()
        // A null stored id counts as a change, an empty-string stored id does not, and neither
        // does the same id.
        val customerChanged =
            previousCustomerId != "" && previousCustomerId != customerId
        val isOrderSent = intent.getBooleanExtra("orderSent", false)

        // An unknown id hides the progress and returns without setting a result.
        _dialogManager?.showProgress("", false)
        val customer = realm?.where(Customer::class.java)
            ?.equalTo(Customer.getPrimaryKey(), customerId)
            ?.findFirst()
        if (customer == null) {
            _dialogManager?.hide()
            return
        }
        /** Broadcast the customer idChange if it is sent order*/
        if (isOrderSent && Utils.isTablet() && customerChanged) {
            val intent = Intent("CustomerChangedAfterSentOrder")
            EdafApplication.getInstance()!!.sendBroadcast(intent)
        }
        // Steps run in order: store the id, check pre-order campaigns for the basket, then set
        // prices. The result and finish happen only in the price callback, so the caller gets its
        // result after prices are set.
        Utils.setCustomerIdToSP(customer)
        Utils.checkPreOrderCampaignsForBasket(realm)
        Utils.setCustomerPricesWithVisibilityGroupCheck(realm!!, customer.id) {
            val intent = Intent()
            // Forwards "popToRootNavigation" from the launching intent; start sets it to true, the
            // other launchers leave it false.
            intent.putExtra(
                "popToRootNavigation",
                this.intent.getBooleanExtra("popToRootNavigation", false)
            )
            intent.putExtra("customerChanged", customerChanged)
            this.setResult(RESULT_OK, intent)
            this.finish()
            _dialogManager?.hide()
        }

    }

    /**
     * Stores the pick through setAddVisitCustomerIdToSP rather than setCustomerIdToSP, and returns
     * the id as "selectedCustomerForAddVisit"; it logs the same event name as
     * setCustomerAndGoToMain.
     */
    private fun setCustomerForAddVisit(customerId: String) {
        AnalyticsLogger.logEvent(
            "setCustomerAndGoToMain",
            pageName
        )

        _dialogManager?.showProgress("", false)
        val customer = realm?.where(Customer::class.java)
            ?.equalTo(Customer.getPrimaryKey(), customerId)
            ?.findFirst()
        if (customer == null) {
            _dialogManager?.hide()
            return
        }
        Utils.setAddVisitCustomerIdToSP(customer)

        val intent = Intent()
        intent.putExtra("selectedCustomerForAddVisit", customerId)
        this.setResult(RESULT_OK, intent)
        this.finish()
        _dialogManager?.hide()

    }

    /**
     * Saves the message to globals with flag 2 instead of showing it; a null message is stored as
     * the text "null" through the string template.
     */
    override fun showNotification(notificationMessage: String?) {
        Utils.saveToGlobals("openAfterNotification", 2)
        Utils.saveToGlobals("notificationMessage", "$notificationMessage")
    }

    /**
     * launch and startForResult build the same intent: a non-null id makes onCreate select it
     * without showing the list.
     */
    companion object {
        const val INTENT_FILTER_CUSTOMER_SELECTED = "intent_filter_customer_selected"
        const val TAG = "ActivitySelectCustomer"

        fun launch(
            activity: Activity,
            activityResultlauncher: ActivityResultLauncher<Intent>,
            customerId: String?
        ) {
            val intent = Intent(activity, CustomerSelectionActivity::class.java)
            customerId?.let { intent.putExtra("customerId", it) }
            activityResultlauncher.launch(intent)
        }

        /**
         * Puts "customerNo", which onCreate does not read, so the list is always shown.
         */
        @JvmStatic
        fun startForCustomerSelection(
            activity: Activity,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            customerNo: String?
        ) {
            val intent = Intent(activity, CustomerSelectionActivity::class.java)
            customerNo?.let { intent.putExtra("customerNo", it) }
            activityResultLauncher.launch(intent)
        }

        /**
         * Sets popToRootNavigation to true and passes orderSent, which setCustomerAndGoToMain
         * reads to decide whether to broadcast a customer change.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            customerId: String?,
            orderSent: Boolean? = false
        ) {
            val intent = Intent(activity, CustomerSelectionActivity::class.java)
            intent.putExtra("popToRootNavigation", true)
            intent.putExtra("orderSent", orderSent)
            customerId?.let { intent.putExtra("customerId", it) }
            activityResultLauncher.launch(intent)
        }

        fun startForResult(
            activity: Activity,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            customerId: String?
        ) {
            val intent = Intent(activity, CustomerSelectionActivity::class.java)
            customerId?.let { intent.putExtra("customerId", it) }
            activityResultLauncher.launch(intent)
        }
    }
}
