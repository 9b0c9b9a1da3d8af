/*
 * Shows one completed payment taken from the navigation arguments: the summed total as the title,
 * the date and id as the subtitle, its lines in a list, and a print button. onCreate reads the
 * header, and onViewCreated binds the views, chooses a linear or grid layout, wires printing and
 * then fills the list and info text. Printing chooses a document type from app settings, asking
 * the user when there is more than one, and then requests that document from the server. The
 * response goes either to an HTML printer screen or to a Zebra printer selection. onDestroy
 * releases the payments manager and hides the app bar divider.
 */
package com.aldatix.payment.fragment

import com.aldatix.R
import app.allocation.PaymentLinesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.PaymentsManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.BaseResponse
import com.aldatix.models.ListData
import com.aldatix.models.PaymentHeader
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter

class CompletedPaymentFragment : BaseFragment() {

    // Navigation.
    val args: CompletedPaymentFragmentArgs by navArgs()

    // Models.
    lateinit var header: PaymentHeader

    // Managers.
    private val paymentsManager: PaymentsManager = PaymentsManager()

    // View Instances.
    lateinit var paymentsRecyclerView: RecyclerView
    lateinit var adapter: PaymentLinesAdapter

    lateinit var tvTitle: AppCompatTextView
    lateinit var tvSubtitle: AppCompatTextView

    lateinit var btnPrint: Button

    private class SelectionDialogListener : DialogManager.SelectionHandlers

    /**
     * Shows a progress indicator, then requests the document for this customer, payment id and
     * type. A non-null error g is forwarded to the session error listener. A non-null message s
     * hides progress, shows it as a toast and ends the callback.
     */
    private fun getPaymentDocumentFor(paymentHeader: PaymentHeader, type: Int) {
        dialogManager.showProgress("")

        paymentsManager.getPaymentDocumentFromServerFor(
                paymentHeader.customerId,
                paymentHeader.id,
                type
        ) { response: BaseResponse, s: String?, g: VolleyError? ->

            if (g != null) conSessionErrorListener.onErrorResponse(g)

            if (s != null) {
                dialogManager.hide()
                dialogManager2.showToast(s, TranslationManager.translate("OK"), true, true)
                return@getPaymentDocumentFromServerFor
            }

            // 0: HTML document, 1: ZPL for a Zebra printer.
            when (type) {
                0 -> {
                    // A missing body becomes an empty string. Progress is hidden only when the
                    // printer screen calls back, and a non-null message from it is shown as a
                    // toast.
                    val s = response.responseBody?.asString ?: ""
                    paymentsManager.showPrinterScreenWithHtml(context, s) { it ->
                        dialogManager.hide()
                        if (it != null) dialogManager2.showToast(it, TranslationManager.translate("OK"), true, true)
                    }
                }
                1 -> {
                    // Progress is hidden before the Zebra selection opens, and the body, which may
                    // be null, is passed through as is.
                    dialogManager.hide()
                    val base64 = response.responseBody?.asString;
                    paymentsManager.showZebraPrinterSelectionScreen(context, base64, null);
                }
            }
        }
    }

    /**
     * The subtitle is the date in dd/MM/yyyy HH:mm format, followed by " / " and the id. The title
     * sums the line amounts the same way the list rows do, and gives 0 when there are no lines.
     */
    private fun prepareInfoLayout() {
        tvSubtitle.text = (WHFormatter.dateToString(header.date, "dd/MM/yyyy HH:mm")) + " / " + header.id
        var sum = 0.toBigDecimal()
        for (p in header.paymentLines) {
            sum = sum.add(p.amount)
        }
        tvTitle.text = Utils.getMoney(sum.toDouble())
    }

    private fun prepareRecyclerView() {
        adapter = PaymentLinesAdapter(header.paymentLines)
        paymentsRecyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appBar = this.appBar
        appBar?.layoutDivider?.visibility = View.VISIBLE

        val paymentHeader = args.params.paymentHeader
        // header is assigned only when the arguments carry one. prepareRecyclerView and
        // prepareInfoLayout read it during onViewCreated.
        if (paymentHeader != null) header = paymentHeader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_completed_payment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Passes an empty callback, so nothing further happens here once the base class has
        // finished.
        prepareListByTablet { }
    }

    override fun onDestroy() {
        super.onDestroy()

        paymentsManager.deInit()
        val appBar = this.appBar
        appBar?.layoutDivider?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentsRecyclerView = view.findViewById(R.id.payment_lines_recycler_view)
        // The column count comes from Utils. The grid manager is also stored on the inherited
        // field, but this list uses it only on tablets, while phones get a single linear column.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(
                activity, Utils.getColumnCountGridView())

        this.gridLayoutManager = gridLayoutManager

        if (!Utils.isTablet()) paymentsRecyclerView.layoutManager = LinearLayoutManager(context)
        else paymentsRecyclerView.layoutManager = gridLayoutManager

        tvTitle = view.findViewById(R.id.tv_screen_title)
        tvSubtitle = view.findViewById(R.id.tv_screen_subtitle)
        btnPrint = view.findViewById(R.id.btn_print)
        TranslationManager.applyToButton(btnPrint)
        btnPrint.setOnClickListener {
            // The print types setting is asserted non-null. With more than one type the user
            // picks, and the chosen selectionCode becomes the type. With exactly one type its code
            // is used. With none, type 0, the HTML document, is requested.
            val list: List<ListData> = Utils.appSetting?.paymentDocumentPrintOutTypes!!
            if (list.size > 1) dialogManager2.showSelectionSingleLineDialog(TranslationManager.translate("Print"), list, null, SelectionDialogListener(), false, true) {
                if (it != null) this.getPaymentDocumentFor(header, it.selectionCode.toInt())
            }
            else if (list.size == 1) getPaymentDocumentFor(header, list.first().code!!.toInt())
            else getPaymentDocumentFor(header, 0)
        }

        // These calls run after every view above is bound, because they write into
        // paymentsRecyclerView, tvTitle and tvSubtitle.
        prepareRecyclerView()
        prepareInfoLayout()
    }

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        // Not Needed.
    }

    override val fragmentTag: String get() {
        // Every instance reports the same fixed tag string.
        return "BaseFragment"
    }
}
