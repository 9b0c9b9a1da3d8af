/*
 * Wires an item row's plus and minus buttons to BasketManager and keeps its minus button, cart
 * icon and count label in step with the basket quantity. Each basket call gets a listener from
 * this package. On success that listener calls updateItemViewStatus, which also sets the minus
 * button's activated flag that the next minus press reads to choose between decrease and delete.
 * Under-cost rejections from the plus button or from the quantity dialog lead to
 * showUnderCostReasonDialog.
 */
package com.aldatix.shared

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.ListData
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils

object ActionButtonDecorator {
    fun addActionsButtonEvents(item: Item, context: Context, imgLogo: ImageView, btnMinus: Button, btnPlus: Button, btnShoppingCart: AppCompatImageView, tvAddedItemCount: AppCompatTextView, splitEnabled: Boolean, unitOfMeasure: UnitOfMeasure?) {
        btnPlus.setOnClickListener(View.OnClickListener
        {
            // A press adds exactly 1.0 in the row's unit, or else in item.salesUnitOfMeasure; with
            // neither unit, nothing happens.
            val um = unitOfMeasure ?: item.salesUnitOfMeasure
            if (um != null) {
            com.aldatix.managers.BasketManager.increaseItem(item, 1.0, um, null, "", 0,
                IncreaseItemCallback(context, imgLogo, item, tvAddedItemCount, btnMinus, btnShoppingCart, splitEnabled, unitOfMeasure)
            )
            }
        })

        btnMinus.setOnClickListener(View.OnClickListener
        {
            // The button is disabled during the basket call and re-enabled once the call returns,
            // whether or not its listener has run yet.
            btnMinus.isEnabled=false
            // updateItemViewStatus leaves isActivated false only when the count is strictly
            // between 0 and 1 and negative quantities are not allowed, so pressing minus at 0.5
            // deletes the line instead of taking it to -0.5.
            if(!btnMinus.isActivated)
            {
                val um2 = unitOfMeasure ?: item.objSalesunitOfMeasure
                if (um2 != null) {
                com.aldatix.managers.BasketManager.deleteItem(item, um2, "", 0,
                    ShowSnackBarCallback(context, imgLogo, item, tvAddedItemCount, btnMinus, btnShoppingCart, splitEnabled, unitOfMeasure)
                )
                }
            }
            else
            {
                val um3 = unitOfMeasure ?: item.objSalesunitOfMeasure
                if (um3 != null) {
                com.aldatix.managers.BasketManager.decreaseItem(item, 1.0, um3, "", 0,
                    DecreaseItemCallback(context, imgLogo, item, tvAddedItemCount, btnMinus, btnShoppingCart, splitEnabled, unitOfMeasure)
                )
                }
            }
            btnMinus.isEnabled=true
        })
    }

    /**
     * On a non-empty entry the line is set to the parsed number in the row's unit or
     * item.salesUnitOfMeasure, and SetQuantityCallback then hides the dialog and calls
     * refresh(position) on success.
     */
    fun changeCountDialogShow(context: Context, item: Item, position: Int, unitOfMeasure: UnitOfMeasure?, refresh: (Int) -> Unit) {
        val um = unitOfMeasure ?: item.objSalesunitOfMeasure
        val price = (unitOfMeasure?.price ?: item.objSalesunitOfMeasure?.price)
        val quantityNumber = if (um != null && price != null) {
            com.aldatix.managers.BasketManager.getBasketQuantityOfItem(item, um, "", 0, price)
        } else null
        var quantity = quantityNumber?.let { Utils.getDoubleToShow(it) }
        // A zero quantity prefills as "0"; with no unit or no price the field starts empty.
        if (quantityNumber == 0.0) quantity = "0"

        val dialog = DialogManager(context)
        dialog.showInputDialog(TranslationManager.lookup("Basket"),
            TranslationManager.lookup("EnterNewQuantity"),
            TranslationManager.lookup("OK"),
            true,
            true,
            quantity ?: "",
            "",
            KeyboardUtils.getInputType(), null,
            { inputValue ->
                if (inputValue.isNotEmpty()) {
                    val checked = Utils.checkStringNumber(inputValue)
                    val um2 = unitOfMeasure ?: item.salesUnitOfMeasure
                    if (um2 != null) {
                        com.aldatix.managers.BasketManager.setItem(item, checked, um2, null, "", 0,
                            SetQuantityCallback(dialog, refresh, position, unitOfMeasure, item, context, checked)
                        )
                    }
                }
            }
        )
    }

    fun showUnderCostReasonDialog(item: Item, context: Context, selectedUnitOfMeasure: UnitOfMeasure, quantity: Double, customPriceForSelectedUnit: Double) {
        val reasonManager = DialogManager(context)
        val reasons = ArrayList<ListData>()

        // Options come from the keys UnderCostReason1 to UnderCostReason10. Texts that trim to
        // empty are skipped, and each kept text serves as both the label and the value of its
        // option.
        for(i in 1..10)
        {
            val reason = TranslationManager.lookup("UnderCostReason" + i).trim { it <= ' ' }
            if(reason != "")
                reasons.add(ListData(reason, reason))
        }

        reasonManager.showSelectionRadioDialog(TranslationManager.lookup("DiscountReason"),
            reasons,
            null,
            UnderCostReasonListener(item, quantity, selectedUnitOfMeasure, customPriceForSelectedUnit, reasonManager),
            true,
            true)
    }

    /**
     * With no unit the count is null, so the minus button and the count label show, the cart icon
     * hides, and isActivated keeps its old value.
     */
    fun updateItemViewStatus(item: Item, tvAddedItemCount: TextView, btnMinus: Button, btnShoppingCart: AppCompatImageView, splitEnabled: Boolean, unitOfMeasure: UnitOfMeasure? = null) {
            val um = unitOfMeasure ?: item.objSalesunitOfMeasure

            val count = if (um != null) com.aldatix.managers.BasketManager.getBasketQuantityOfItem(item, um, "", 0, -1.0) else null

            // When the line is empty or split mode is on, minus hides unless settings allow
            // negative quantities; missing settings count as not allowed.
            if (count == 0.0 || splitEnabled) {
                val allowed = Utils.appSetting?.negativeQuantitiesAllowed ?: false
                val printerLogo = ""

                if (!allowed || printerLogo != "") {
                    btnMinus.visibility = View.GONE
                } else {
                    btnMinus.visibility = View.VISIBLE
                }
            } else {
                btnMinus.visibility = View.VISIBLE
            }

            // The cart icon shows only when the count is exactly 0.0, and the label shows
            // otherwise; in split mode the label always reads "0".
            if (count == 0.0) {
                btnShoppingCart.visibility = View.VISIBLE
                tvAddedItemCount.visibility = View.GONE
            } else {
                btnShoppingCart.visibility = View.GONE
                tvAddedItemCount.visibility = View.VISIBLE
            }

            if (!splitEnabled) {
                val text = count?.let { Utils.getDoubleToShow(it) }
                tvAddedItemCount.text = text
            } else {
                tvAddedItemCount.text = "0"
            }

            count?.let { c ->
                if (c < 1 && c > 0) {
                    val allowedContains = Utils.appSetting?.getNegativeQuantitiesAllowed()!!
                    btnMinus.isActivated =   allowedContains
                } else {
                    btnMinus.isActivated = true
                }
            }
        }
}
