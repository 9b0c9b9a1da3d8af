/*
 * Shows the completed payments of one customer, or of a chosen filter date, as a list with a
 * header, a pull-to-refresh spinner and an empty-state message. Every onResume calls
 * loadPaymentHistory, which clears the list and asks PaymentsManager for date-filtered or customer
 * history. The callback parses the JSON array into PaymentHeader items and passes them through
 * updatePayments and reloadData to the header texts and the adapter. Views and the adapter are
 * bound in onViewCreated, which must run before any load because loading touches both. Printing
 * picks a print type, fetches the document and opens either an HTML print screen or a printer
 * selection screen.
 */
package com.aldatix.payment.fragment

import com.aldatix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.snackbar.SelectionItem
import com.android.volley.VolleyError
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.PaymentsManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentCompletedPaymentsScreenFromPhoneUIHolderFragment
import com.aldatix.models.BaseResponse
import com.aldatix.models.ListData
import com.aldatix.models.PaymentHeader
import com.aldatix.payment.adapter.CompletedPaymentsAdapter
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import com.aldatix.shared.views.HeaderFilterLayout
import com.google.gson.JsonArray
import java.util.Date

/**
 * customerId may be null; loading then falls back to Utils.customer at call time, and newInstance
 * always passes null.
 */
class CompletedPaymentsFragment(private var customerId: String? = null) : BaseFragment() {
    //region variables
    class PrintTypeSelectionListener : DialogManager.SelectionHandlers
    private val paymentsManager = PaymentsManager()
    /**
     * When non-null, history is requested by this date and customerId is ignored; when null,
     * history is requested by customer.
     */
    private var filterDate: Date? = null

    /**
     * Replaced whole by updatePayments; it drives the subtitle count and the empty-state message.
     */
    private var payments: MutableList<PaymentHeader> = mutableListOf()
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var paymentsRecyclerView: RecyclerView
    lateinit var listHeaderLayout: HeaderFilterLayout
    lateinit var layoutInfo: EdfComponentContentNoResult

    /**
     * Created in prepareRecyclerView; reloadData calls it on every load, so it must be set first.
     */
    lateinit var adapter: CompletedPaymentsAdapter
    //endregion

    //region Android lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.payment_fragment_completed_payments, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning to the fragment always refetches and discards the
        // filtered or earlier list.
        loadPaymentHistory(customerId)

        // The callback passed here has an empty body in this class.
        prepareListByTablet( ::onListTabletChanged )
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentsManager.deInit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout = view.findViewById(R.id.refresh_layout_completed_payments)
        paymentsRecyclerView = view.findViewById(R.id.recyclerview_payments)
        listHeaderLayout = view.findViewById(R.id.layout_list_header)
        layoutInfo = view.findViewById(R.id.layout_info)
        // The text is set once here; only the history callbacks change its visibility.
        layoutInfo.tvText.text = TranslationManager.lookup("YouDoNotHaveAnyDocument")

        // Built on every device but attached only on tablets, with the column count taken from
        // Utils.
        this.gridLayoutManager = GridLayoutManager(this.activity, Utils.getColumnCountGridView())
        if (!Utils.isTablet()) {
            paymentsRecyclerView.layoutManager = LinearLayoutManager(context)
        } else {
            paymentsRecyclerView.layoutManager = this.gridLayoutManager
        }

        // Handle header visibility
        if (!Utils.isSalesPerson())
        {
            listHeaderLayout.visibility = View.GONE
        }


        // Setup Swipe refresh layout
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // The filter takes a getter so the picker can start from the current date, and a callback
        // that stores the new date and reloads.
        listHeaderLayout.setFilterClickListener(
            dialogManager2,
            { filterDate },
            { date ->
                onFilterDateChanged(date)
            }
        )

        // Must run before onResume, whose load ends in adapter.loadData.
        prepareRecyclerView()
    }
    //endregion

    //region logic
    private fun loadPaymentHistory(customerId: String?) {
        // Without a network the method returns before touching the spinner or the list, so the
        // previous list stays on screen.
        if (!this.checkNetwork()) return
        swipeRefreshLayout.isRefreshing = true
        // Clears the list and hides the RecyclerView while the request is running.
        updatePayments(mutableListOf())

        // A date filter takes precedence over any customer, including one passed to the
        // constructor.
        if(filterDate != null) {
            paymentsManager.getPaymentHistories(filterDate!!) { response, errorMessage, error ->
                handlePaymentHistory(response, errorMessage, error)
            }
            return
        }
        var customerId = customerId
        if(customerId == null) {
            // At least one of the constructor value and Utils.customer must be non-null here,
            // because the call below applies !! to it.
            customerId = Utils.customer?.id
        }
        paymentsManager.getPaymentHistoryFor(
            customerId!!
        ) { response, errorMessage, error ->
            handleCustomerHistory(response, errorMessage, error)
        }
    }
    //endregion

    //region api callbacks
    private fun handleCustomerHistory( response: BaseResponse, error: String?, g: VolleyError?) {
        // The spinner is stopped first, so it stops on the error paths as well.
        swipeRefreshLayout.isRefreshing = false

        if (g != null) {
            // A VolleyError is forwarded without returning; only an error string ends the method
            // early.
            conSessionErrorListener.onErrorResponse(g)
        }

        if (error != null) {
            dialogManager2.showToast(
                message = error,
                buttonTitle = TranslationManager.lookup("OK"),
                isCancelable = true,
                isTouchOutsideCancelable = true
            )

            return
        }

        // The body is cast without a check, so success responses must carry a JSON array.
        val response = response.responseBody as JsonArray

        val history: MutableList<PaymentHeader> = PaymentHeader.parseAsList(response)

        updatePayments(history)

        // The empty-state message is updated only after a successful parse, so after an error it
        // keeps its earlier visibility.
        if (payments.isEmpty()) {
            layoutInfo.visibility = View.VISIBLE
        } else {
            layoutInfo.visibility = View.GONE
        }
    }
    /**
     * Hides the progress dialog in every case; a toast follows only when error is non-null.
     */
    private fun dismissAndShowError( error: String?) {
        dialogManager.hide()
        error?.let { dialogManager2.showToast(
            message = error,
            buttonTitle = TranslationManager.lookup("OK"),
            isCancelable = true,
            isTouchOutsideCancelable = true
        ) }
    }
    /**
     * Same steps as handleCustomerHistory, used for the date-filtered request.
     */
    private fun handlePaymentHistory( response: BaseResponse, error: String?, g: VolleyError?) {
        swipeRefreshLayout.isRefreshing = false

        if (g != null) {
            conSessionErrorListener.onErrorResponse(g)
        }

        if (error != null) {
            dialogManager2.showToast(
                message = error,
                buttonTitle = TranslationManager.lookup("OK"),
                isCancelable = true,
                isTouchOutsideCancelable = true
            )

            return
        }

        val response = response.responseBody as JsonArray

        val history: MutableList<PaymentHeader> = PaymentHeader.parseAsList(response)

        updatePayments(history)

        if (payments.isEmpty()) {
            layoutInfo.visibility = View.VISIBLE
        } else {
            layoutInfo.visibility = View.GONE
        }

    }
    //endregion

    //region listeners
    private fun onListTabletChanged( isTabletList: Float) {
    }
    private fun onRefresh() {
        // The pull indicator is cleared here, and loadPaymentHistory turns it back on only when
        // the network check passes.
        swipeRefreshLayout.isRefreshing = false
        loadPaymentHistory(customerId)
    }
    /**
     * A null date clears the filter, so the next load goes back to customer history.
     */
    private fun onFilterDateChanged(filterDate: Date?) {
        this.filterDate = filterDate
        loadPaymentHistory(customerId)
    }
    private fun openPaymentDetails(payment: PaymentHeader) {
        presentCompletedPaymentsScreenFromPhoneUIHolderFragment( payment )
    }
    private fun onPrintRequested(payment: PaymentHeader) {
        // Print types come from app settings; the !! needs both the settings and the list to be
        // present.
        val printOuts: ArrayList<ListData> =
            Utils.appSetting?.paymentDocumentPrintOutTypes!!
        // Two or more types open a selection dialog; exactly one sends its code as an Int, so a
        // single code "1" goes straight to print type 1; an empty list falls back to type 0.
        if (printOuts?.size!! > 1) {
            dialogManager2.showSelectionSingleLineDialog(
                title = TranslationManager.lookup("Print") ,
                selectionListItems = printOuts,
                selectedItem = null,
                handlers = PrintTypeSelectionListener(),
                isCancelButtonVisible = false,
                isTouchOutsideCancelable = true,
                completion = {
                    onPrintTypeSelected(payment, it)
                }
            )
        } else if (printOuts.size == 1) {
            getPaymentDocumentFor(payment, printOuts!!.first().code!!.toInt())
        } else {
            getPaymentDocumentFor(payment, 0)
        }

    }
    private fun onPrintTypeSelected(payment: PaymentHeader, selectionItem: SelectionItem?) {
        // A null selection, such as a dismissed dialog, prints nothing.
        selectionItem?.let {
            getPaymentDocumentFor(payment, it.selectionCode.toInt())
        }

    }
    //endregion

    //region helper methods
    private fun prepareRecyclerView() {

            // Row taps open payment details, and the print action starts print-type resolution.
            adapter = CompletedPaymentsAdapter({ payment -> openPaymentDetails(payment) }, { payment -> onPrintRequested( payment) })
            paymentsRecyclerView.adapter = adapter
    }
    private fun updatePayments(payments: MutableList<PaymentHeader>) {
        this.payments = payments

        // An empty list hides the RecyclerView; the history callbacks decide separately whether to
        // show the empty-state message.
        if (payments?.isEmpty()!!) {
            paymentsRecyclerView.visibility = View.GONE
        } else {
            paymentsRecyclerView.visibility = View.VISIBLE
        }

        reloadData()
    }
    private fun reloadData() {
        // With a date, the title reads the translated "Filter" followed by that date as
        // dd/MM/yyyy; without one, it names the active customer.
        if (filterDate != null) {
            listHeaderLayout.titleText = (
                "${TranslationManager.lookup("Filter")}: ${
                    WHFormatter.dateToString(
                        filterDate!!,
                        "dd/MM/yyyy"
                    )
                }"
            )
        } else {
            listHeaderLayout.titleText = "${TranslationManager.lookup("Filter")}: ${TranslationManager.lookup("ActiveCustomer")}"
        }

        // Three payments give "3" plus the translated "Payments"; an empty list blanks the
        // subtitle.
        if (payments?.isNotEmpty()!!) {
            listHeaderLayout.subTitleText = "${payments.size} ${TranslationManager.lookup("Payments")}"
        } else {
            listHeaderLayout.subTitleText = ""
        }

        adapter.loadData(payments)
    }

    private fun getPaymentDocumentFor(payment: PaymentHeader, printType: Int) {
        // This progress dialog is hidden on the error path, through dismissAndShowError on the
        // HTML path, or directly in case 1.
        dialogManager.showProgress("")
        paymentsManager.getPaymentDocumentFromServerFor(payment.customerId,
            payment.id, printType) { response, error, g ->
            onPaymentDocumentReceived( printType, response, error, g)
        }
    }
    //endregion

    //region api callbacks
    private fun onPaymentDocumentReceived(printType: Int, response: BaseResponse, error: String?, g: VolleyError?) {
        // Session errors are forwarded, and the method still goes on to check the error string.
        if (g != null) conSessionErrorListener.onErrorResponse(g)

        if (error != null) {
            dialogManager.hide()
            dialogManager2.showToast(
                message = error,
                buttonTitle = TranslationManager.lookup("OK"),
                isCancelable = true,
                isTouchOutsideCancelable = true
            )
            return
        }

        // 0: HTML print screen, 1: Zebra printer selection
        when (printType) {
            // Type 0 sends the body as an HTML string, or an empty string when it is missing; the
            // progress dialog closes only when the passed callback runs.
            0 -> {
                paymentsManager.showPrinterScreenWithHtml(
                    this.context,
                    response.responseBody?.asString?:"",
                    { error: String? -> dismissAndShowError(error) }
                )
            }

            // Type 1 closes the progress dialog before opening the printer selection screen.
            1 -> {
                dialogManager.hide()
                paymentsManager.showZebraPrinterSelectionScreen(this.context,
                    response.responseBody?.asString, null)
            }
        }
    }
    //endregion

    companion object {
        /**
         * Builds the tab instance with no customer, puts the translated "Closed" title in both the
         * arguments and tabTitle, and marks it as embedded in the phone UI holder.
         */
        fun newInstance(): CompletedPaymentsFragment {

            val fragment = CompletedPaymentsFragment(null)

            // Supply data input as an argument.
            val args = Bundle()
            args.putString("kFragmentTitle", TranslationManager.lookup("Closed"))
            fragment.tabTitle = TranslationManager.lookup("Closed")
            fragment.arguments = args

            fragment.embeddedInPhoneUIHolder = true

            return fragment
        }
    }

    /**
     * A fixed tag, the same for every instance.
     */
    override val fragmentTag: String
        get() = "CompletedPaymentsFragment"

    /**
     * Basket updates have no effect on this list.
     */
    override fun onReceivedBasketUpdated(isAddToBasket: Boolean, qty: Int) {

    }
}
