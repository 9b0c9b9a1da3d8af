/*
 * Shows a Realm-backed list of sales lines as rows of the item_detail layout and passes row clicks
 * to an optional callback. onBindViewHolder sends each position through bindItem to
 * SalesLineViewHolder.bind. bind sets the note, campaign badge, quantity, unit price and amount
 * views from the sales line, its item and its units of measure. A line that points to a pre-order
 * campaign line is coloured blue, and its prices come from that PreOrderCampaignLine, looked up in
 * the shared Realm. Utils.appSetting.pricePresentation decides whether prices and quantities are
 * shown per chosen unit or broken down to base or sales units.
 */
package com.aldatix.item.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.models.Campaign
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.Utils.Companion.getDoubleToShow
import com.aldatix.shared.utils.Utils.Companion.getNumberWithPercentageSign
import app.ui.binding.ItemDetailBinding
import app.ui.PriceFormatter.formatMoneyPerUnit
import app.ui.PriceFormatter.formatUnitSuffix
import com.aldatix.libraries.ui.helpers.ViewUtils
import kotlin.math.roundToInt
import io.realm.Realm
import io.realm.OrderedRealmCollection

/**
 * The adapter reads salesLines by position and never changes it. The realm and activity are passed
 * into every bind for lookups and colour resolution, and onItemClick may be null, in which case a
 * click does nothing.
 */
class SalesLineAdapter(private val salesLines: OrderedRealmCollection<SalesLine>, private val realm: Realm, private val context: Activity, private val onItemClick: ((SalesLine) -> Unit)?) : RecyclerView.Adapter<SalesLineAdapter.SalesLineViewHolder>() {

    /**
     * Replaced each time onCreateViewHolder inflates a row, so it only ever refers to the most
     * recently created row, not to the one being bound.
     */
    private lateinit var listitemUnitsAddedBinding: ItemDetailBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesLineViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_detail, parent, false)
        listitemUnitsAddedBinding = ItemDetailBinding.bind(v)
        return SalesLineViewHolder(v)
    }

    override fun onBindViewHolder(holder: SalesLineViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return salesLines.size
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: SalesLineViewHolder, position: Int) {
        // Indexing the ordered Realm collection is typed as nullable here; a null entry skips
        // binding and the click listener but still gets its header visibility set below.
        val salesLine: SalesLine? = salesLines[position]
        if (salesLine != null) {
            holder.bind(salesLine, realm, context)
            // The listener is reattached on every bind, so a recycled row always reports the sales
            // line it currently shows.
            holder.container.setOnClickListener { view -> handleItemClick(view, salesLine, this) }
        }

        // The last row has no header; a recycled holder gets its header back elsewhere.
        ItemDetailBinding.bind(holder.itemView).headerBinding.root.visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    private fun handleItemClick(view: View, selectedObject: SalesLine, adapter: SalesLineAdapter) {
        onItemClick?.invoke(selectedObject)
    }

    /**
     * Holds one inflated item_detail row. Every bind call rewrites the visibility and colours it
     * touches, because the same holder is reused for lines of different kinds.
     */
    class SalesLineViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Clicks are attached to this container rather than to the whole itemView.
         */
        val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.container)

        /** The layout's own text colours, which an ordinary line gets back after a pre-order line. */
        private val defaultTextColors = itemView.findViewById<TextView>(R.id.txtAmount).textColors

        // Looks up the pre-order campaign line that this sales line refers to.
        private fun findPreOrderLine(
            realm: Realm,
            salesLine: SalesLine,
            transaction: Realm,
        ): PreOrderCampaignLine? = realm.where(PreOrderCampaignLine::class.java)
            .equalTo("lineNo", salesLine.preOrderCampaignLineNo)
            .and()
            .equalTo("headerNo", salesLine.preOrderCampaignNo).findFirst()

        /**
         * A holder's views keep their state between binds. For that reason the ordinary and
         * pre-order branches each reset colours, visibility and text, and the pre-order values
         * override the campaign badges set first.
         */
        @SuppressLint("SetTextI18n")
        fun bind(
            salesLine: SalesLine,
            realm: Realm,
            context: Activity,
        ) {
            val txtQuantity: TextView = view.findViewById<AppCompatTextView>(R.id.txtQuantity)
            val txtUnitPrice: TextView = view.findViewById<AppCompatTextView>(R.id.txtUnitPrice)
            val txtNote: View = view.findViewById<AppCompatTextView>(R.id.txtNote)
            val txtAmount: TextView = view.findViewById<AppCompatTextView>(R.id.txtAmount)
            val imgPreOrder: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.imgPreOrder)
            val txtDiscountPercentage: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.txtDiscountPercentage)
            val txtSalesPrice: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.txtSalesPrice)

            // Only the note view's visibility depends on the note; its text is not set in this
            // method.
            if (salesLine.note == null || salesLine.note!!.isEmpty()) {
                txtNote.visibility = View.GONE
            } else {
                txtNote.visibility = View.VISIBLE
            }

            // Both salesLine.item and its isCampaign flag must be non-null here, or the !! throws
            // a NullPointerException before any view is updated.
            if (salesLine.item?.isCampaign!!) {
                // The campaign is chosen by the line's unit of measure, so the same item can show
                // different badges for different units.
                val campaign: Campaign? = salesLine.item?.getCampaignByUnitOfMeasure(realm, salesLine.unitOfMeasure!!)
                if (campaign != null) {
                    if (campaign.isDiscountPercentageVisible) {
                        txtDiscountPercentage.visibility = View.VISIBLE
                        txtDiscountPercentage.text =
                            getNumberWithPercentageSign(campaign.discountPercentage.roundToInt())
                    } else {
                        txtDiscountPercentage.visibility = View.GONE
                    }
                    if (campaign.isSalesPriceVisible) {
                        txtSalesPrice.visibility = View.VISIBLE
                        txtSalesPrice.text =
                            formatMoneyPerUnit(campaign.salesPrice, salesLine.unitOfMeasure)
                    } else {
                        txtSalesPrice.visibility = View.GONE
                    }
                } else {
                    txtDiscountPercentage.visibility = View.GONE
                    txtSalesPrice.visibility = View.GONE
                }
            } else {
                txtDiscountPercentage.visibility = View.GONE
                txtSalesPrice.visibility = View.GONE
            }

            // A line counts as pre-order only when it has a non-empty campaign number and a line
            // number of zero or more. Every other line goes to the ordinary branch at the end.
            if (!salesLine.preOrderCampaignNo.isNullOrEmpty() && salesLine.preOrderCampaignLineNo >= 0) {
                txtQuantity.setTextColor(ContextCompat.getColor(context, R.color.cardBlue))
                txtUnitPrice.setTextColor(ContextCompat.getColor(context, R.color.cardBlue))
                txtAmount.setTextColor(ContextCompat.getColor(context, R.color.cardBlue))
                ViewUtils.setTint(imgPreOrder, ContextCompat.getColor(context, R.color.cardBlue))
                var transactionResult: PreOrderCampaignLine? = null
                // The lookup result is carried out of the transaction lambda through
                // transactionResult, because the lambda cannot return a value to this scope.
                realm.executeTransaction { transaction ->
                    transactionResult = findPreOrderLine(realm, salesLine, transaction)
                }
                // If no matching pre-order line is found, only the blue colours are applied and
                // the text fields are cleared.
                val preOrderLine = transactionResult ?: run {
                    txtQuantity.text = ""
                    txtUnitPrice.text = ""
                    txtAmount.text = ""
                    return
                }
                // Quantity text has three cases. In the base unit it is just the count and unit
                // name. In the sales unit it adds how many base units one contains. In any other
                // unit it depends on whether it divides evenly into sales units.
                txtQuantity.text =
                    if (salesLine.unitOfMeasure?.code == salesLine.item?.objBaseUnitOfMeasure?.code) {
                        getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name
                    } else if (salesLine.unitOfMeasure?.code == salesLine.item?.objSalesunitOfMeasure?.code) {
                        getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                            salesLine.unitOfMeasure?.quantityPer!!,
                        ) + " " + salesLine.item?.objBaseUnitOfMeasure?.name + ")"
                    } else {
                        // Example: a unit with quantityPer 12 and a sales unit with quantityPer 6
                        // leave remainder 0. With pricePresentation 1 the parentheses show 12 with
                        // the sales unit name; otherwise they show 12 / 6 = 2 with it. A non-zero
                        // remainder falls back to the base unit.
                        if (salesLine.unitOfMeasure?.quantityPer!! % salesLine.item?.objSalesunitOfMeasure?.quantityPer!! == 0.0) {
                            if (Utils.appSetting?.pricePresentation == 1) {
                                getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                                    salesLine.unitOfMeasure?.quantityPer!!,
                                ) + " " + salesLine.item?.objSalesunitOfMeasure?.name + ")"
                            } else {
                                getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                                    salesLine.unitOfMeasure?.quantityPer!! /
                                        salesLine.item?.objSalesunitOfMeasure?.quantityPer!!,
                                ) + " " + salesLine.item?.objSalesunitOfMeasure?.name + ")"
                            }
                        } else {
                            getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                                salesLine.unitOfMeasure?.quantityPer!!,
                            ) + " " + salesLine.item?.objBaseUnitOfMeasure?.name + ")"
                        }
                    }

                // For a pre-order line the amount uses the pre-order price, not the line's own
                // price. For example, price 3.5 and quantity 4 give 14.0.
                txtAmount.text = Utils.getMoney(
                    preOrderLine.price * salesLine.quantity
                )

                // The unit price is set only inside this loop, for the item unit whose code equals
                // the pre-order line's unit code. If several match, the last one wins.
                for (itemUnitOfMeasure in salesLine.item?.itemUnitOfMeasures!!) {
                    Log.d("test_log", "-- " + preOrderLine.unitOfMeasureCode)
                    Log.d("test_log", "-- " + itemUnitOfMeasure.code)
                    if (preOrderLine.unitOfMeasureCode.equals(itemUnitOfMeasure.code)) {
                        txtUnitPrice.text =
                            formatMoneyPerUnit(preOrderLine.price, itemUnitOfMeasure) +
                            " (" + salesLine.item?.objBaseUnitOfMeasure?.name.toString() + ")"
                    }
                }

                // These two badge settings replace whatever the campaign section above chose for
                // the same views.
                if (preOrderLine.isDiscountPercentageVisible) {
                    txtDiscountPercentage.visibility = View.VISIBLE
                    txtDiscountPercentage.text =
                        getNumberWithPercentageSign(preOrderLine.calculatedDiscountPercentage)
                } else {
                    txtDiscountPercentage.visibility = View.GONE
                }
                if (preOrderLine.isSalesPriceVisible) {
                    txtSalesPrice.visibility = View.VISIBLE
                    txtSalesPrice.text =
                        formatMoneyPerUnit(preOrderLine.salesPrice, salesLine.unitOfMeasure)
                } else {
                    txtSalesPrice.visibility = View.GONE
                }
            } else {
                // This restores the colours captured when the holder was created, so a row that
                // showed a pre-order line loses its blue when reused.
                txtQuantity.setTextColor(defaultTextColors)
                txtUnitPrice.setTextColor(defaultTextColors)
                txtAmount.setTextColor(defaultTextColors)
                // Clearing the tint list returns the pre-order icon to its untinted drawable.
                imgPreOrder.imageTintList = null
                txtQuantity.text =
                    if (salesLine.unitOfMeasure?.code == salesLine.item?.objBaseUnitOfMeasure?.code) {
                        getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name
                    } else if (salesLine.unitOfMeasure?.code == salesLine.item?.objSalesunitOfMeasure?.code) {
                        getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                            salesLine.unitOfMeasure?.quantityPer!!,
                        ) + " " + salesLine.item?.objBaseUnitOfMeasure?.name + ")"
                    } else {
                        if (salesLine.unitOfMeasure?.quantityPer!! % salesLine.item?.objSalesunitOfMeasure?.quantityPer!! == 0.0) {
                            if (Utils.appSetting?.pricePresentation == 1) {
                                getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                                    salesLine.unitOfMeasure?.quantityPer!!,
                                ) + " " + salesLine.item?.objSalesunitOfMeasure?.name + ")"
                            } else {
                                getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                                    salesLine.unitOfMeasure?.quantityPer!! /
                                        salesLine.item?.objSalesunitOfMeasure?.quantityPer!!,
                                ) + " " + salesLine.item?.objSalesunitOfMeasure?.name + ")"
                            }
                        } else {
                            getDoubleToShow(salesLine.quantity) + " " + salesLine.unitOfMeasure?.name + " (" + getDoubleToShow(
                                salesLine.unitOfMeasure?.quantityPer!!,
                            ) + " " + salesLine.item?.objBaseUnitOfMeasure?.name + ")"
                        }
                    }

                // When actualPrice equals -99.0, dashes replace both prices and the rest of the
                // price logic is skipped.
                if (salesLine.actualPrice == -99.0) {
                    txtUnitPrice.text = "-"
                    txtAmount.text = "-"
                } else {
                    // With pricePresentation 1 the price is shown per chosen unit with the
                    // formatter's unit suffix. Otherwise it is divided down to one base unit. For
                    // example, 24.0 for a unit of 12 gives 2.0 followed by the base unit name.
                    txtUnitPrice.text =
                        if (Utils.appSetting?.pricePresentation == 1) {
                            Utils.getMoney(salesLine.actualPrice) + formatUnitSuffix(salesLine)
                        } else {
                            Utils.getMoney(
                                salesLine.actualPrice / salesLine.unitOfMeasure?.quantityPer!!,
                            ) + " (" + salesLine.item?.objBaseUnitOfMeasure!!.name + ")"
                        }

                    // The amount always uses the chosen-unit price times quantity, whatever the
                    // presentation; for example, 24.0 × 2 = 48.0.
                    txtAmount.text = Utils.getMoney(salesLine.actualPrice * salesLine.quantity)

                    // Comparing the string form means only a unitPrice that prints as exactly -1.0
                    // stops here, and the text set from actualPrice above is kept.
                    if (salesLine.unitPrice.toString() == "-1.0") {
                        return
                    }

                    // A matching item unit overwrites the actualPrice-based unit price with
                    // unitPrice, formatted for that unit and followed by the base unit name.
                    for (itemUnitOfMeasure in salesLine.item?.itemUnitOfMeasures!!) {
                        if (salesLine.unitOfMeasure!!.code!!.contentEquals(itemUnitOfMeasure.code)) {
                            txtUnitPrice.text =
                                formatMoneyPerUnit(salesLine.unitPrice, itemUnitOfMeasure) +
                                " (" + salesLine.item?.objBaseUnitOfMeasure?.name.toString() + ")"
                        }
                    }
                }
            }
        }
    }
}
