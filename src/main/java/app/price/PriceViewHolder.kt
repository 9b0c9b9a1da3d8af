/*
 * Fills one RecyclerView row from a LastPrice: quantity with unit code, document number with a
 * date, and the price text. Each bind call binds the item view again before setting the texts.
 */
package app.price

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountSummaryBinding
import com.aldatix.models.LastPrice
import com.aldatix.shared.utils.Utils

class PriceViewHolder(
    itemView: View,
    private val activity: Activity?
) : RecyclerView.ViewHolder(itemView) {
    private var binding: AccountSummaryBinding? = null

    fun bind(price: LastPrice) {
        binding = AccountSummaryBinding.bind(itemView)

        this.binding?.termsText?.text =
            Utils.getDoubleToShow(price.quantity) + " " + price.unitCode
        // A value starting yyyy-MM-dd becomes yyyy/MM/dd. A null date gives the text "null" after
        // the document number, and a date shorter than ten characters makes substring throw.
        val day = price.date?.substring(0, 10)?.replace("-", "/")
        this.binding?.balanceText?.text = price.documentNo + " " + day
        this.binding?.limitText?.text = price.priceIncludingNegative
    }
}
