/*
 * Shows parked sales lines in a RecyclerView, inflating a line layout or a deposit layout
 * depending on whether the line has a parent line number. getItemViewType decides the type.
 * onCreateViewHolder uses it to pick the layout, and bind receives it through bindLineViewHolder
 * to choose the quantity text format. Because holders are recycled, bind first resets visibility
 * and colors, then fills in name, prices, VAT and unit text. When the line belongs to a pre-order
 * campaign line found in the Realm, bind restyles the row in orange and recomputes the amounts
 * from the campaign price. Taps on a row's container go to listener.
 */
package com.aldatix.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.managers.ImageCacheManager
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.TranslatableTextView
import sales.ui.SalesLineViewHolder.DocumentLineType
import io.realm.Realm
import kotlin.math.roundToInt
import com.aldatix.R
import app.ui.PriceFormatter
import com.aldatix.libraries.ui.helpers.ViewUtils

/**
 * The realm is queried on every bind for the pre-order campaign line, so it has to stay usable
 * while rows are being bound; context is only used to resolve colors.
 */
class ParkedSalesLineAdapter(
    val realm: Realm,
    parkedSalesLines: List<SalesLine>,
    val context: Context
) : RecyclerView.Adapter<ParkedSalesLineAdapter.SalesLineViewHolder>() {
    /**
     * Implemented by the host screen to react to a tap on a row; it receives the line's item and
     * its unit-of-measure code.
     */
    interface OnItemAreaClickListener {
        fun onClickItemArea(item: Item, unitOfMeasureCode: String)
    }

    var lines = parkedSalesLines
        set(value) {
            // Every assignment, even of the same list, is followed by a full notifyDataSetChanged,
            // so all visible rows are rebound without diffing.
            field = value
            notifyDataSetChanged()
        }

    /**
     * While null, taps on rows do nothing, because onLineClicked calls it through a safe call.
     */
    var listener: OnItemAreaClickListener? = null

    /**
     * One holder class serves both layouts; fields typed with ? belong to views that may be absent
     * from one layout, and findViewById yields null for them there.
     */
    inner class SalesLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemName: AppCompatTextView = itemView.findViewById(R.id.item_name)
        private val priceText: AppCompatTextView = itemView.findViewById(R.id.price_text)
        private val quantityText: AppCompatTextView = itemView.findViewById(R.id.quantity_text)
        private val lineAmount: AppCompatTextView = itemView.findViewById(R.id.line_amount)
        private val vatAmount: AppCompatTextView = itemView.findViewById(R.id.vat_amount)
        private val vatPercentage: AppCompatTextView = itemView.findViewById(R.id.vat_percentage)
        private val vatLabel: TranslatableTextView = itemView.findViewById(R.id.vat_label)
        private val unitOfMeasureText: AppCompatTextView = itemView.findViewById(R.id.unit_of_measure_text)

        private val preOrderDatesLayout: LinearLayout = itemView.findViewById(R.id.pre_order_dates)
        private val orderDates: AppCompatTextView = itemView.findViewById(R.id.order_dates)
        private val deliveryDates: AppCompatTextView = itemView.findViewById(R.id.delivery_dates)

        /**
         * Only rows whose layout has this container get a click listener in bind.
         */
        private val lineContainer: LinearLayout? = itemView.findViewById(R.id.line_container)

        private val salesPrice: AppCompatTextView? = itemView.findViewById(R.id.sales_price)
        private val discountPercentage: AppCompatTextView? = itemView.findViewById(R.id.discount_percentage)
        private val shipsFrom: AppCompatTextView? = itemView.findViewById(R.id.ships_from)
        private val shipsFromLayout: LinearLayout? = itemView.findViewById(R.id.ships_from_layout)
        private val itemLayout: RelativeLayout? = itemView.findViewById(R.id.item_layout)

        private val visualImage: AppCompatImageView? = itemView.findViewById(R.id.visual_image)
        private val itemId: AppCompatTextView? = itemView.findViewById(R.id.item_id)

        private val badgeImage: AppCompatImageView? = itemView.findViewById(R.id.badge_image)
        private val noteLayout: LinearLayout? = itemView.findViewById(R.id.layout_note)
        private val noteText: AppCompatTextView? = itemView.findViewById(R.id.note)

        private val statusIcon: AppCompatImageView? = itemView.findViewById(R.id.imgStatus)

        private fun onLineClicked(adapter: ParkedSalesLineAdapter, line: SalesLine, it: View) {
            // With a listener set, a line whose item or unit-of-measure code is null throws
            // NullPointerException here through the !! operators.
            adapter.listener?.onClickItemArea(line.item!!, line.unitOfMeasure?.code!!)
        }

        /** Given [line], sets the listener and updates the GUI corresponding to that line **/
        fun bind(line: SalesLine, i: Int) {
            val adapter = this@ParkedSalesLineAdapter
            // Recycled holders may still show pre-order dates or the item layout from an earlier
            // line, so both are hidden before filling.
            preOrderDatesLayout.visibility = GONE
            itemLayout?.visibility = GONE
            itemName.text = line.item?.itemName

            visualImage?.let {
                ImageCacheManager.loadImageCropped(visualImage, line.item?.visual ?: "")
            }

            // A line without an item counts as 0 percent VAT, so its VAT amount becomes 0.
            val vatPerc = line.item?.vatPercentage ?: 0.0

            vatPercentage.text = "${Utils.getStringFromDouble(vatPerc.toDouble())}%"

            // The item's VAT percentage applied to the actual price. For example, 21 with a price
            // of 10 and a quantity of 3 gives 21 / 100 * 10 * 3 = 6.3.
            val vatauxamount = vatPerc / 100 * line.actualPrice * line.quantity
            // hide VAT cost for EU customers
            // show prices?
            if (Utils.user?.showPrices!!) {
                // Both showPrices and isEuCustomer are read with !!, so binding throws when the
                // user or customer is not set.
                if (!Utils.customer?.isEuCustomer!!) {
                    vatAmount.text = Utils.getMoney(vatauxamount)
                    lineAmount.text = Utils.getMoney(line.lineAmount.toDouble())
                } else {
                    vatAmount.visibility = GONE
                    vatLabel.visibility = INVISIBLE
                    vatPercentage.visibility = GONE
                    lineAmount.text = Utils.getMoney(line.lineAmount.toDouble())
                }
                priceText.text = PriceFormatter.formatPriceWithUnit(line.actualPrice, line.unitOfMeasure)
            } else {
                // With prices hidden, the price, VAT and amount fields all show a dash; the
                // pre-order branch below also writes amounts only when showPrices is true.
                priceText.text = "-"
                vatAmount.text = "-"
                lineAmount.text = "-"
            }
            // Conversion hint appended to the quantity. For the base unit it is empty. For the
            // sales unit with quantityPer 12 and base unit name piece it is (12 piece). For
            // another unit with quantityPer 24 against a sales unit quantityPer of 12 it is (2
            // followed by the sales unit name).
            var unitOfMeasureAux = ""
            line.item?.let { item ->
                val uom: UnitOfMeasure? =
                    item.itemUnitOfMeasures!!.firstOrNull { it.code == line.unitOfMeasure?.code }

                // The unit's code is matched against the item's unit list; itemUnitOfMeasures must
                // be non-null, and when no unit matches, uom is null and the hint stays empty.
                unitOfMeasureText.text = PriceFormatter.formatUnitSuffixForItem(uom, item)
                unitOfMeasureAux =
                    if (line.unitOfMeasure?.code == item.baseUnitOfMeasure) {
                        ""
                    } else if (line.unitOfMeasure?.code == item.salesunitOfMeasure) {
                        uom?.let {
                            val quantityPer = it.quantityPer!!
                            "(${Utils.getDoubleToShow(quantityPer)} ${line.item?.objBaseUnitOfMeasure?.name})"

                        } ?: ""
                    } else {
                        uom?.let {
                            // Expresses the chosen unit in sales units by dividing both
                            // quantityPer values; a null sales unit or quantityPer throws.
                            val quantityPer = it.quantityPer!! / line.item?.salesUnitOfMeasure?.quantityPer!!
                            "(${Utils.getDoubleToShow(quantityPer)} ${line.item?.salesUnitOfMeasure?.name})"
                        } ?: ""
                    }
            }

            // The argument is the view type, not the position: regular lines show quantity and
            // unit, while deposit rows also append the item name.
            if (i.toInt() == DocumentLineType.Line.getIndex()) {
                quantityText.text = "${Utils.getDoubleToShow(line.quantity)} ${line.unitOfMeasure?.name} $unitOfMeasureAux"
            } else {
                quantityText.text =
                    "${Utils.getDoubleToShow(line.quantity)} ${line.unitOfMeasure?.name} $unitOfMeasureAux ${line.item?.itemName}"
            }

            // Finds the campaign line matching both the line number and the campaign header
            // number; findFirst returns null when none matches.
            var preOrder = realm
                .where(
                    PreOrderCampaignLine::class.java
                )
                .equalTo(
                    "lineNo",
                    line.preOrderCampaignLineNo
                )
                .and()
                .equalTo(
                    "headerNo",
                    line.preOrderCampaignNo
                )
                .findFirst()

            // Default VAT for the pre-order branch, e.g. price 10 times quantity 3 gives 30 and 21
            // percent VAT gives 6.3; EU customers get 0.0. For non-EU customers a line without an
            // item throws here through vatPercentage!!.
            val lineAmountAux = (line.actualPrice * line.quantity)
            var vatAmountAux = if (!Utils.customer?.isEuCustomer!!)
                (line.item?.vatPercentage!! / 100 * lineAmountAux)
            else
                0.0
            // Pre-order styling from a previous bind is undone here by hiding the sales price and
            // discount fields and restoring the default colors.
            salesPrice?.visibility = GONE
            discountPercentage?.visibility = GONE

            quantityText.setTextColor(ContextCompat.getColor(context, R.color.black1))
            priceText.setTextColor(ContextCompat.getColor(context, R.color.black1))
            unitOfMeasureText.setTextColor(ContextCompat.getColor(context, R.color.black1))
            lineAmount.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
            statusIcon?.let { ViewUtils.setTintColor(statusIcon, R.color.black3) }

            shipsFromLayout?.visibility = GONE
            val shipsFromAux = line.item?.shipsFrom
            // The ships-from row appears only for a non-empty value; it stays hidden for null or
            // empty.
            if (shipsFromAux?.isNotEmpty() == true) {
                shipsFromLayout?.visibility = VISIBLE
                shipsFrom?.text = line.item?.shipsFrom
            }

            // A line counts as pre-order only with a non-empty campaign number and a positive
            // campaign line number; if the Realm lookup found nothing, the regular values set
            // above remain.
            if (line.preOrderCampaignNo != null && !line.preOrderCampaignNo!!.contentEquals("") && line.preOrderCampaignLineNo > 0) {

                if (preOrder != null) {

                    // The line is part of the pre-order, use the pre-order line
                    quantityText.setTextColor(ContextCompat.getColor(context, R.color.orange1))
                    priceText.setTextColor(ContextCompat.getColor(context, R.color.orange1))
                    unitOfMeasureText.setTextColor(ContextCompat.getColor(context, R.color.orange1))
                    lineAmount.setTextColor(ContextCompat.getColor(context, R.color.orange1))
                    statusIcon?.let { ViewUtils.setTintColor(statusIcon, R.color.orange1) }
                    preOrderDatesLayout.visibility = VISIBLE

                    // Each range is two formatted dates joined by a hyphen; all four campaign
                    // dates must be non-null.
                    orderDates.text = PreOrderCampaignLine.getDayAndMonth(preOrder.orderDateStart!!) + '-' +
                            PreOrderCampaignLine.getDayAndMonth(preOrder.orderDateEnd!!)
                    deliveryDates.text = PreOrderCampaignLine.getDayAndMonth(preOrder.deliveryDateStart!!) + '-' +
                            PreOrderCampaignLine.getDayAndMonth(preOrder.deliveryDateEnd!!)

                    // The campaign price replaces actualPrice, e.g. price 8 and quantity 3 give
                    // 24, and 21 percent VAT gives 5.04; for EU customers vatAmountAux stays 0.0.
                    val lineAmountPreOrderAux = preOrder.price * line.quantity
                    if (!Utils.customer?.isEuCustomer!!) {
                        vatAmountAux = line.item?.vatPercentage!! / 100 * lineAmountPreOrderAux
                    }
                    if (Utils.user?.showPrices!!) {
                        priceText.text =
                            PriceFormatter.formatPriceWithUnit(preOrder.price, line.unitOfMeasure)
                        vatAmount.text = Utils.getMoney(vatAmountAux)
                        lineAmount.text = Utils.getMoney(lineAmountPreOrderAux)

                        // The campaign's own sales price is shown alongside the pre-order price,
                        // using the same unit suffix.
                        salesPrice?.visibility = VISIBLE
                        salesPrice?.text = PriceFormatter.formatPriceWithUnit(
                            preOrder.salesPrice,
                            line.unitOfMeasure
                        )
                    }

                    if (preOrder.isDiscountPercentageVisible) {
                        this.discountPercentage?.text =
                            Utils.getNumberWithPercentageSign(preOrder.discountPercentage.roundToInt())
                        this.discountPercentage?.visibility = VISIBLE
                    }
                }
            } else {
                preOrderDatesLayout.visibility = GONE
            }

            // The badge is always hidden for parked lines.
            badgeImage?.let { badgeImage.visibility = GONE }
            this.itemId?.let { this.itemId.text = line.item?.itemId }
            this.noteLayout?.let {
                // Because of short-circuiting, appSetting is only dereferenced when the line has a
                // non-empty note, and the note text is cleared otherwise so recycled rows show no
                // stale note.
                if (line.note != null && line.note?.isNotEmpty() == true &&
                    Utils.appSetting?.salesLineCommentEnabled!!
                ) {
                    this.noteLayout.visibility = VISIBLE
                    this.noteText?.let { this.noteText.text = line.note }
                } else {
                    this.noteLayout.visibility = GONE
                    this.noteText?.let { this.noteText.text = "" }
                }
            }

            this.lineContainer?.let {
                // The listener is replaced on each bind so that the tap reports the line currently
                // bound, not the line this holder showed earlier.
                this.lineContainer.setOnClickListener {
                    onLineClicked(adapter, line, it)
                }
            }
        }
    }

    fun bindLineViewHolder(viewHolder: SalesLineViewHolder, position: Int) {
        val line = lines[position]
        // The view type is recomputed from the line and passed to bind, so it matches the layout
        // chosen in onCreateViewHolder.
        viewHolder.bind(line, getItemViewType(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SalesLineViewHolder {
        // The argument is the view type from getItemViewType: Line selects the sales line layout,
        // and any other value selects the deposit layout.
        val layoutID = if (i == DocumentLineType.Line.getIndex())
            R.layout.layout_sales_line else
            R.layout.layout_sales_deposit
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutID, parent, false)
        return SalesLineViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: SalesLineViewHolder, position: Int) {
        bindLineViewHolder(viewHolder, position)
    }

    override fun getItemCount(): Int = lines.size

    /** Lines without a parent line are regular lines, the others are deposits **/
    override fun getItemViewType(position: Int): Int {
        // Only parentLineNo equal to 0 marks a regular line; every other value, including a
        // negative one, is treated as a deposit.
        return if (lines[position].parentLineNo == 0) {
            DocumentLineType.Line.getIndex()
        } else {
            DocumentLineType.Deposit.getIndex()
        }
    }
}
