/*
 * Renders one card per pre-order campaign header for a single item in a RecyclerView. For each
 * header, bind queries Realm for the campaign lines matching that header and the item. It builds a
 * map from per-unit price to discount and lists the basket sales lines for that item and campaign
 * as rows built in code. The card shows the lowest per-unit price with its discount. It swaps the
 * detail button for an in-basket icon when any such sales line exists. Clicking the card passes
 * the header number and the line number of the cheapest line to the supplied listener.
 */
package com.aldatix.item.adapter

import com.aldatix.R
import com.aldatix.libraries.ui.helpers.ViewUtils
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.TranslatableTextView
import io.realm.Realm

/**
 * The realm is queried on every bind, in each sales line's getPreOrderCampaignLine call and again
 * in the click handler, so it has to stay open while the list is shown.
 */
class ProductDetailPreOrderHeaderAdapter(
    private val preOrderCampaignHeaders: List<PreOrderCampaignHeader>,
    val item: Item,
    val realm: Realm,
    val context: Context,
    val clickCampaignLineDetailListener: (String, Int) -> Unit
) : RecyclerView.Adapter<ProductDetailPreOrderHeaderAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvHeaderName = itemView.findViewById<AppCompatTextView>(R.id.tvHeaderName)!!
        private val tvOrderDateStartEnd =
            itemView.findViewById<AppCompatTextView>(R.id.tvOrderDateStartEnd)!!
        private val tvDeliveryDateStartEnd =
            itemView.findViewById<AppCompatTextView>(R.id.tvDeliveryDateStartEnd)!!
        private val tvDiscount = itemView.findViewById<AppCompatTextView>(R.id.tvDiscount)!!
        private val tvFromPrice = itemView.findViewById<AppCompatTextView>(R.id.tvFromPrice)!!
        private val btnDetail = itemView.findViewById<LinearLayout>(R.id.btnDetail)!!
        private val tvDetail = itemView.findViewById<TranslatableTextView>(R.id.tvDetail)!!
        private val layoutCampaignHeaderCard =
            itemView.findViewById<LinearLayout>(R.id.layoutCampaignHeaderCard)!!
        private val layoutSalesLines = itemView.findViewById<LinearLayout>(R.id.layoutSalesLines)!!
        private val imgIsAddedToBasket =
            itemView.findViewById<AppCompatImageView>(R.id.imgIsAddedToBasket)!!

        @SuppressLint("SetTextI18n")
        fun bind(preOrderCampaignHeader: PreOrderCampaignHeader) {

            // These are the lines of this header that belong to the current item. The first of
            // them supplies the order and delivery date ranges shown on the card.
            val preOrderCampaignLine = realm.where(PreOrderCampaignLine::class.java)
                .equalTo("headerNo", preOrderCampaignHeader.no)
                .and()
                .equalTo("itemId", item.id)
                .findAll()


            // Maps price per base unit to the discount percentage of the line that produced it.
            // Lines with the same per-unit price share one key, and the later line's discount
            // overwrites the earlier one.
            val linePricesAndDiscounts = mutableMapOf<Double, Int>()

            // These are the basket lines already added for this item under this campaign. A
            // non-empty result marks the card as added to the basket.
            val salesLines =
                BasketManager.salesLines.filter { it.item?.id == item.id && it.preOrderCampaignNo == preOrderCampaignHeader.no }
                    .toTypedArray()


            tvHeaderName.text = preOrderCampaignHeader.name

            tvOrderDateStartEnd.text =
                "${PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine?.get(0)?.orderDateStart)} - ${PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine?.get(0)?.orderDateEnd)}"
            tvDeliveryDateStartEnd.text =
                "${PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine?.get(0)?.deliveryDateStart)} - ${PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine?.get(0)?.deliveryDateEnd)}"

            // Holders are recycled, so rows built for a previous header are cleared before new
            // ones are added.
            layoutSalesLines.removeAllViews()

            preOrderCampaignLine.forEach {
                // Dividing price by quantityPer puts every unit on one scale: a box of 12 priced
                // 24.0 gives 2.0 per unit. Lines whose unit code is not among the item's units add
                // nothing to the map.
                item.itemUnitOfMeasures!!.firstOrNull { itemUnitOfMeasure -> itemUnitOfMeasure.code == it.unitOfMeasureCode }
                    ?.let { itemUnitOfMeasure ->
                        linePricesAndDiscounts[(it.price / itemUnitOfMeasure.quantityPer!!)] =
                            it.calculatedDiscountPercentage
                    }
            }

            var controlFirstLine = false

            // Rows are ordered by the unit's quantityPer truncated to Int, so the smallest pack
            // comes first.
            salesLines.sortedBy { s -> s.unitOfMeasure?.quantityPer!!.toInt() }.forEach {

                // The campaign line for this sales line supplies the price used for the row total.
                val salesLineCampaign =
                    it.getPreOrderCampaignLine(realm)


                val tvProductQuantity = AppCompatTextView(context)
                val tvTimes = AppCompatTextView(context)
                val line = LinearLayout(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes raw pixels, so this spacing is not scaled by screen density.
                params.setMargins(0, 12, 0, 12)

                line.layoutParams = params

                layoutSalesLines.addView(line)

                line.addView(tvProductQuantity)
                line.addView(tvTimes)



                tvProductQuantity.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvTimes.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                // The row total is the campaign price times the basket quantity, e.g. 24.0 × 3 =
                // 72.0, formatted as money; the quantity and unit name follow in the second view.
                tvProductQuantity.text =
                    "${Utils.getMoney(salesLineCampaign?.price!! * it.quantity)}  "
                tvTimes.text =
                    """${Utils.getDoubleToShow(it.quantity)} ${it.unitOfMeasure?.name}"""


                // The setTextAppearance(int) overload exists only from API 23, so older devices
                // use the deprecated overload that also takes a Context.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    @Suppress("DEPRECATION")
                    tvProductQuantity.setTextAppearance(context, R.style.Edaf_Text_Normal_Text_View)
                    @Suppress("DEPRECATION")
                    tvTimes.setTextAppearance(context, R.style.Edaf_Text_Normal_Text_View)
                } else {
                    tvProductQuantity.setTextAppearance(R.style.Edaf_Text_Normal_Text_View)
                    tvTimes.setTextAppearance(R.style.Edaf_Text_Normal_Text_View)
                }

                // Because this is set for every basket row, it ends true exactly when salesLines
                // is non-empty.
                controlFirstLine = true
            }


            // Null when no line matched a unit; the from-price and discount texts then stay
            // empty.
            tvFromPrice.text = ""
            tvDiscount.text = ""
            val minPrice = linePricesAndDiscounts.keys.minOrNull()

            if (minPrice != null) {
                tvFromPrice.text = TranslationManager.translate("FromPrice")
                    .replace("%@", Utils.getMoney(minPrice))

                // Picks the discount stored under the lowest per-unit price. For example, entries
                // 2.0→10 and 2.5→5 show 10.
                for (entry in linePricesAndDiscounts) {
                    if (minPrice == entry.key) {
                        tvDiscount.text = Utils.getNumberWithPercentageSign(entry.value)
                        break
                    }
                }
            }


            tvDetail.text = ViewUtils.formatText(tvDetail.text.toString())

            // Exactly one of the in-basket icon and the detail button is visible, depending on
            // whether this campaign already has basket lines for the item.
            if (controlFirstLine) {
                imgIsAddedToBasket.visibility = View.VISIBLE
                btnDetail.visibility = View.GONE
            } else {
                imgIsAddedToBasket.visibility = View.GONE
                btnDetail.visibility = View.VISIBLE
            }


            layoutCampaignHeaderCard.setOnClickListener {

                // Recomputes each line's per-unit price and takes the first line whose price
                // equals the smallest map key. A line with no unit or quantityPer counts as 0.0,
                // and lineNo falls back to 0 when no line matches.
                val lineNo = preOrderCampaignLine.firstOrNull {

                    val price =
                        it.getUnitOfMeasure(item)?.takeIf { unit -> unit.quantityPer != null }
                            ?.let { unit -> it.price / unit.quantityPer!! } ?: 0.0

                    price == linePricesAndDiscounts.keys.minOrNull()
                }?.lineNo ?: 0

                // The listener receives the header number and the chosen line number; the header
                // number must not be null here.
                clickCampaignLineDetailListener.invoke(preOrderCampaignHeader.no!!, lineNo)
            }
        }
    }

    /**
     * The row is inflated without being attached to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the layout for each item
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_product_pre_order_campaign_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return preOrderCampaignHeaders.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Bind data to the ViewHolder's views
        holder.bind(preOrderCampaignHeaders[position])
    }
}
