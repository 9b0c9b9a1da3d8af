/*
 * Shows a list of posted headers in a RecyclerView and passes row taps to an optional listener.
 * The host hands over the whole list through setItems, which replaces it and redraws every row.
 * onBindViewHolder calls bindItem, which first sets up click handlers and the details button
 * according to the document type, then calls ViewHolder.bind to fill in the number, date, amounts
 * and due date. Taps are ignored while no listener is set, and a null list shows no rows.
 */
package com.aldatix.invoice

import com.aldatix.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.aldatix.libraries.ui.components.buttons.EdfIconButton
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.managers.TranslationManager
import com.aldatix.models.PostedHeader
import com.aldatix.models.PostedHeaderDocumentType
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter

import java.util.Calendar

/**
 * The context is used only to resolve the due-date text colors.
 */
class InvoicesAdapter(val context: Context) : RecyclerView.Adapter<InvoicesAdapter.ViewHolder>() {

    private var onInvoiceListener: OnInvoiceActionListener? = null
    private var items: List<PostedHeader>? = null

    interface OnInvoiceActionListener {
        fun onInvoiceSelected(invoice: PostedHeader)
        fun onDownloadPdfButtonPressed(invoice: PostedHeader)
    }

    /**
     * Looks up each child view once per inflated row so recycled rows reuse the references.
     */
    inner class ViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        val headerLayout: EdfSingleLineLayout = viewItem.findViewById(R.id.headerLayout)
        val paymentContainer: ConstraintLayout = viewItem.findViewById(R.id.paymentContainer)
        private val typeText: AppCompatTextView = viewItem.findViewById(R.id.typeText)
        val downloadButton: AppCompatImageView = viewItem.findViewById(R.id.downloadButton)
        private val titleText: AppCompatTextView = viewItem.findViewById(R.id.titleText)
        val footerLayout: RelativeLayout = viewItem.findViewById(R.id.footerLayout)
        private val dueDateText: AppCompatTextView = viewItem.findViewById(R.id.dueDateText)
        private val grossAmountText: AppCompatTextView = viewItem.findViewById(R.id.grossAmountText)
        private val amountContainer: LinearLayout = viewItem.findViewById(R.id.amountContainer)
        val detailsButton : EdfIconButton = viewItem.findViewById(R.id.detailsButton)
        fun bind(invoice: PostedHeader) {
            // Shows at most the first 10 characters of the ID, so "ABCDEFGHIJKL" becomes
            // "#ABCDEFGHIJ" and "INV42" stays "#INV42".
            if (invoice.postedHeaderId.length > 10) {
                headerLayout.title = "#" + invoice.postedHeaderId.substring(0, 10)
            } else headerLayout.title = "#" + invoice.postedHeaderId
            // Only invoices and credit memos get the right-hand image.
            if (invoice.type == PostedHeaderDocumentType.Invoice.value || invoice.type == PostedHeaderDocumentType.CreditMemo.value) {
                headerLayout.imgRight.visibility = View.VISIBLE
            } else headerLayout.imgRight.visibility = View.GONE
            // A fully settled document (remaining 0.00) hides the amount block.
            if (invoice.remainingAmount.toDouble() == 0.0) {
                amountContainer.visibility = View.GONE
            } else amountContainer.visibility = View.VISIBLE
            // The payment area appears only for invoices that still have an amount left to pay.
            if (invoice.type == PostedHeaderDocumentType.Invoice.value && invoice.remainingAmount.toDouble() != 0.0) {
                paymentContainer.visibility = View.VISIBLE
            } else paymentContainer.visibility = View.GONE
            titleText.text = Utils.getMoney(invoice.remainingAmount.toDouble())
            grossAmountText.text = Utils.getMoney(invoice.grossAmount.toDouble())
            headerLayout.subTitle = WHFormatter.dateToString(invoice.date, "dd/MM/yyyy")
            typeText.text = TranslationManager.lookup(PostedHeaderDocumentType.get(invoice.type).toString())
            // The due date is cleared first because rows are recycled; without this, the early
            // return below would leave the previous row's date visible.
            dueDateText.text = ""
            // Settled documents show no due date.
            if (invoice.remainingAmount.toDouble() == 0.0) return
            invoice.requiredPaymentDate?.let {
                // A due date earlier than now is shown in the error color, otherwise in black.
                // Both branches set a color so a recycled row does not keep a stale one.
                if (Calendar.getInstance().time.after(invoice.requiredPaymentDate)) {
                    dueDateText.setTextColor(ContextCompat.getColor(context,
                        R.color.colorError
                    ))
                } else {
                    dueDateText.setTextColor(ContextCompat.getColor(context,
                        R.color.colorBlack
                    ))
                }
                dueDateText.text = WHFormatter.dateToString(invoice.requiredPaymentDate, "dd/MM/yyyy")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_invoice, parent, false)
        return ViewHolder(view)
    }

    /**
     * Returns without binding when no list has been set.
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        val invoice = items?.get(position) ?: return
        // Invoices, credit memos and payments get the details button, which requests the PDF, and
        // their header, payment and footer areas open the document.
        if (invoice.type == PostedHeaderDocumentType.Invoice.value || invoice.type == PostedHeaderDocumentType.CreditMemo.value || invoice.type == PostedHeaderDocumentType.Payment.value) {
            holder.downloadButton.visibility = View.GONE
            holder.detailsButton.visibility = View.VISIBLE
            holder.detailsButton.setOnClickListener {
                onInvoiceListener?.onDownloadPdfButtonPressed(invoice)
            }
            holder.headerLayout.setOnClickListener {
                onInvoiceListener?.onInvoiceSelected(invoice)
            }
            holder.paymentContainer.setOnClickListener {
                onInvoiceListener?.onInvoiceSelected(invoice)
            }
            holder.footerLayout.setOnClickListener {
                onInvoiceListener?.onInvoiceSelected(invoice)
            }
        } else {
            // Handlers are removed so a recycled row does not fire taps for the document it showed
            // before.
            holder.headerLayout.setOnClickListener(null)
            holder.paymentContainer.setOnClickListener(null)
            holder.footerLayout.setOnClickListener(null)
            holder.detailsButton.visibility = View.GONE
        }
        holder.bind(invoice)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)

    }

    fun setListener(listener: OnInvoiceActionListener) {
        this.onInvoiceListener = listener
    }

    /**
     * Keeps the given list as it is and redraws all rows instead of computing a diff.
     */
    fun setItems(items: List<PostedHeader>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems() : List<PostedHeader>? {
        return this.items
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }



}
