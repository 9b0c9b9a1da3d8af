/*
 * Shows a fixed, read-only list of payment lines, with each row giving the document number, a
 * translated document label and the amount as money. The list is given once at construction and
 * nothing replaces it. Binding goes from onBindViewHolder through bindPaymentLine to the holder's
 * bind.
 */
package app.allocation

import com.aldatix.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.managers.TranslationManager
import com.aldatix.models.PaymentLine
import com.aldatix.shared.utils.Utils

/**
 * The row count and contents follow paymentLines as given.
 */
class PaymentLinesAdapter(
    private val paymentLines: List<PaymentLine>
) : RecyclerView.Adapter<PaymentLinesAdapter.PaymentLineViewHolder>() {

    override fun onBindViewHolder(viewHolder: PaymentLineViewHolder, position: Int) {
        bindPaymentLine(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentLineViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_payment_line, parent, false)
        return PaymentLineViewHolder(view)
    }

    override fun getItemCount(): Int = paymentLines.size

    fun bindPaymentLine(holder: PaymentLineViewHolder, position: Int) {
        val paymentLine = paymentLines[position]
        holder.bind(paymentLine)
    }

    class PaymentLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemLayout: EdfSingleLineLayout = itemView.findViewById(R.id.item_layout)
        private val amountText: AppCompatTextView = itemView.findViewById(R.id.amount_text)

        fun bind(paymentLine: PaymentLine) {
            itemLayout.title = "#${paymentLine.documentNo}"
            // A documentType of 3 is labelled with the "Return" translation, and any other value
            // with "Invoice".
            itemLayout.subTitle =  TranslationManager.lookup(if (paymentLine.documentType == 3) "Return" else "Invoice" )
            amountText.text = Utils.getMoney(paymentLine.amount.toDouble())
        }
    }
}
