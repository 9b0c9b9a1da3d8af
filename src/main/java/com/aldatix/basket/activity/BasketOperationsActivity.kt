/*
 * Runs the screen where the active basket header held by BasketManager is finished, then sent or
 * parked. Each widget writes its choice straight back to that header: comment, return flag, direct
 * shipment, daily priority, discount, direct sales amount, signature, shipment method, address and
 * requested date. onCreate reads its flags from Utils.appSetting and then calls prepareUI,
 * prepareVisibility, prepareData and prepareActions in that order. Because prepareData fills the
 * widgets before prepareActions attaches listeners, the initial values are not written back.
 * Sending passes through amount, minimum order, network, confirmation, header validation and user
 * account checks; a successful send or park closes the screen with RESULT_OK and a message.
 */
package com.aldatix.basket.activity

import analytics.AnalyticsLogger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.components.selections.EdfFloatingLabelSelection
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Address
import com.aldatix.models.ListData
import com.aldatix.models.OrderChallenge
import com.aldatix.models.UserWithoutAccount
import com.aldatix.shared.activities.BarcodeScannerActivity
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import com.aldatix.shared.views.EdafAppBar
import app.ui.binding.FormScreenBinding
import app.snackbar.SelectionItem
import com.aldatix.libraries.ui.helpers.ViewUtils
import com.aldatix.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Uses realm, _dialogManager, _toastManager, checkNetwork, conSessionErrorListener and pageName
 * from BaseActivity. Every realm!! here throws if the base class has not opened a Realm by the
 * time a handler runs.
 */
class BasketOperationsActivity : BaseActivity() {

    /**
     * Back ends the screen with RESULT_CANCELED so the caller sees that nothing was sent. Header
     * fields already changed through BasketManager on this screen are not undone here.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Any result other than a cancel from SignatureActivity refreshes the signature row subtitle.
     * The signature itself is read back by header id in setSignatureTag, not taken from the result
     * intent.
     */
    private val drawSignatureAr = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            setSignatureTag()
        }
    }

    /**
     * Holds one of "Transport", "SelfPickup", "Showroom" or "", the values matched in
     * updateDocumentTypeRadioGroup. It changes only in setSelectedShipmentMethod, so after a
     * failed showroom scan it still names the previous method and the radio group is put back to
     * it.
     */
    private var selectedShipmentMethod = "Transport"
    private var requestedShipmentDateAllowed = false
    private var orderDocumentTypeSelectionEnabled = false
    private var onlineOrderValidationRequired = false
    /**
     * Set only when the date dialog is confirmed, and cleared whenever a shipment method radio is
     * checked. showWarningAndSendOrder writes it to the header just before sending, so a null
     * value leaves the header's date as it was.
     */
    private var selectedRequestedShipmentDate: Date? = null

    private lateinit var appBar: EdafAppBar
    private lateinit var dvdSelfPickup: LinearLayout
    private lateinit var dvdBtnSendOrderShowRoom: LinearLayout
    /**
     * Holds the entries 1 to 100, built in prepareData and shown by the priority dialog;
     * selectedPriority is the entry preselected there.
     */
    private lateinit var priorityList: ArrayList<ListData>
    private var selectedPriority: ListData? = null
    /**
     * Fixed order: index 0 is a heading and index 1 is the customer's own address. Only when the
     * customer has ship-to addresses do another heading and those addresses follow. A size above 2
     * therefore means ship-to addresses exist, and index 1 is the fallback address.
     */
    private val selectionShipToAddressList = arrayListOf<SelectionItem>()
    private var selectedAddress: SelectionItem? = null
    lateinit var binding: FormScreenBinding
    /**
     * Lower bound in epoch milliseconds for the date picker, taken from a server challenge in
     * validateOrder. Null means the picker starts at the current time.
     */
    private var requiredMinDateTime: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created here, before prepareActions attaches any listener that uses _dialogManager, so
        // every handler finds it set.
        _dialogManager = DialogManager(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Missing settings count as false because of the == true comparison. These three flags are
        // read once per screen creation and not re-read on resume.
        requestedShipmentDateAllowed = Utils.appSetting?.requestedShipmentDateAllowed == true
        orderDocumentTypeSelectionEnabled = Utils.appSetting?.orderDocumentTypeSelectionEnabled == true
        onlineOrderValidationRequired = Utils.appSetting?.onlineOrderValidationRequired == true

        // The order matters. prepareVisibility needs the views bound in prepareUI, and prepareData
        // must set the switches, radios and comment before prepareActions attaches listeners, or
        // loading the header would write the same values back and start the showroom scan.
        prepareUI()
        prepareVisibility()
        prepareData()
        prepareActions()
    }

    /**
     * The direct sales and discount rows are recomputed from the header every time the screen
     * returns to the front, for example after SignatureActivity closes. By then the switch
     * listeners exist, so a change of switch state made here goes through them.
     */
    override fun onResume() {
        super.onResume()

        setDirectSalesInvoiceLayoutData()
        setDiscountPercentageLayoutData()
    }

    private fun prepareUI() {
        val title = intent.getStringExtra("appBarTitle")

        appBar = findViewById(R.id.appBar)
        dvdBtnSendOrderShowRoom = findViewById(R.id.dvdBtnSendOrderShowRoom)
        dvdSelfPickup = findViewById(R.id.dvdSelfPickup)

        // The title comes from the "appBarTitle" extra; when the extra is absent, getStringExtra
        // yields null and the title is cleared.
        appBar.appBarTitleView.text = title
        appBar.searchButton.visibility = View.GONE
        appBar.menuButton.visibility = View.VISIBLE
        appBar.menuButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp))
        appBar.menuButton.imageTintList = ContextCompat.getColorStateList(this, R.color.DarkGray)

        appBar.menuButton.setOnClickListener {
            finish()
        }

        appBar.backLayout.visibility = View.GONE
        binding.btnDirectSalesAmount.isEnabled = false
        // Parking is hidden only when appType is 0 and parkOrderDisabled is true; with any other
        // app type the button stays visible even if parking is disabled.
        binding.btnParkOrder.visibility = if (Utils.appSetting?.appType == 0 && Utils.appSetting?.parkOrderDisabled == true)
            View.GONE
        else
            View.VISIBLE

        TranslationManager.applyToButton(binding.btnParkOrder)
        TranslationManager.applyToButton(binding.btnSendOrder)

        TranslationManager.applyToLayout(binding.btnDiscountPercentage)
        TranslationManager.applyToLayout(binding.btnDirectSalesAmount)
        TranslationManager.applyToLayout(binding.btnAmountReceived)
        TranslationManager.applyToLayout(binding.btnSignature)
        TranslationManager.applyToLayout(binding.chkDirectShipment)
        TranslationManager.applyToLayout(binding.chkReturn)
        TranslationManager.applyToLayout(binding.btnPriority)

        binding.rbSelfPickup.text = TranslationManager.lookup("SelfPickup")
        binding.rbShowroom.text = TranslationManager.lookup("SendOrderShowroom")
        binding.rbTransport.text = TranslationManager.lookup("Transport")

        binding.layoutSelfPickup.visibility = View.GONE
        binding.selShipmentAddress.hint = TranslationManager.lookup("ShipmentAdress")
        binding.selShippingDate.hint = TranslationManager.lookup("ShippingDate")
        binding.selPickUpDate.hint = TranslationManager.lookup("PickUpDate")
        binding.inputComment.hint = TranslationManager.lookup("TapToEditNote")
    }

    private fun prepareVisibility() {
        // Each !! throws a NullPointerException if Utils.appSetting or the flag is null, so
        // settings must be loaded before this screen opens. Every option row below is shown or
        // hidden purely from its flag.
        checkPermissionForView(Utils.appSetting?.salesHeaderCommentEnabled!!, binding.inputComment.id)
        checkPermissionForView(Utils.appSetting?.directShipmentAllowed!!, binding.layoutDirectShipment.id)
        checkPermissionForView(Utils.appSetting?.orderDailyPriorityAllowed!!, binding.layoutPriority.id)
        checkPermissionForView(Utils.appSetting?.salesCreditMemoAllowed!!, binding.layoutReturn.id)
        checkPermissionForView(Utils.appSetting?.requestedShipmentDateAllowed!!, binding.layoutRequestedShipmentDate.id)
        checkPermissionForView(Utils.appSetting?.orderDigitalSignatureEnabled!!, binding.layoutSignature.id)
        checkPermissionForView(Utils.appSetting?.directSalesInvoiceEnabled!!, binding.layoutDirectSalesInvoice.id)

        // The invoice discount row needs both the setting and app type "1" from
        // Utils.getAppType(). prepareData repeats this test and then hides the row again for
        // credit memos.
        checkPermissionForView(
            (Utils.appSetting?.salesInvoiceDiscountAllowed!! && Utils.getAppType() == "1"),
            binding.layoutDiscountPercentage.id)

        // The discount summary is shown only when the header already has a discount above zero.
        // setDiscountPercentageLayoutData later shows or hides it again from the same value.
        checkPermissionForView((BasketManager.salesHeader.discount > 0.0), binding.layoutDiscountSummary.id)

        // The self pickup radio and its divider share one setting, and so do the showroom radio
        // and its divider, so each option and its separator appear together.
        checkPermissionForView(Utils.appSetting?.orderDocumentTypeSelectionEnabled!!, binding.rbSelfPickup.id)
        checkPermissionForView(Utils.appSetting?.orderDocumentTypeSelectionEnabled!!, dvdSelfPickup.id)

        checkPermissionForView(Utils.appSetting?.showRoomEnabled!!, binding.rbShowroom.id)
        checkPermissionForView(Utils.appSetting?.showRoomEnabled!!, dvdBtnSendOrderShowRoom.id)

        // Both date fields follow the requestedShipmentDateAllowed value read in onCreate.
        // showDateSelectionDialog checks the same value again before opening a picker.
        checkPermissionForView(requestedShipmentDateAllowed, binding.selShippingDate.id)
        checkPermissionForView(requestedShipmentDateAllowed, binding.selPickUpDate.id)

        // Hide the divider after the last visible option row
        var LastDivider: View? = null
        // For every visible LinearLayout row, the last LinearLayout inside it is recorded. Each
        // later visible row overwrites the earlier value, so only the divider of the last visible
        // row is hidden. If no row has an inner LinearLayout, nothing is hidden.
        for (childCount in 0 until binding.layoutOptions.childCount) {
            val child = binding.layoutOptions.getChildAt(childCount)
            if (child is LinearLayout && child.visibility == View.VISIBLE) {
                for (childOrder in 0 until (child.childCount)) {
                    if (child.getChildAt(childOrder) is LinearLayout) {
                        LastDivider = child.getChildAt(childOrder)
                    }
                }
            }
        }
        LastDivider?.visibility = View.GONE

        // The whole options container is hidden only when none of its option flags is set. The
        // discount part here compares appSetting.appType with the number 1, while the row check
        // above compares Utils.getAppType() with the string "1".
        checkPermissionForView((
            Utils.appSetting?.salesInvoiceDiscountAllowed!! && Utils.appSetting?.appType == 1) ||
            Utils.appSetting?.directSalesInvoiceEnabled!! ||
            Utils.appSetting?.orderDigitalSignatureEnabled!! ||
            Utils.appSetting?.directShipmentAllowed!! ||
            Utils.appSetting?.salesCreditMemoAllowed!! ||
            Utils.appSetting?.orderDailyPriorityAllowed!!,
            binding.layoutOptions.id)

    }

    @SuppressLint("SetTextI18n")
    private fun prepareData() {
        // Runs before the radio listeners exist, so checking the starting radio here does not call
        // setSelectedShipmentMethod or start the barcode scanner.
        updateDocumentTypeRadioGroup()

        priorityList = arrayListOf()
        // The entries are 1 to 100 with equal code and name. If the header's dailyPriority is
        // outside that range, for example 0, no entry matches and the next check preselects "1".
        for (x in 1..100) {
            priorityList.add(ListData(x.toString(), x.toString()))

            if (x == BasketManager.salesHeader.dailyPriority) {
                selectedPriority = ListData(x.toString(), x.toString())
            }
        }
        if (selectedPriority == null) {
            selectedPriority = ListData("1", "1")
        }

        // Rebuilt from scratch on every call, so repeated calls do not duplicate entries.
        // Utils.customer!! throws when no customer is set, so a customer must be selected before
        // this screen opens.
        selectionShipToAddressList.apply {
            clear()
            add(ShipToDefaultOption())
            add(ShipToSecondOption())

            if (Utils.customer?.shipToAdresses!!.isNotEmpty()) {
                add(ShipToCustomerOption())
                addAll(Utils.customer?.shipToAdresses!!)
            }
        }

        // Must run after the list is filled, because the fallback reads index 1 of
        // selectionShipToAddressList.
        updateSelectedAddress()

        val typeOfSalesHeader = BasketManager.salesHeader.type
        // Header type 2 is handled as a return; the chkReturn listener sets type 2 when checked
        // and 1 when unchecked.
        val shouldDisplayCreditMemo = typeOfSalesHeader == 2
        binding.chkReturn.switch.isChecked = shouldDisplayCreditMemo

        binding.tvAmount.text = if (shouldDisplayCreditMemo)
            "-"
        else
            Utils.getMoneyWith2Digits(BasketManager.salesHeader.amount)
        binding.tvVatAmount.text = if (shouldDisplayCreditMemo)
            "-"
        else
            Utils.getMoneyWith2Digits(BasketManager.salesHeader.vatAmount)
        binding.tvGrossAmount.text = if (shouldDisplayCreditMemo)
            "-"
        else
            Utils.getMoneyWith2Digits(BasketManager.salesHeader.grossAmount)

        // A return cannot carry an invoice discount. The discount row is hidden and the stored
        // discount is set to 0.0, so a discount entered before switching to a return is lost.
        if (shouldDisplayCreditMemo) {
            binding.layoutDiscountPercentage.visibility = View.GONE
            BasketManager.updateDiscountPercentage(realm!!, 0.0)
        } else {
            checkPermissionForView((Utils.appSetting?.salesInvoiceDiscountAllowed!! && Utils.getAppType() == "1"), binding.layoutDiscountPercentage.id)
        }

        // Both !! throw if the header's direct shipment flag or comment is null. Setting the
        // comment text here fires no TextChangedListener, because prepareActions attaches it
        // later.
        binding.chkDirectShipment.switch.isChecked = BasketManager.salesHeader.direcShipment!!
        binding.inputComment.setText(BasketManager.salesHeader.comment!!)

        setDirectSalesInvoiceLayoutData()
        setDiscountPercentageLayoutData()
        setSignatureTag()

        // A priority of 0 leaves the subtitle at its layout default, while the dialog still
        // preselects "1".
        if (BasketManager.salesHeader.dailyPriority != 0) {
            binding.btnPriority.setSubTitle(BasketManager.salesHeader.dailyPriority.toString())
        }

        // When the header has no ship-to code yet, the code of the address chosen by
        // updateSelectedAddress is stored. With no matching address that is index 1, whose code is
        // the empty string.
        if (BasketManager.salesHeader.shipToAddressCode.isNullOrEmpty() && selectedAddress != null && selectedAddress?.selectionCode != null) {
            BasketManager.setShipmentAddressCode(selectedAddress?.selectionCode)
        }

        // The name is split on the newline to show only its second line; for example "Shop\nMain
        // St 1 1000 Town" shows "Main St 1 1000 Town". A name with a single line has no index 1,
        // so the exception path shows it whole.
        selectedAddress?.selectionName?.let {
            try {
                val str = it.split("\n")
                binding.selShipmentAddress.setTextValue(str[1])
            } catch (e: Exception) {
                binding.selShipmentAddress.setTextValue(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun prepareActions() {
        // Every keystroke writes the full comment to the active header; nothing is saved when the
        // screen closes.
        binding.inputComment.editText.addTextChangedListener(TextChangedListener())

        // Checking this switch turns the header into type 2. The three totals are shown as "-" and
        // the discount is set to 0.0. Unchecking sets type 1, shows the totals again and restores
        // the discount row from the settings. The discount summary is then redrawn from the new
        // values.
        binding.chkReturn.switch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                BasketManager.setTypeOfActiveSalesHeader(2)

                binding.tvAmount.text = "-"
                binding.tvVatAmount.text = "-"
                binding.tvGrossAmount.text = "-"

                binding.layoutDiscountPercentage.visibility = View.GONE
                BasketManager.updateDiscountPercentage(realm!!, 0.0)
            } else {
                BasketManager.setTypeOfActiveSalesHeader(1)

                binding.tvAmount.text = Utils.getMoneyWith2Digits(BasketManager.salesHeader.amount)
                binding.tvVatAmount.text = Utils.getMoneyWith2Digits(BasketManager.salesHeader.vatAmount)
                binding.tvGrossAmount.text = Utils.getMoneyWith2Digits(BasketManager.salesHeader.grossAmount)

                checkPermissionForView((Utils.appSetting?.salesInvoiceDiscountAllowed!! && Utils.getAppType() == "1"), binding.layoutDiscountPercentage.id)
            }

            setDiscountPercentageLayoutData()
        }

        // The dialog preselects selectedPriority; PrioritySelectionHandler stores the choice on
        // the header and updates the subtitle.
        binding.btnPriority.setOnClickListener {
            _dialogManager?.showSelectionRadioDialog(
                TranslationManager.lookup("DailyPriority"),
                priorityList,
                selectedPriority,
                PrioritySelectionHandler(this)
            )
        }

        binding.chkDirectShipment.switch.setOnCheckedChangeListener { _, checked ->
            BasketManager.setDirectShipmentOfActiveSalesHeader(checked)
        }

        // Turning direct sales on shows the received amount row and, if the header is not yet
        // marked, stores a marked header with amount 0.0. Turning it off hides the row and clears
        // its subtitle, disables the switch view and stores unmarked with 0.0.
        binding.btnDirectSalesAmount.switch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.btnAmountReceived.visibility = View.VISIBLE
                if (BasketManager.salesHeader.directSalesInvoice == 0) {
                    BasketManager.updateDirectSalesData(realm!!, true, 0.0)
                }
            } else {
                binding.btnAmountReceived.visibility = View.GONE
                binding.btnDirectSalesAmount.isEnabled = false
                binding.btnAmountReceived.subTitle = ""
                BasketManager.updateDirectSalesData(realm!!, false, 0.0)
            }
        }

        binding.btnAmountReceived.setOnClickListener {
            // The dialog starts with the stored amount if it is above zero, otherwise with the
            // discounted total. For example, gross 200 with a 10 percent discount starts at 200 -
            // 200*10/100 = 180 with two digits.
            val digit =
                if (BasketManager.salesHeader.directSalesAmount > 0.0)
                    WHFormatter.setDigits(BasketManager.salesHeader.directSalesAmount, 2).toString()
                else
                    WHFormatter.setDigits(BasketManager.salesHeader.grossAmount - ((BasketManager.salesHeader.grossAmount * BasketManager.salesHeader.discount) / 100), 2).toString()

            _dialogManager?.showInputDialog(
                TranslationManager.lookup("Basket"),
                TranslationManager.lookup("amountReceived"),
                TranslationManager.lookup("OK"),
                true,
                true,
                digit,
                "",
                null,
                null
            ) {
                // -999.0 marks input that could not be parsed. Both that and empty input close the
                // dialog without changing the header.
                var receivedAmount = -999.0
                try {
                    receivedAmount = it.toDouble()
                } catch (e: Exception) {
                    // Failed to convert to double value
                }

                if (it.isEmpty() || receivedAmount == -999.0) {
                    _dialogManager?.hide()
                } else {
                    // The amount may not exceed the discounted total; with gross 200 and a 10
                    // percent discount, entering 190 against 180 shows the error and stores
                    // nothing.
                    val orderTotal =
                        BasketManager.salesHeader.grossAmount - ((BasketManager.salesHeader.grossAmount * BasketManager.salesHeader.discount) / 100)

                    if (receivedAmount > orderTotal) {
                        _dialogManager?.hide()
                        _dialogManager?.showMessageDialog(
                            TranslationManager.lookup("Error"),
                            TranslationManager.lookup("totalPriceExceeded"),
                            TranslationManager.lookup("OK"),
                            true,
                            false,
                            null
                        )
                    } else {
                        _dialogManager?.hide()
                        // An amount equal to the total within Utils.doubleIsInErrorMargin is
                        // stored as -1.0 rather than the amount itself.
                        // setDirectSalesInvoiceLayoutData reads a negative amount as "the whole
                        // total" and shows the discounted total. Smaller amounts are stored as
                        // entered.
                        if (Utils.doubleIsInErrorMargin(receivedAmount, orderTotal)) {
                            BasketManager.updateDirectSalesData(realm!!, true, -1.0)
                        } else {
                            BasketManager.updateDirectSalesData(
                                realm!!,
                                true,
                                receivedAmount
                            )
                        }

                        // The subtitle shows the entered amount, so a stored -1.0 still appears as
                        // the real figure here; zero leaves it blank.
                        if (receivedAmount > 0.0) {
                            binding.btnAmountReceived.subTitle = Utils.getMoneyWith2Digits(receivedAmount)
                        } else {
                            binding.btnAmountReceived.subTitle = ""
                        }
                    }
                }
            }
        }

        binding.btnDiscountPercentage.setOnClickListener {
            val startingDiscount =
                if (BasketManager.salesHeader.discount > 0.0)
                    BasketManager.salesHeader.discount.toString()
                else ""

            _dialogManager?.showInputDialog(
                TranslationManager.lookup("Basket"),
                TranslationManager.lookup("EnterDiscountPercentage"),
                TranslationManager.lookup("OK"),
                true,
                true,
                startingDiscount,
                "",
                null,
                null
            ) {
                // The dialog closes before the input is read, so invalid input simply closes it.
                _dialogManager?.hide()

                // Unparsable input leaves 0.0, which removes any existing discount when it is
                // stored below.
                var discount = 0.0
                try {
                    discount = it.toDouble()
                } catch (e: Exception) {
                    // invalid discount amount
                }

                // Discounts above 99 are capped, so entering 150 stores 99 and the total never
                // reaches zero through the discount. Negative input is not capped.
                if (discount > 99.0) discount = 99.0

                binding.btnDiscountPercentage.tvSubtitle.text =
                    Utils.getNumberWithPercentageSign(Utils.getStringFromDoubleWith2Digits(discount))

                // Storing the discount and then redrawing recomputes the summary, and can reset a
                // direct sales amount that now exceeds the new total.
                BasketManager.updateDiscountPercentage(realm!!, discount)
                setDiscountPercentageLayoutData()
            }
        }

        binding.btnSignature.setOnClickListener {
            AnalyticsLogger.logEvent("signatureButtonPressed", pageName)
            val signatureIntent = Intent(this, SignatureActivity::class.java)
            drawSignatureAr.launch(signatureIntent)
        }

        binding.btnParkOrder.setOnClickListener {
            // Parking is refused when the net amount is zero or below. Otherwise a confirmation is
            // shown only when checkNetwork passes, and ParkOrderHandler does the upload.
            if (BasketManager.salesHeader.amount <= 0.0) {
                _dialogManager?.showMessageDialog(
                    TranslationManager.lookup("Error"),
                    TranslationManager.lookup("OrderCannotHaveNegativeAmount"),
                    TranslationManager.lookup("OK"),
                    true,
                    false,
                    DefaultMessageHandler(this)
                )
            } else {
                if (checkNetwork()) {
                    _dialogManager?.showMessageDialog(
                        TranslationManager.lookup("Basket"),
                        TranslationManager.lookup("AreYouSureToParkOrder"),
                        TranslationManager.lookup("Yes"),
                        true,
                        true,
                        ParkOrderHandler(this)
                    )
                }
            }
        }

        binding.btnSendOrder.setOnClickListener {
            sendOrder()
        }

        // Checking showroom clears the chosen date and starts the barcode scanner. The method
        // changes only if showRoomOrder gets the expected code back; otherwise the radio group
        // returns to the previous method.
        binding.rbShowroom.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedRequestedShipmentDate = null
                val barcodeIntent = Intent(this, BarcodeScannerActivity::class.java)
                barcodeIntent.putExtra("keepLatestFlashStatus", true)
                barcodeIntent.putExtra("Page_Title", TranslationManager.lookup("Barcode"))
                barcodeIntent.putExtra("Page_Message", TranslationManager.lookup("PleaseScanTheShowroomBarcode"))
                showRoomOrder.launch(barcodeIntent)
            }
        }

        // Checking transport shows its section, applies the method, and puts the selected
        // address's second line back into the address field, since other methods blank it.
        binding.rbTransport.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedRequestedShipmentDate = null
                binding.layoutTransport.visibility = View.VISIBLE
                setSelectedShipmentMethod("Transport")

                selectedAddress?.selectionName?.let {
                    try {
                        val str = it.split("\n")
                        binding.selShipmentAddress.setTextValue(str[1])
                    } catch (e: Exception) {
                        binding.selShipmentAddress.setTextValue(it)
                    }
                }
            } else {
                binding.layoutTransport.visibility = View.GONE
            }
        }

        // The arrow appears only when the customer has ship-to addresses, the same size test that
        // showAddressSelectionDialog uses to decide whether to open a list.
        if (selectionShipToAddressList.size > 2) {
            binding.selShipmentAddress.endIcon.visibility = View.VISIBLE
        } else {
            binding.selShipmentAddress.endIcon.visibility = View.GONE
        }
        binding.selShipmentAddress.setOnClickListener {
            showAddressSelectionDialog(binding.selShipmentAddress)
        }

        binding.selShippingDate.setOnClickListener {
            // With online validation the picker opens only from inside validateOrder's callback,
            // with the server's note and its minimum date. Without it, the picker opens at once
            // with no note.
            if (onlineOrderValidationRequired) {
                validateOrder { validationNote ->
                    showDateSelectionDialog({ _: Date?, actualDate: String? ->
                        actualDate?.let { it ->
                            binding.selShippingDate.setTextValue(it)
                        }
                    }, {}, validationNote, TranslationManager.lookup("ShippingDate"))
                }
            } else {
                showDateSelectionDialog({ _: Date?, actualDate: String? ->
                    actualDate?.let { it ->
                        binding.selShippingDate.setTextValue(it)
                    }
                }, {}, "", TranslationManager.lookup("ShippingDate"))
            }
        }

        // Self pickup shows its section and applies the method, which blanks the shipping date and
        // address and sets document type 1.
        binding.rbSelfPickup.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedRequestedShipmentDate = null
                binding.layoutSelfPickup.visibility = View.VISIBLE
                setSelectedShipmentMethod("SelfPickup")
            } else {
                binding.layoutSelfPickup.visibility = View.GONE
            }
        }

        // Same flow as the shipping date, but the result goes to the pick up date field.
        binding.selPickUpDate.setOnClickListener {
            if (onlineOrderValidationRequired) {
                validateOrder { validationNote ->
                    showDateSelectionDialog({ _: Date?, actualDate: String? ->
                        actualDate?.let { it ->
                            binding.selPickUpDate.setTextValue(it)
                        }
                    }, {}, validationNote, TranslationManager.lookup("PickUpDate"))
                }
            } else {
                showDateSelectionDialog({ _: Date?, actualDate: String? ->
                    actualDate?.let { it ->
                        binding.selPickUpDate.setTextValue(it)
                    }
                }, {}, "", TranslationManager.lookup("PickUpDate"))
            }
        }
    }

    /**
     * Maps selectedShipmentMethod to a radio. From prepareData no listener reacts yet. From
     * completeShowRoomProcess the listeners fire: after a failed scan, rechecking for example
     * rbTransport runs its listener, which applies "Transport" again and clears the chosen date.
     * Values other than the four listed change nothing.
     */
    private fun updateDocumentTypeRadioGroup() {
        when (selectedShipmentMethod) {
            "SelfPickup" -> binding.rbSelfPickup.setChecked(true)
            "Showroom" -> binding.rbShowroom.setChecked(true)
            "Transport" -> binding.rbTransport.setChecked(true)
            "" -> binding.rgShipmentMethod.clearCheck()
        }
    }

    /**
     * Both header fields are set inside one Realm write transaction, which Realm requires for
     * changing a managed object.
     */
    private fun setDocumentType(documentType: Int, showroomOrder: Boolean) {
        realm?.beginTransaction()
        BasketManager.salesHeader.apply {
            this.showroomOrder = showroomOrder
            this.quoteType = documentType
        }
        realm?.commitTransaction()
    }

    /**
     * The address selection is refreshed first. Self pickup clears shipping date and address and
     * stores document type 1 without showroom. Showroom and any unknown method clear all three
     * fields and store type 0 with showroom. Transport clears only the pick up date and stores
     * type 0 without showroom. The method is remembered last.
     */
    private fun setSelectedShipmentMethod(shipementMethod: String) {
        updateSelectedAddress()
        when (shipementMethod) {
            "SelfPickup" -> {
                binding.selShippingDate.setTextValue("")
                binding.selShipmentAddress.setTextValue("")
                setDocumentType(1, false)
            }
            "Showroom" -> {
                binding.selShippingDate.setTextValue("")
                binding.selShipmentAddress.setTextValue("")
                binding.selPickUpDate.setTextValue("")
                setDocumentType(0, true)
            }
            "Transport" -> {
                binding.selPickUpDate.setTextValue("")
                setDocumentType(0, false)
            }
            else -> {
                binding.selShippingDate.setTextValue("")
                binding.selShipmentAddress.setTextValue("")
                binding.selPickUpDate.setTextValue("")
                setDocumentType(0, true)
            }
        }
        selectedShipmentMethod = shipementMethod
    }

    private fun updateSelectedAddress() {
        // Picks the Address whose code equals the header's ship-to code, treating a null code as
        // "". Entries that are not an Address never match. With no match, index 1, the customer's
        // own address, is used.
        selectedAddress = selectionShipToAddressList.firstOrNull {
            (it as? Address)?.getCode().contentEquals(BasketManager.salesHeader.shipToAddressCode ?: "")
        } as? Address ?: selectionShipToAddressList[1]

        // Customers (non sales persons) always use their first ship-to address
        if (!Utils.isSalesPerson()) {
            // Utils.customer!! throws if no customer is set; with no ship-to addresses the
            // selection from above is kept.
            if (Utils.customer?.shipToAdresses!!.isNotEmpty()) {
                selectedAddress = Utils.customer?.shipToAdresses?.first()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDirectSalesInvoiceLayoutData() {
        val rangeMax =
            BasketManager.salesHeader.grossAmount - ((BasketManager.salesHeader.grossAmount * BasketManager.salesHeader.discount) / 100)

        // An unmarked header always hides the amount row and turns the switch off.
        if (BasketManager.salesHeader.directSalesInvoice == 1) {
            if (BasketManager.salesHeader.directSalesAmount > rangeMax) {
                binding.btnAmountReceived.visibility = View.GONE
                binding.btnDirectSalesAmount.switch.isChecked = false
            } else {
                binding.btnDirectSalesAmount.switch.isChecked = true

                if (BasketManager.salesHeader.directSalesAmount > 0.0) {
                    binding.btnAmountReceived.visibility = View.VISIBLE
                    binding.btnAmountReceived.subTitle =
                        Utils.getMoneyWith2Digits(BasketManager.salesHeader.directSalesAmount)
                } else if (BasketManager.salesHeader.directSalesAmount == 0.0) {
                    binding.btnAmountReceived.subTitle = ""
                    binding.btnAmountReceived.visibility = View.VISIBLE
                } else {
                    binding.btnAmountReceived.visibility = View.VISIBLE
                    binding.btnAmountReceived.subTitle = Utils.getMoneyWith2Digits(rangeMax)
                }
            }
        } else {
            binding.btnAmountReceived.visibility = View.GONE
            binding.btnDirectSalesAmount.switch.isChecked = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDiscountPercentageLayoutData() {
        // Returns are skipped, so a type 2 header shows no discount even if one is stored.
        if (BasketManager.salesHeader.discount > 0.0 && BasketManager.salesHeader.type != 2
        ) {
            val rangeMax =
                BasketManager.salesHeader.grossAmount - ((BasketManager.salesHeader.grossAmount * BasketManager.salesHeader.discount) / 100)
            // rangeTwo is the discount in money. With gross 200 and 10 percent, rangeMax is 180
            // and rangeTwo is 20, shown as 20.00 with the percentage.
            val rangeTwo = BasketManager.salesHeader.grossAmount - rangeMax

            binding.btnDiscountPercentage.tvSubtitle.text =
                Utils.getNumberWithPercentageSign(Utils.getStringFromDoubleWith2Digits(BasketManager.salesHeader.discount))

            binding.tvDiscountAmount.text =
                Utils.getMoneyWith2Digits(rangeTwo) + " (" + Utils.getNumberWithPercentageSign(Utils.getStringFromDoubleWith2Digits(BasketManager.salesHeader.discount)) + ")"
            binding.layoutDiscountSummary.visibility = View.VISIBLE
            binding.tvDiscountedTotal.text = Utils.getMoneyWith2Digits(rangeMax)

            // A discount can push the total below an amount already received. For example, 190
            // received and then a 10 percent discount on 200 gives a total of 180, so the amount
            // is reset to 0.0 and the row redrawn.
            if (BasketManager.salesHeader.directSalesInvoice == 1 && BasketManager.salesHeader.directSalesAmount > rangeMax
            ) {
                BasketManager.updateDirectSalesData(realm!!, true, 0.0)
                setDirectSalesInvoiceLayoutData()
            }

        } else {
            binding.btnDiscountPercentage.tvSubtitle.text = ""
            binding.layoutDiscountSummary.visibility = View.GONE
        }
    }

    /**
     * The view is looked up in the inflated layout by id. A null id, or an id that is not in that
     * tree, leaves everything unchanged. The flag only switches between VISIBLE and GONE.
     */
    private fun checkPermissionForView(hasPermission: Boolean, viewId: Int?) {
        viewId?.let {
            binding.root.findViewById<View>(viewId)?.apply {
                if (hasPermission) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Notifications are not shown here. The message and a flag are saved to the globals through
     * Utils.saveToGlobals for other code to read.
     */
    override fun showNotification(notificationMessage: String?) {
        Utils.saveToGlobals("openAfterNotification", 2)
        Utils.saveToGlobals("notificationMessage", "" + notificationMessage)
    }

    private fun setSignatureTag() {
        // The subtitle becomes the translated "Change" once a signature exists for the header id.
        // It is never reset, and the !! throws if the header has no id.
        if (Utils.getSignature(BasketManager.salesHeader.id!!) != null) {
            binding.btnSignature.subTitle = TranslationManager.lookup("Change")
        }
    }

    /**
     * A missing result intent or a missing "barcode" extra is passed on as an empty code, which
     * fails the comparison in completeShowRoomProcess.
     */
    private val showRoomOrder = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null && result.data!!.hasExtra("barcode")) {
            completeShowRoomProcess(result.data!!.getStringExtra("barcode"))
        } else {
            completeShowRoomProcess("")
        }
    }

    private fun completeShowRoomProcess(scannedCode: String?) {
        // The scanned code is compared after converting it to upper case in the default locale, so
        // letter case in the scan does not matter. Only a match changes the method and document
        // type.
        if (scannedCode?.uppercase(Locale.getDefault()) == "IAMATSHOWROOM") {
            setDocumentType(0, true)
            setSelectedShipmentMethod("Showroom")
        }
        // Always runs, so after a failed scan the radio group shows the method that was in effect
        // before showroom was tapped.
        updateDocumentTypeRadioGroup()
    }

    private val customerSelectionAr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }

    /**
     * The message is shown as a toast and returned to the caller in the "message" extra with
     * RESULT_OK. For a sales person the customer selection screen is then started with
     * customerSelectionAr, whose result is ignored.
     */
    private fun refreshScreenAfterOrderSentWithMessage(message: String) {
        val intent = Intent().apply {
            putExtra("message", message)
        }

        _toastManager?.showToast(message)

        setResult(Activity.RESULT_OK, intent)
        finish()

        if (Utils.isSalesPerson()) {
            CustomerSelectionActivity.start(this, customerSelectionAr, null, true)
        }
    }

    /**
     * Calendar.getInstance() starts from the current moment, so the returned date carries today's
     * time of day. DatePicker.month and Calendar both count months from 0, so the month passes
     * through unchanged.
     */
    private fun getDateFromDatePicker(datePicker: DatePicker): Date {
        val day = datePicker.dayOfMonth
        val month = datePicker.month
        val year = datePicker.year

        val calendar: Calendar = Calendar.getInstance()
        calendar.set(year, month, day)

        return calendar.time
    }

    /**
     * c receives the chosen Date and its "dd/MM/yyyy" text on OK, and d runs on cancel. When
     * requested dates are not allowed, c gets two nulls at once; the callers only write non-null
     * text, so the field stays unchanged.
     */
    private fun showDateSelectionDialog(
        c: (Date?, String?) -> Unit,
        d: () -> Unit,
        note: String,
        dialogTitle: String
    ) {
        if (!requestedShipmentDateAllowed) {
            c.invoke(null, null)
            return
        }

        val datePickerLayout = LinearLayout(this).apply {
            val layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            orientation = LinearLayout.VERTICAL
            setPaddingRelative(
                ViewUtils.dpToPx(16f, context),
                ViewUtils.dpToPx(16f, context),
                ViewUtils.dpToPx(16f, context),
                ViewUtils.dpToPx(16f, context)
            )
        }

        // The server note from validateOrder is placed above the picker only when it is not empty.
        if (note.isNotEmpty()) {
            val message = AppCompatTextView(this).apply {
                layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                setTextColor(ContextCompat.getColor(this@BasketOperationsActivity, R.color.TextAccent))
                setPaddingRelative(
                    ViewUtils.dpToPx(0f, context),
                    ViewUtils.dpToPx(0f, context),
                    ViewUtils.dpToPx(0f, context),
                    ViewUtils.dpToPx(12f, context)
                )
                gravity = Gravity.CENTER
                text = note
            }

            datePickerLayout.addView(message)
        }

        val datePicker = DatePicker(this).apply {
            // Dates before now cannot be picked. A server minimum from validateOrder replaces that
            // bound, even when it lies in the past.
            minDate = Date().time
            requiredMinDateTime?.let {
                minDate = it
            }
            setPaddingRelative(
                ViewUtils.dpToPx(16f, context),
                ViewUtils.dpToPx(0f, context),
                ViewUtils.dpToPx(16f, context),
                ViewUtils.dpToPx(0f, context)
            )
        }

        datePickerLayout.addView(datePicker)

        _dialogManager?.showCancelableViewDialog(
            dialogTitle,
            TranslationManager.lookup("OK"),
            datePickerLayout,
            true,
            isOkButtonVisible = true,
            isTouchOutsideCancelable = true,
            isCancelable = true,
            handlers = object : DialogManager.DialogHandlers {
                override fun onConfirm() {
                    super.onConfirm()
                    // The confirmed date is kept for sending before the caller's callback receives
                    // it.
                    val localDate = getDateFromDatePicker(datePicker)
                    selectedRequestedShipmentDate = localDate
                    c.invoke(localDate, WHFormatter.dateToString(localDate, "dd/MM/yyyy"))
                }

                override fun onCancel() {
                    super.onCancel()
                    d.invoke()
                }
            }
        )
    }

    private fun showAddressSelectionDialog(b: EdfFloatingLabelSelection?) {
        // Only sales persons can change the address. With ship-to addresses a searchable list
        // opens, preselecting the current address. The chosen item's code goes to the header, and
        // the field shows the second line of its name, or the whole name if it has only one line.
        if (Utils.isSalesPerson()) {
            if (selectionShipToAddressList.size > 2) {
                _dialogManager?.showSelectionRadioDialog(
                    TranslationManager.lookup("ShipmentAdress"),
                    selectionShipToAddressList,
                    selectedAddress,
                    object : DialogManager.SelectionHandlers {
                        override fun searchTextUpdated(searchText: String?) {
                            super.searchTextUpdated(searchText)
                        }

                        override fun negativeButtonHandler(view: View) {
                            super.negativeButtonHandler(view)
                        }

                        override fun positiveButtonHandler(selectedItem: SelectionItem?, view: View) {
                            super.positiveButtonHandler(selectedItem, view)
                            if (selectedItem != null) {
                                selectedAddress = selectedItem
                                BasketManager.setShipmentAddressCode(selectedItem.selectionCode)

                                selectedItem.selectionName.split("\n").apply {
                                    try {
                                        b?.setTextValue(get(1))
                                    } catch (e: Exception) {
                                        b?.setTextValue(selectedItem.selectionName)
                                    }
                                }
                            }
                        }
                    },
                    showSearchTextField = true
                )
            } else {
                // Without ship-to addresses the field shows the full two-line name of the
                // customer's own address, and no code is written.
                b?.setTextValue(selectionShipToAddressList[1].selectionName)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun validateOrder(validate: (String) -> Unit) {
        _dialogManager?.showProgress()

        var rules: List<OrderChallenge>? = null
        val orderHeader = JSONObject(BasketManager.salesHeader.getJson(false).toString())

        Utils.apiRequest.preValidateOrder(orderHeader) { challenges, successMessage, errorMessage ->
            errorMessage?.let {
                // A server error goes to the session error listener, and the response is still
                // examined afterwards.
                conSessionErrorListener.onErrorResponse(it)
            }

            if (successMessage != null) {
                _dialogManager?.let {
                    it.hide()
                    return@preValidateOrder
                }
            }

            _dialogManager?.hide()

            if (challenges != null && challenges.isNotEmpty()) {
                rules = challenges

                for (rule in challenges) {
                    if (rule.name == "RequestedShipmentDate") {
                        val challengeMessage = rule.note ?: ""
                        // The threshold is parsed as day-month-year with dashes, for example
                        // "05-03-2025" gives that day at midnight. threshold!! throws if a
                        // challenge has none.
                        val sdf = SimpleDateFormat("dd-MM-yyyy")
                        val minDate = sdf.parse(rule.threshold!!)
                        requiredMinDateTime = minDate?.time
                        validate.invoke(challengeMessage)
                    }
                }
            } else {
                requiredMinDateTime = null
            }
        }
    }

    private fun sendOrder() {
        // The same zero-or-below amount check as parking runs first; its dialog only closes
        // itself.
        if (BasketManager.salesHeader.amount <= 0.0) {
            _dialogManager?.showMessageDialog(
                TranslationManager.lookup("Error"),
                TranslationManager.lookup("OrderCannotHaveNegativeAmount"),
                TranslationManager.lookup("OK"),
                true,
                false,
                object : DialogManager.DialogHandlers {
                    override fun onCancel() { super.onCancel() }
                    override fun onConfirm() {
                        super.onConfirm()
                        _dialogManager?.hide()
                    }
                }
            )
        } else {
            // The minimum applies only when the setting is on and the customer's minimum is above
            // zero. An amount of 90 against a minimum of 100 stops here with the minimum shown.
            // The !! calls throw if the setting, customer or minimum is missing.
            if (Utils.appSetting?.getMinimumOrderAmountEnabled()!! && Utils.customer?.minimumOrderAmount!! > 0.0) {
                if (BasketManager.salesHeader.amount < Utils.customer?.minimumOrderAmount!!) {
                    _dialogManager?.showMessageDialog(TranslationManager.lookup("Error"),
                        TranslationManager.lookup("OrderCannotHasLessThanMinimumAmount") + " " + Utils.getMoney(Utils.customer?.minimumOrderAmount!!),
                        TranslationManager.lookup("OK"), true, false,
                        object : DialogManager.DialogHandlers {
                            override fun onCancel() { super.onCancel() }
                            override fun onConfirm() {
                                super.onConfirm()
                                _dialogManager?.hide()
                            }
                        }
                    )
                    return
                }
            }

            // Without a network, checkNetwork fails and nothing further happens here.
            if (checkNetwork()) {
                _dialogManager?.showMessageDialog(TranslationManager.lookup("Basket"),
                    TranslationManager.lookup("AreYouSureToSendOrder"),
                    TranslationManager.lookup("Yes"), true, true,
                    object : DialogManager.DialogHandlers {
                        override fun onCancel() { super.onCancel() }
                        override fun onConfirm() {
                            super.onConfirm()
                            // Header validation runs only after the user confirms. A non-null
                            // message is shown as an error and nothing is sent.
                            val validationMessage = BasketManager.validateSalesHeader()

                            if (validationMessage != null) {
                                _dialogManager?.showMessageDialog(
                                    TranslationManager.lookup("Error"),
                                    validationMessage,
                                    TranslationManager.lookup("OK"),
                                    true,
                                    false,
                                    MessageDismissHandler(this@BasketOperationsActivity),
                                )
                            } else {
                                checkMultiUserAndSendOrder()
                            }
                        }
                    })
            }
        }
    }

    private fun checkMultiUserAndSendOrder() {
        // Stored UserWithoutAccount rows are offered as accounts. The list appears only when the
        // logged-in user is a multi-user account and at least one row exists; otherwise sending
        // continues directly. Utils.getUser()!! throws when no user is set.
        val realmUsers = realm?.where(UserWithoutAccount::class.java)?.findAll()

        if (Utils.getUser()?.isMultiUserAccount!! && realmUsers != null && realmUsers.size > 0) {
            val userAccounts = ArrayList<SelectionItem>()
            userAccounts.addAll(realmUsers)

            _dialogManager?.showSelectionRadioDialog(
                TranslationManager.lookup("PleaseSelectYourUserAccount"),
                userAccounts,
                null,
                object : DialogManager.SelectionHandlers {
                    override fun searchTextUpdated(searchText: String?) {
                        super.searchTextUpdated(searchText)
                    }

                    override fun negativeButtonHandler(view: View) {
                        super.negativeButtonHandler(view)
                    }

                    override fun positiveButtonHandler(selectedItem: SelectionItem?, view: View) {
                        super.positiveButtonHandler(selectedItem, view)
                        // Confirming with nothing selected shows a prompt and does not send;
                        // choosing an entry stores its code as the multi-user id before sending.
                        if (selectedItem == null) {
                            _dialogManager?.showToast(
                                TranslationManager.lookup("PleaseSelectYourUserAccount"),
                                TranslationManager.lookup("Close"),
                                isCancelable = true,
                                isTouchOutsideCancelable = true
                            )
                        } else {
                            BasketManager.setMultiUserId(selectedItem.selectionCode)
                            showWarningAndSendOrder()
                        }
                    }
                },
                isCancelButtonVisible = true,
                isOkButtonVisible = true
            )
        } else {
            showWarningAndSendOrder()
        }
    }

    private fun showWarningAndSendOrder() {
        // The chosen date is copied to the header only if one was confirmed, then the header is
        // uploaded. On success the screen closes with the returned id, or "Success" if none came
        // back. On failure the rule message is shown and the screen stays open.
        _dialogManager?.showProgress()

        selectedRequestedShipmentDate?.let { BasketManager.setRequestedShipmentDateOfActiveSalesHeader(it) }

        BasketManager.sendSalesHeaderToServer(
            BasketManager.salesHeader, this, null,
            object : BasketListener {
                override fun onBasketMessage(salesHeaderId: String?) {
                    _dialogManager?.hide()
                    val successMsg = TranslationManager.lookup("Success")
                    refreshScreenAfterOrderSentWithMessage(salesHeaderId ?: successMsg)
                }

                override fun onBasketEvent(failure: BasketManager.RuleResult) {
                    _dialogManager?.hide()
                    _dialogManager?.showMessageDialog(
                        TranslationManager.lookup("Basket"), failure.message,
                        TranslationManager.lookup("OK"),
                        true, true, null
                    )
                }
            },
            conSessionErrorListener
        )
    }

    /**
     * First fixed entry of the address list: a heading. Its code leaves the header's ship-to code
     * unchanged when picked (see BasketManager.setShipmentAddressCode).
     */
    class ShipToDefaultOption : SelectionItem {
        override fun getSelectionCode(): String = "NONECODE"

        override fun getSelectionName(): String = TranslationManager.translate("Address")
    }

    /**
     * Second fixed entry: the customer's own address, stored as an empty ship-to code. The name
     * is "heading\naddress"; the field shows the second line.
     */
    class ShipToSecondOption : SelectionItem {
        override fun getSelectionCode(): String = ""

        override fun getSelectionName(): String {
            val customer = Utils.customer
            // Produces "name\naddress postcode city", for example "Shop\nMain St 1 1000 Town". A
            // missing name becomes the translated "Address" and the other missing parts become
            // blanks.
            return String.format("%s\n%s %s %s", customer?.name ?: TranslationManager.translate("Address"),
                customer?.address ?: "", customer?.postCode ?: "", customer?.city ?: "")
        }
    }

    /**
     * Heading above the customer's ship-to addresses; picking it changes nothing.
     */
    class ShipToCustomerOption : SelectionItem {
        override fun getSelectionCode(): String = "NONECODE"

        override fun getSelectionName(): String = TranslationManager.translate("ShipmentAdresses")
    }

    /**
     * Stores the comment on the active header as it is typed.
     */
    class TextChangedListener : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            BasketManager.setCommentOfActiveSalesHeader(s?.toString() ?: "")
        }
    }

    /**
     * The picked daily priority is stored on the header and shown under the priority row.
     */
    class PrioritySelectionHandler(private val activity: BasketOperationsActivity) : DialogManager.SelectionHandlers {
        override fun positiveButtonHandler(selectedItem: SelectionItem?, view: View) {
            val item = selectedItem ?: return
            // Entries from priorityList are ListData already; any other item is rebuilt from its
            // name and code so the dialog can preselect it next time.
            activity.selectedPriority = item as? ListData ?: ListData(item.selectionName, item.selectionCode)
            // toInt throws for a code that is not a whole number; the codes built in prepareData
            // are always "1" to "100".
            BasketManager.setDailyPriorityOfActiveSalesHeader(item.selectionCode.toInt())
            activity.binding.btnPriority.setSubTitle(item.selectionCode)
        }
    }

    /**
     * Closes the message dialog.
     */
    class DefaultMessageHandler(private val activity: BasketOperationsActivity) : DialogManager.DialogHandlers {
        override fun onConfirm() {
            activity._dialogManager?.hide()
        }
    }

    /**
     * Closes the message dialog.
     */
    class MessageDismissHandler(private val activity: BasketOperationsActivity) : DialogManager.DialogHandlers {
        override fun onConfirm() {
            activity._dialogManager?.hide()
        }
    }

    /**
     * On confirmation the active header is parked on the server; on success the screen closes
     * with the server's message, otherwise the error is shown.
     */
    class ParkOrderHandler(private val activity: BasketOperationsActivity) : DialogManager.DialogHandlers {
        override fun onConfirm() {
            activity._dialogManager?.showProgress()
            // Confirmation shows progress and uploads the header as parked. Success closes the
            // screen like a sent order, with "Success" if no message came back. Failure hides the
            // progress and shows the rule message.
            BasketManager.sendParkedHeaderToServer(BasketManager.salesHeader, object : BasketListener {
                override fun onBasketMessage(message: String?) {
                    activity._dialogManager?.hide()
                    activity.refreshScreenAfterOrderSentWithMessage(message ?: TranslationManager.lookup("Success"))
                }

                override fun onBasketEvent(failure: BasketManager.RuleResult) {
                    activity._dialogManager?.hide()
                    activity._dialogManager?.showMessageDialog(
                        TranslationManager.lookup("Error"), failure.message,
                        TranslationManager.lookup("OK"), true, false, null
                    )
                }
            })
        }
    }
}
