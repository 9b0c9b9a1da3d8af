/*
 * Shows item prices in one of two row layouts. bindPrice fills a single-price row. bindPriceGroup
 * hides that row, shows a unit-of-measure header and fills a nested RecyclerView with a
 * PriceGroupAdapter. A click on a nested row reaches launchPriceEditor, which hands the selected
 * price to NewItemPriceGroupPricesActivity and finishes the activity.
 */
package com.aldatix.item.adapter

import com.aldatix.R
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldatix.item.activity.NewItemPriceGroupPricesActivity
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Prices
import com.aldatix.models.PricesListWithMeasureCode
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils

import kotlin.math.round

import java.util.ArrayList

class PriceGroupViewHolder constructor(itemView: View, private val activity: Activity?) :
    RecyclerView.ViewHolder(itemView) {

    private val rootView = itemView
    val container = itemView.findViewById<ConstraintLayout>(R.id.cl_itemPicture)


    /**
     * position picks the unit-of-measure group and type the price inside it. The first value is
     * the per-base-unit price: a price of 12 with quantityPer 6 gives 2.
     */
    private fun launchPriceEditor(
        priceWithCode: ArrayList<PricesListWithMeasureCode>,
        position: Int, holder: PriceGroupViewHolder, type: Int
    ) {
        NewItemPriceGroupPricesActivity.trackPriceGroupSelection(
            priceWithCode[position].prices[type]!!.price!! / priceWithCode[position].unitOfMeasure.quantityPer!!,
            priceWithCode[position].prices[type]!!.price!!,
            priceWithCode[position].prices[type]!!.minimumQuantity!!,
            priceWithCode[position].unitOfMeasure.code!!
        )
        holder.activity!!.finish()
    }

    fun bindPrice(
        prices: ArrayList<Prices?>,
        unitOfMeasure: UnitOfMeasure,
        baseUnitOfMeasureName: String,
        position: Int
    ) {

        val priceGroup = rootView.findViewById<LinearLayout>(R.id.ll_priceGroup)
        container.visibility = View.VISIBLE
        priceGroup.visibility = View.GONE
        val priceDifference = rootView.findViewById<TextView>(R.id.tv_priceDifference)
        val unitPrice = rootView.findViewById<TextView>(R.id.tv_unitPrice)
        val code = rootView.findViewById<TextView>(R.id.tv_code)
        val minimumQuantity = rootView.findViewById<TextView>(R.id.tv_minimumQuantity)

        // The list is sorted in place by code1 on every bind, so the caller's list is reordered
        // and position indexes the sorted order.
        val comparatorByCode: Comparator<Prices?> = Comparator { prices1, prices2 ->
            prices1?.code1!!.compareTo(prices2!!.code1)
        }
        prices.sortWith(comparatorByCode)

        var equivalance = " $baseUnitOfMeasureName"
        code.text = prices[position]?.code
        // When Utils.doubleIsInErrorMargin accepts the full and per-unit price as equal, as with
        // quantityPer 1, the bracketed full price and the base-unit suffix are dropped. Otherwise,
        // e.g. 12 per 6, the row reads 2 plus the base unit name, with 12 in brackets. A null
        // quantityPer also takes the else branch.
        if (unitOfMeasure.quantityPer != null && Utils.doubleIsInErrorMargin(
                prices[position]!!.price!!,
                prices[position]!!.price!! / unitOfMeasure.quantityPer!!
            )
        ) {
            priceDifference.visibility = View.GONE
            equivalance = ""
        } else {
            priceDifference.visibility = View.VISIBLE
            priceDifference.text =
                "(" + Utils.getMoney(prices[position]!!.price!!) + ")"
        }


        if (unitOfMeasure.quantityPer != null) {
            unitPrice.text =
                Utils.getMoney(prices[position]!!.price!! / unitOfMeasure.quantityPer!!) + equivalance

        }
        // The MOQ label is filled only when it is positive and cleared otherwise, and the value is
        // rounded to a whole number.
        if (prices[position]!!.minimumQuantity!! > 0) {
            // E.g. a minimum of 2.6 shows as (MOQ: 3), with the label run through
            // TranslationManager.
            minimumQuantity.text =
                "(" + TranslationManager.translate("MOQ") + ": " + round(prices[position]!!.minimumQuantity!!).toInt() + ")"
        } else {
            minimumQuantity.text = ""
        }
        // Prices of type 3 show the translated "All" label, replacing the code set above.
        if (prices[position]?.type == 3) {
            code.text = TranslationManager.translate("All");
        }

    }


    fun bindPriceGroup(
        prices: ArrayList<PricesListWithMeasureCode>,
        baseUnitOfMeasure: String,
        position: Int
    ) {
        val priceGroup = rootView.findViewById<LinearLayout>(R.id.ll_priceGroup)
        val indivisualItem = rootView.findViewById<ConstraintLayout>(R.id.cl_itemPicture)
        indivisualItem.visibility = View.GONE
        priceGroup.visibility = View.VISIBLE
        val measureCode = rootView.findViewById<TextView>(R.id.tv_measureCode)
        val priceGroupList = rootView.findViewById<RecyclerView>(R.id.rv_priceGroupList)
        measureCode.text = prices[position].unitOfMeasure.name

        // The click lambda gets the clicked row index within this group and passes it on as type,
        // while position stays the outer group index captured at bind time.
        var priceGroupAdapter = PriceGroupAdapter(
            prices[position].prices,
            this.activity!!,
            prices[position].unitOfMeasure,
            baseUnitOfMeasure,
            { pos ->
                launchPriceEditor(priceWithCode = prices, position = position, holder = this, pos)
            })

        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // row held.
        priceGroupList.layoutManager = LinearLayoutManager(activity)
        priceGroupList.adapter = priceGroupAdapter
    }
}
