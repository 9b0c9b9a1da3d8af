/*
 * Lists a customer's open posted headers, collects the amount the user allocates to each through
 * AllocationAdapter, and sends them as one payment. The selectedPayments map is handed to the
 * adapter and is read again for the totals, the validation and the payment lines. Setting headers
 * updates the list, the totals and the adapter together. A send goes from the send button through
 * a confirm dialog and an optional print-type choice to the server call. A successful send shows a
 * print screen, clears the selection, reloads the invoices, and may set a global flag that makes
 * the next onResume go back.
 */
package com.aldatix.payment.fragment

import app.allocation.AllocationAdapter
import analytics.AnalyticsLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.PaymentsManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.BaseResponse
import com.aldatix.models.PaymentHeader
import com.aldatix.models.PaymentLine
import com.aldatix.models.PostedHeader
import com.aldatix.shared.utils.Utils

import com.google.gson.JsonArray

import java.math.BigDecimal
import java.util.Calendar

/**
 * A null customerId means Utils.customer is used for both loading and sending; the value survives
 * recreation through onSaveInstanceState and onCreate.
 */
class CreatePaymentFragment(private var customerId: String? = null) : BaseFragment() {

    private val paymentsManager = PaymentsManager()
    private lateinit var totalInvoicesCountView: AppCompatTextView
    private lateinit var totalAmountView: AppCompatTextView
    private lateinit var paymentsRecyclerView: RecyclerView
    lateinit var adapter: AllocationAdapter
    private lateinit var sendButton: Button
    lateinit var layoutInfo: EdfComponentContentNoResult
    private lateinit var infoLayout: RelativeLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The setter touches paymentsRecyclerView and, through reloadRecyclerViewData, the adapter and
     * the total views. Assigning it before onViewCreated has run would throw on those lateinit
     * fields.
     */
    var headers: List<PostedHeader> = arrayListOf()
        set(value) {
            field = value

            if (value.isEmpty()) {
                paymentsRecyclerView.visibility = View.GONE
            } else {
                paymentsRecyclerView.visibility = View.VISIBLE
            }
            reloadRecyclerViewData(value)
        }

    /**
     * Keyed by postedHeaderId, as getPostedHeaderWithId's lookup shows. Entries with a zero amount
     * are left out of the count, the total and the payment lines, but validatePayment still adds
     * them.
     */
    private val selectedPayments = hashMapOf<String, BigDecimal>()

    override val fragmentTag: String get() {
        return Tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment that the system recreates gets its customer back from the saved state.
        savedInstanceState?.let { customerId = it.getString("customerId") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putString("customerId", customerId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_create_payment, container, false)

        totalInvoicesCountView = view.findViewById(R.id.total_invoices_count)
        totalAmountView = view.findViewById(R.id.total_amount)
        sendButton = view.findViewById(R.id.send_button)
        layoutInfo = view.findViewById(R.id.swipeRefreshLayoutNoResult)
        infoLayout = view.findViewById(R.id.containerLayout)
        // This text is what the empty-state view shows when a load returns no headers.
        layoutInfo.tvText.text = TranslationManager.lookup("YouDoNotHaveAnyInvoice")
        TranslationManager.applyToButton(sendButton)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh)
        paymentsRecyclerView = view.findViewById(R.id.recyclerView)
        // Phones get a single-column list; tablets get a grid with Utils.getColumnCountGridView()
        // columns.
        gridLayoutManager = GridLayoutManager(activity, Utils.getColumnCountGridView())
        if (!Utils.isTablet()) {
            paymentsRecyclerView.layoutManager = LinearLayoutManager(context)
        } else {
            paymentsRecyclerView.layoutManager = gridLayoutManager
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Refreshes with the fragment's own customerId, which may be null and then falls back
            // to Utils.customer.
            getOpenInvoices(this.customerId)
        }

        sendButton.setOnClickListener {
            // An empty selection does nothing: no event is logged, nothing is validated and no
            // dialog is shown.
            if (selectedPayments.keys.isEmpty()) return@setOnClickListener
            AnalyticsLogger.logEvent("sendButtonPressed", pageName)

            validatePayment()?.let { errorMessage ->
                dialogManager2.showToast(errorMessage, TranslationManager.lookup("OK"),
                    isCancelable = true, isTouchOutsideCancelable = true)
                return@setOnClickListener
            }

            // Nothing is sent until the user confirms; ConfirmListener then calls
            // sendPaymentToServer().
            dialogManager2.showMessageDialog(
                TranslationManager.lookup("Payments"),
                TranslationManager.lookup("AreYouSureToSendPayment"),
                TranslationManager.lookup("Yes"),
                isCancelButtonVisible = true,
                isOkButtonVisible = true,
                handlers = ConfirmListener(this),
                isTouchOutsideCancelable = false
            )
        }

        // Must follow the assignment of paymentsRecyclerView above, because the adapter is
        // attached to it.
        prepareRecyclerView()

        prepareListByTablet {
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set after a successful send made with an explicit customerId; it is cleared
        // before the back click so the click happens only once.
        if (EdafApplication.getGlobals().getBoolean("PaymentCreatedFromRoute", false)) {
            Utils.saveToGlobals("PaymentCreatedFromRoute", false)
            appBar?.backLayout?.performClick()
        }

        // The headers are reused only when they belong to the current Utils.customer. For example,
        // if headers were loaded for customer "A" and the current customer is now "B", the
        // invoices are fetched again.
        if (headers.isNotEmpty() && headers[0].customerId.contentEquals(
                Utils.customer?.id.orEmpty()
            )
        ) {
            reloadRecyclerViewData()
        } else {
            getOpenInvoices(this.customerId)
        }
    }

    private fun getOpenInvoices(customerId: String?) {
        // When checkNetwork() returns false, the list, the spinner and the visibility state stay
        // as they were.
        if (!checkNetwork()) {
            return
        }

        layoutInfo.visibility = View.GONE
        infoLayout.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = true
        // Going through the setter hides the list and clears the adapter while the request runs.
        this.headers = arrayListOf()

        // Needs either this fragment's customerId or a current Utils.customer; with neither, the
        // !! throws.
        paymentsManager.getOpenInvoices(
            customerId ?: Utils.customer?.id!!
        ) { response: BaseResponse, errorMessage, error ->
            error?.let { conSessionErrorListener.onErrorResponse(it) }
            if (errorMessage != null) {
                dialogManager.hide()
                swipeRefreshLayout.isRefreshing = false
                dialogManager2.showToast(errorMessage, TranslationManager.lookup("OK"), true, true)
                return@getOpenInvoices
            }

            // A null parse result becomes an empty list, which then shows the empty-state view.
            this.headers = PostedHeader.parseAsList(response.responseBody as JsonArray) ?: arrayListOf()

            if (headers.isEmpty()) {
                layoutInfo.visibility = View.VISIBLE
                infoLayout.visibility = View.GONE
            } else {
                layoutInfo.visibility = View.GONE
                infoLayout.visibility = View.VISIBLE
            }

            swipeRefreshLayout.isRefreshing = false
        }

    }

    /**
     * A linear search that returns the first match. It returns null when the id is not among the
     * currently loaded headers.
     */
    private fun getPostedHeaderWithId(id: String): PostedHeader? {
        headers.forEach {
            if (it.postedHeaderId.contentEquals(id)) {
                return it
            }
        }
        return null
    }

    /**
     * Builds one line per selected amount that is not zero and whose id is still in headers. For
     * example, {A:50, B:0, C:-10} with C not loaded gives a single line for A with 50. Negative
     * amounts for loaded headers are kept. The date is the current time.
     */
    private fun preparePaymentHeader(): PaymentHeader {
        val paymentLines = mutableListOf<PaymentLine>()

        selectedPayments.keys.forEach { lineId ->
            selectedPayments[lineId]?.let { amount ->
                if (amount.compareTo(BigDecimal(0)) == 0) return@forEach

                val postedHeader = getPostedHeaderWithId(lineId) ?: return@forEach

                paymentLines.add(PaymentLine(
                    lineType = postedHeader.type,
                    targetHeaderId = postedHeader.postedHeaderId,
                    amount = amount
                ))
            }
        }

        return PaymentHeader().apply {
            this.paymentLines = paymentLines
            date = Calendar.getInstance().time
        }
    }

    private fun prepareRecyclerView() {
        // The adapter gets the shared selection map, a callback that recomputes the totals, and a
        // callback that shows a message as a toast.
        adapter = AllocationAdapter(requireActivity().applicationContext, selectedPayments,
            {
                reloadRecyclerViewData()
            }, {
                dialogManager2.showToast(it, TranslationManager.lookup("OK"), true, true)
            })
        paymentsRecyclerView.adapter = adapter
    }

    /**
     * Totals come from every non-zero entry in selectedPayments, not only those in headers. For
     * example, {A:100, B:0, C:-20.5} gives a count of 2 and a total of 79.5, shown as "Total (2
     * Document)" in the translated words. A count of 0 shows only the translated "Total".
     */
    private fun reloadRecyclerViewData(headers: List<PostedHeader> = this.headers) {
        totalInvoicesCountView.text = " - "
        totalAmountView.text = " - "

        var totalAmount = BigDecimal(0)
        var totalCount = 0


        selectedPayments.keys.forEach { lineId ->
            selectedPayments[lineId]?.let {
                if (it.compareTo(BigDecimal(0)) == 0) return@forEach
                totalAmount += it
                totalCount++
            }
        }

        totalInvoicesCountView.text =  if (totalCount == 0)
            String.format("%s ", TranslationManager.lookup("Total"))
        else
            String.format("%s (%d %s)", TranslationManager.lookup("Total"),
                totalCount, TranslationManager.lookup("Document"))

        totalAmountView.text = Utils.getMoney(totalAmount.toDouble())

        adapter.loadData(headers)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the payments manager when the fragment is destroyed.
        paymentsManager.deInit()
    }
    /**
     * Runs only after the user confirms. It requires Utils.appSetting and its print-type list to
     * be non-null, or the !! throws.
     */
    private fun sendPaymentToServer() {
        AnalyticsLogger.logEvent("sendPaymentToServer", pageName)
        val printTypes = Utils.appSetting?.getPaymentDocumentPrintOutTypesForDialog()!!
        // The user picks a print type only when more than one is offered. Otherwise the single
        // offered type is used, or type 0 when none is. The chosen selectionCode must parse as an Int.
        if (printTypes.size > 1){
            dialogManager2.showSelectionSingleLineDialog(
                TranslationManager.lookup("Print"),
                printTypes,
                null,
                PrintSelectionListener(),
                isOkButtonVisible = false,
                isCancelButtonVisible = true){ selected ->
                selected?.let {
                    // A dismissed or null selection sends nothing.
                    sendPaymentToServer(selected.selectionCode.toInt())
                }
            }
        }
        else
            sendPaymentToServer(printTypes.firstOrNull()?.selectionCode?.toInt() ?: 0)
    }

    /**
     * Type 0 passes a null string as an empty one; type 1 passes it unchanged. Any other type
     * reaches neither branch, and completion is not invoked.
     */
    private fun showPrintScreenFor(string: String?, type: Int, completion: (String?) -> Unit){
        // 0: HTML print screen, 1: Zebra printer
        if (type == 0){
            paymentsManager.showPrinterScreenWithHtml(
                context,
                string.orEmpty(),
                completion
            )
        }else if (type == 1){
            paymentsManager.showZebraPrinterSelectionScreen(
                context,
                string,
                completion
            )
        }
    }

    /**
     * A null amount is skipped; any total of zero or more passes, because compareTo > -1 means ≥
     * 0. For example, {A:30, B:-50} sums to -20 and returns the message.
     */
    private fun validatePayment(): String? {
        var totalAmount = BigDecimal(0)

        for (postedHeaderId in selectedPayments.keys) {
            totalAmount += selectedPayments[postedHeaderId] ?: continue
        }

        return if (totalAmount.compareTo(BigDecimal(0)) > -1) {
            null
        } else {
            TranslationManager.lookup("TotalAmountCanNotBeNegative")
        }
    }

    /**
     * The progress dialog shown here is hidden either on an error or in the print screen's
     * completion.
     */
    private fun sendPaymentToServer(withType: Int) {
        AnalyticsLogger.logEvent("sendPaymentToServerWithType", pageName)

        dialogManager.showProgress("")

        paymentsManager.sendPaymentToServer(
            customerId = this.customerId ?: Utils.customer?.id!!,
            paymentHeader = preparePaymentHeader(),
            withType
        ) { response: BaseResponse, errorMessage, error ->
            error?.let { conSessionErrorListener.onErrorResponse(it) }
            // On an error the selection is kept, so the user can retry with the same amounts.
            if (errorMessage != null) {
                dialogManager.hide()
                dialogManager2.showToast(errorMessage, TranslationManager.lookup("OK"), true, true)
                return@sendPaymentToServer
            }

            showPrintScreenFor(response.responseBody?.asString, withType, { errorMessage ->
                dialogManager.hide()
                errorMessage?.let {
                    dialogManager2.showToast(it, TranslationManager.lookup("OK"), true, true)
                }
            })
            // The selection is cleared right after the print screen is started, without waiting
            // for its completion.
            selectedPayments.clear()

            getOpenInvoices(this.customerId)

            // Only a fragment opened with an explicit customer sets the flag, which makes onResume
            // navigate back.
            if (this.customerId != null) {
                Utils.saveToGlobals("PaymentCreatedFromRoute", true)
            }
        }
    }

    /**
     * Basket updates have no effect on this screen.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}

    companion object {
        const val Tag: String = "CreatePaymentFragment"

        fun create(): CreatePaymentFragment {
            // With a null customerId, the current customer from Utils.customer is used for
            // both loading and sending.
            val fragment = CreatePaymentFragment(null)

            val args = Bundle()
            // The title goes both into the arguments and into tabTitle.
            args.putString("kFragmentTitle", TranslationManager.lookup("Open"))

            fragment.tabTitle = TranslationManager.lookup("Open")
            fragment.arguments = args

            fragment.embeddedInPhoneUIHolder = true
            return fragment
        }

        /**
         * Exposes create() as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance() = create()
    }

    /**
     * Holds the fragment so that the dialog's confirm button can start the send.
     */
    class ConfirmListener(private val fragment: CreatePaymentFragment) : DialogManager.DialogHandlers {
        override fun onConfirm() {
            super.onConfirm()
            fragment.sendPaymentToServer()
        }
    }

    /**
     * Declares no overrides. The chosen print type arrives through the trailing lambda passed in
     * sendPaymentToServer(), not through this handler.
     */
    class PrintSelectionListener : DialogManager.SelectionHandlers {

    }
}
