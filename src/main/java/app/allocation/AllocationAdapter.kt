/*
 * Shows posted headers and lets the user set, fill or clear a payment amount for each, keeping the
 * chosen amounts in the caller's selectedPayments map keyed by postedHeaderId. loadData replaces
 * the rows, and each bind reads the map to choose the shown amount, highlight and buttons. Every
 * tap goes through applyAmount, which fixes the sign, rejects amounts above the remaining amount
 * through errorCompletion, writes or removes the map entry, then calls successCompletion.
 * applyAmount calls no notify method, so rows change only when the adapter is next bound.
 */
package app.allocation

import com.aldatix.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.libraries.ui.components.buttons.EdfIconButton
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.PostedHeader
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import java.math.BigDecimal

/**
 * selectedPayments is changed in place, so the caller's map always holds the current allocation.
 */
class AllocationAdapter(

    private val context: Context,
    private val selectedPayments: HashMap<String, BigDecimal>,
    private val successCompletion: () -> Unit,
    private val errorCompletion: (String) -> Unit

) : RecyclerView.Adapter<AllocationAdapter.AllocationViewHolder>() {

    class AllocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // region Variables
        private val itemLayout: EdfSingleLineLayout = itemView.findViewById(R.id.item_layout)
        private val shipToText: AppCompatTextView = itemView.findViewById(R.id.ship_to_text)
        private val grossAmountText: AppCompatTextView = itemView.findViewById(R.id.gross_amount_text)
        private val remainingAmountText: AppCompatTextView = itemView.findViewById(R.id.sub_remaining_amount_text)
        val paidAmountText: AppCompatTextView = itemView.findViewById(R.id.paid_amount_text)
        val clearButton: EdfIconButton = itemView.findViewById(R.id.tool_bar_item3)
        val selectedIcon: AppCompatImageView = itemView.findViewById(R.id.selected_icon)
        private val amountContainer: RelativeLayout = itemView.findViewById(R.id.amount_container)
        // endregion
        fun bind(item: PostedHeader, amount: BigDecimal?, isItemSelected: Boolean, context: Context) {
            clearButton.backgroundTint = R.color.pay_remaining_button_color
            clearButton.iconTint = R.color.clear_payment_button_color
            itemLayout.title = "#${item.postedHeaderId}"
            itemLayout.subTitle = WHFormatter.dateToString(item.date, "dd/MM/yyy")
            // Requires Utils.user and its showPrices to be non-null, or the !! throws; when prices
            // are hidden both amounts show "-".
            if (Utils.user?.showPrices!!)
            {
                remainingAmountText.text = Utils.getMoney(item.remainingAmount.toDouble())
                grossAmountText.text = Utils.getMoney(item.grossAmount.toDouble())
            }else{
                remainingAmountText.text = "-"
                grossAmountText.text = "-"
            }
            // A null or empty address shows "-", but a blank one of spaces is shown as is.
            shipToText.text = item.shipToAddress?.takeIf { it.isNotEmpty() }?.let { it } ?: "-"
            // A header with no entry in the map is shown as paid 0.
            val amountToDisplay = amount ?: BigDecimal.valueOf(0)
            paidAmountText.text = Utils.getStringFromDouble(amountToDisplay.toDouble())
            // Any stored amount turns on the selected colour and background.
            if (amountToDisplay != BigDecimal.valueOf(0)) {
                paidAmountText.setTextColor(ContextCompat.getColor(context, R.color.paid_Amount_text_selected))
                amountContainer.background = ContextCompat.getDrawable(context, R.drawable.amount_input_text_selected_background)
            } else {
                paidAmountText.setTextColor(ContextCompat.getColor(context, R.color.paid_Amount_text))
                amountContainer.background = ContextCompat.getDrawable(context, R.drawable.amount_input_text_background)
            }

            // compareTo ignores scale, so a paid 50 against a remaining 50.00 counts as equal and
            // hides the pay-remaining button.
            if (amountToDisplay.compareTo(item.remainingAmount) == 0) {
                clearButton.visibility = View.GONE
            } else {
                clearButton.visibility = View.VISIBLE
            }
            // The selected icon also acts as the clear control, so it is shown and clickable only
            // when an amount is set.
            if (isItemSelected) {
                selectedIcon.visibility = View.VISIBLE
            } else {
                selectedIcon.visibility = View.GONE
            }
            selectedIcon.isClickable = isItemSelected
        }

        fun showAmountDialog(
            postedHeaderItem: PostedHeader,
            itemAmount: BigDecimal?,
            completion: (BigDecimal) -> Unit
        ) {
            val context = itemView.context ?: return
            val dialogManager = DialogManager(context)
            // An unset or zero amount prefills the dialog with the remaining amount, e.g.
            // remaining 120.5 shows "120.5".
            val amount = if (itemAmount == null || itemAmount.compareTo(BigDecimal(0)) == 0) postedHeaderItem.remainingAmount else itemAmount
            // Input that cannot be parsed becomes 0, which applyAmount treats as clearing the
            // line.
            dialogManager.showInputDialog(
                TranslationManager.lookup("NewAmount"),
                TranslationManager.lookup("EnterNewAmount"),
                TranslationManager.lookup("OK"),
                true,
                true,
                amount.toString(),
                "",
                null,
                object : DialogManager.DialogHandlers {}
            ) { value ->
                completion(value.toBigDecimalOrNull() ?: BigDecimal(0))
                dialogManager.hide()
            }
        }
    }

    private var items = mutableListOf<PostedHeader>()
    /**
     * A null list leaves the adapter empty.
     */
    fun loadData(items: List<PostedHeader>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        // A full refresh is needed because any number of rows may have changed.
        notifyDataSetChanged()
    }

    fun bindItem(holder: AllocationViewHolder, position: Int) {

        val item: PostedHeader = this.items[position]
        // Null when the header has no entry, which bind shows as 0.
        val itemAmount: BigDecimal? = selectedPayments[item.postedHeaderId]
        // Selected only when a stored amount has a non-zero absolute value.
        val isItemSelected = (selectedPayments[item.postedHeaderId])?.abs()?.let { it > BigDecimal(0) } == true
        holder.bind(item, itemAmount, isItemSelected, context)

        // pay remaining button tapped
        holder.clearButton.setOnClickListener {
            // Pays the whole remaining amount; the sign is then set by applyAmount.
            applyAmount(item.remainingAmount, item)
        }

        // clear amount button
        holder.selectedIcon.setOnClickListener {
            applyAmount(BigDecimal(0), item)
        }

        // edit amount button
        holder.paidAmountText.setOnClickListener {
            // The dialog prefill uses the amount captured when this row was last bound.
            holder.showAmountDialog(item, itemAmount) { amount: BigDecimal ->
                applyAmount(amount, item)
            }
        }
    }

    private fun applyAmount(amount: BigDecimal, item: PostedHeader
    ) {
        var sanitizedAmount: BigDecimal = amount
        // ignore non-zero amounts that round to zero
        if (sanitizedAmount.compareTo(BigDecimal.valueOf(0)) != 0 && WHFormatter.diff(sanitizedAmount.toDouble(), 0.0) < 0.01 && WHFormatter.diff(sanitizedAmount.toDouble(), 0.0) > -0.01) {
            return
        }

        // make sure that the added amount has the same sign as the document amount
        if (item.amount.toDouble() < 0 && sanitizedAmount.toDouble() > 0 ||
            item.amount.toDouble() > 0 && sanitizedAmount.toDouble() < 0) {
            // The entry takes the document's sign; e.g. with item.amount -200, an entered 50
            // becomes -50. A zero document amount leaves the sign as entered.
            sanitizedAmount = sanitizedAmount.times(BigDecimal(-1))
        }

        // you cant apply more than the remaining amount
        if (sanitizedAmount.abs()?.compareTo(item.remainingAmount.abs()) == 1){
            errorCompletion(TranslationManager.lookup("EnteredAmountCanNotBeMoreThanDocumentAmount"))
            return
        }

        // applying 0 means deleting the line
        if (sanitizedAmount?.compareTo(BigDecimal(0)) == 0) {
            // Removing the key makes the row show 0 and unselected on the next bind.
            selectedPayments.remove(item.postedHeaderId)
        } else {
            selectedPayments[item.postedHeaderId] = sanitizedAmount
        }

        // Called only after the map has been updated.
        successCompletion()
    }

    override fun onBindViewHolder(viewHolder: AllocationViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllocationViewHolder {
        return AllocationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_allocation, parent, false)
        )
    }
}
