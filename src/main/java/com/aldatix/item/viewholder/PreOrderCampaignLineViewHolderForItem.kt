/*
 * Fills one list row that shows a pre-order campaign line for a single item: the matched unit
 * name, prices, discount, order and delivery windows, and the campaign's header number and name.
 * Each call to bind resets the count field and looks up every child view again, so a recycled
 * holder carries nothing over from its last row. Prices are formatted per unit only when the
 * line's unit code matches one of the item's units. The header data is read from the Realm
 * instance passed in by the caller.
 */
package com.aldatix.item.viewholder

import com.aldatix.R
import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PriceFormatter
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils
import com.google.android.material.button.MaterialButton
import io.realm.Realm

class PreOrderCampaignLineViewHolderForItem(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Exposed so the adapter can wire the add action; bind only sets its label.
     */
    val btnAdd: MaterialButton = view.findViewById(R.id.btnAdd)
    val edtCountForCampaign: EdfInputWithoutLabel = view.findViewById(R.id.edtCountForCampaign)

    @SuppressLint("SetTextI18n")
    fun bind(
        preOrderCampaignLine: PreOrderCampaignLine,
        realm: Realm,
        item: Item
    ) {
        val txtUnitName = view.findViewById<AppCompatTextView>(R.id.txtUnitName)
        val txtNo = view.findViewById<AppCompatTextView>(R.id.txtNo)
        val txtDescription = view.findViewById<AppCompatTextView>(R.id.txtDescription)
        val txtRange = view.findViewById<AppCompatTextView>(R.id.txtRange)
        val txtBrand = view.findViewById<AppCompatTextView>(R.id.txtBrand)
        val txtUnitPrice = view.findViewById<AppCompatTextView>(R.id.txtUnitPrice)
        val txtPrice = view.findViewById<AppCompatTextView>(R.id.txtPrice)
        val txtDiscount = view.findViewById<AppCompatTextView>(R.id.txtDiscount)
        val txtSalesPrice = view.findViewById<AppCompatTextView>(R.id.txtSalesPrice)

        btnAdd.text = TranslationManager.translate("Add")
        // Reset to 1 on every bind so a recycled row never keeps a count typed for another line.
        edtCountForCampaign.editText.setText("1")

        var unitOfMeasure: UnitOfMeasure? = null

        // Starts blank, so the unit name stays empty when no item unit matches the line's unit
        // code.
        var description = ""
        txtUnitName.text = description
        txtPrice.text = Utils.getMoney(preOrderCampaignLine.price)
        // Throws if the item has no unit list. When several units match, the last one wins.
        for (uoM in item.itemUnitOfMeasures!!) {
            val currentUom = uoM
            if (preOrderCampaignLine.unitOfMeasureCode.equals(
                    currentUom.code,
                    false
                )
            ) {
                txtPrice.text = PriceFormatter.formatMoneyPerUnit(
                    preOrderCampaignLine.price,
                    currentUom
                )
                // Worked example: base unit Piece, sales unit Box with quantityPer 6, matched unit
                // Pallet with quantityPer 48. Since 48 % 6 == 0, the label is the pallet name
                // followed by 48 / 6 = 8 and the box name. With quantityPer 50 it falls back to 50
                // base units.
                description = if (currentUom.code == item.objBaseUnitOfMeasure?.code) {
                    currentUom.name!!
                } else if (currentUom.code == item.objSalesunitOfMeasure?.code) {
                    currentUom.name + "(" + Utils.getDoubleToShow(currentUom.quantityPer!!) + " " + item.objBaseUnitOfMeasure?.name + ")"
                } else {
                    // Throws if the item has no sales unit, because its quantityPer is forced
                    // non-null here.
                    if (currentUom.quantityPer!! % item.objSalesunitOfMeasure?.quantityPer!! == 0.0) {
                        currentUom.name + "(" + Utils.getDoubleToShow(currentUom.quantityPer!! / item.objSalesunitOfMeasure?.quantityPer!!) + " " + item.objSalesunitOfMeasure?.name!! + ")"
                    } else {
                        currentUom.name + "(" + Utils.getDoubleToShow(currentUom.quantityPer!!) + " " + item.objBaseUnitOfMeasure?.name + ")"
                    }
                }
                txtUnitName.text = description
                unitOfMeasure = currentUom
            }
        }
        // The unit price follows the unit of this line, found above.
        if (item.baseUnitOfMeasure == unitOfMeasure?.code) {
            txtUnitPrice.visibility = View.GONE
        } else {
            txtUnitPrice.visibility = View.VISIBLE
            // If no unit matched, the let yields null and the text is cleared.
            txtUnitPrice.text =
                unitOfMeasure?.let { PriceFormatter.formatCampaignUnitPrice(it, preOrderCampaignLine, item) }
        }
        if (preOrderCampaignLine.isDiscountPercentageVisible) {
            txtDiscount.visibility = View.VISIBLE
            txtDiscount.text =
                Utils.getNumberWithPercentageSign(preOrderCampaignLine.calculatedDiscountPercentage)
        } else {
            txtDiscount.visibility = View.GONE
        }
        if (preOrderCampaignLine.isSalesPriceVisible) {
            txtSalesPrice.visibility = View.VISIBLE
            // Falls back to a plain amount when no item unit matched this line.
            if (unitOfMeasure != null) txtSalesPrice.text =
                PriceFormatter.formatMoneyPerUnit(
                    preOrderCampaignLine.salesPrice,
                    unitOfMeasure
                ) else txtSalesPrice.text = Utils.getMoney(preOrderCampaignLine.salesPrice)
        } else {
            txtSalesPrice.visibility = View.GONE
        }
        txtRange.text =
            PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine.orderDateStart) + " - " + PreOrderCampaignLine.getDayAndMonth(
                preOrderCampaignLine.orderDateEnd
            )
        // Despite the view's name, this shows the delivery date window, not a brand.
        txtBrand.text =
            PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine.deliveryDateStart) + " - " + PreOrderCampaignLine.getDayAndMonth(
                preOrderCampaignLine.deliveryDateEnd
            )
        val price = preOrderCampaignLine.price
        val formattedValue = Utils.getMoney(price)
        // Throws if no campaign header has a "no" equal to the line's headerNo.
        realm.executeTransaction { realm: Realm ->
            val campaignHeader =
                realm.where(
                    PreOrderCampaignHeader::class.java
                ).equalTo(
                    "no",
                    preOrderCampaignLine.headerNo
                ).findFirst()!!
            txtNo.text = campaignHeader.no
            txtDescription.text = campaignHeader.name
        }
        // Drops focus from the count field after its text has been reset.
        edtCountForCampaign.editText.clearFocus()
    }
}
