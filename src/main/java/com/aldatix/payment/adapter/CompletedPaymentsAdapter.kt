/*
 * Shows completed payment headers newest first, with one row per header giving its id, customer,
 * date and the sum of its payment lines. Row taps and print-button taps are passed back through
 * the two constructor callbacks. loadData replaces the list and redraws it. onCreateViewHolder
 * inflates each row, and onBindViewHolder fills it and sets its listeners.
 */
package com.aldatix.payment.adapter

import com.aldatix.R
import analytics.AnalyticsLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.libraries.ui.components.buttons.EdfIconButton
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.models.PaymentHeader
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter

class CompletedPaymentsAdapter(
        val onHeaderSelection: (PaymentHeader) -> Unit,
        val onPrintButtonPressed: (PaymentHeader) -> Unit
) : RecyclerView.Adapter<CompletedPaymentsAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own list. loadData clears and refills it, so the caller's list object
     * is never stored.
     */
    private var paymentHeaderList = ArrayList<PaymentHeader>()

    override fun getItemCount(): Int {
        return paymentHeaderList.size
    }

    /**
     * A null argument leaves the list empty. Headers are ordered by descending id, so ids 3, 7, 5
     * are shown as 7, 5, 3. notifyDataSetChanged then redraws every row.
     */
    fun loadData(paymentHeaderList: List<PaymentHeader>?) {
        this.paymentHeaderList.clear()
        if (paymentHeaderList != null) {
            val sorted : List<PaymentHeader> = paymentHeaderList.sortedByDescending { it.id }
            this.paymentHeaderList.addAll(sorted)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val header = paymentHeaderList[position]
        holder.bind(header)

        // Listeners are set again on every bind, which replaces the ones left by a recycled
        // holder, so each callback gets the header now shown in that row.
        holder.itemView.setOnClickListener {
            onHeaderSelection.invoke(header)
        }

        holder.btnPrint.setOnClickListener {
            // The analytics event is logged before the print callback runs.
            AnalyticsLogger.logEvent(
                    "printButtonPressed",
                    this.javaClass.simpleName
            )
            onPrintButtonPressed.invoke(header)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_completed_payment_recycler_view, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val layout: EdfSingleLineLayout = itemView.findViewById(R.id.item_single_line)
        private val tvCustomerId: AppCompatTextView = itemView.findViewById(R.id.tv_customer_id)
        private val tvAmount: AppCompatTextView = itemView.findViewById(R.id.tv_amount)
        val btnPrint: EdfIconButton = itemView.findViewById(R.id.btn_print)

        fun bind(paymentHeader: PaymentHeader) {
            btnPrint.backgroundTint = R.color.colorWhite
            btnPrint.iconTint = R.color.colorAccent
            layout.setTitle("#" + paymentHeader.id)
            tvCustomerId.text = paymentHeader.customerId
            layout.setSubTitle(WHFormatter.dateToString(paymentHeader.date, "dd/MM/yyyy HH:mm"))

            // Adds the line amounts as BigDecimal, so an empty paymentLines gives 0. The sum
            // becomes a Double only for money formatting.
            var sum = 0.toBigDecimal()
            for (p in paymentHeader.paymentLines) {
                sum = sum.add(p.amount)
            }

            tvAmount.text = Utils.getMoney(sum.toDouble())
        }
    }
}
