/*
 * Handles the outcome of a basket operation started from the product detail screen. A rule failure
 * shows an error dialog, except an under-cost failure, which instead opens the reason dialog for
 * the same item, unit and quantity. A success message hides the keyboard and may close the detail
 * screen. On tablets it may also launch a fullscreen panel showing the added quantity, the unit
 * breakdown and the basket total.
 */
package com.aldatix.item.fragment

import android.content.Intent
import com.aldatix.basket.activity.FullscreenCountActivity
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.BasketManager.RuleResult
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils

class BasketOperationListener(private val activity: ProductDetailFragment, private val quantity: Double) : BasketListener
{

    override fun onBasketEvent(failure: BasketManager.RuleResult)
    {
        if (failure.code != RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED)
        {
            activity.dialogManager2.showMessageDialog(TranslationManager.lookup("Error"), failure.message, TranslationManager.lookup("OK"), true, false, null, false)
        }
        else
        {
            activity.showUnderCostReasonDialogForItem(null, activity.item, activity.selectedUnitOfMeasure, quantity, -1.0, true, "")
        }
    }

    override fun onBasketMessage(message: String?)
    {
        activity.binding?.inputActionLayout?.edtNumberInput?.editText?.let { 
            it.clearFocus()
            KeyboardUtils.hideKeyboardFromField(activity.requireContext(), it)
        }

        // The `!!` throws if there is no user or the flag is null. Closing is requested before the
        // tablet panel below is launched.
        if (Utils.getUser()?.autoCloseProductDetailAfterBasketOperation!!)
        {
            activity.ensureClosingOfFragment()
        }

        if (Utils.isTablet() && Utils.getUser()?.showQuantityPanel!!)
        {
            // Shadows the constructor's quantity with display text: the formatted number, a space,
            // then the selected unit's name.
            val quantity = Utils.getDoubleToShow(quantity).toString() + " " + activity.selectedUnitOfMeasure!!.name
            val qtyper = activity.selectedUnitOfMeasure!!.quantityPer
            val baseunit: String? = activity.item!!.objBaseUnitOfMeasure?.name
            // For example, a unit with quantityPer 12 over base unit Piece gives " (12 x Piece)".
            var unit = " (" + qtyper + " x " + baseunit + ")"

            // No "(n x base)" suffix when the selected unit is the base unit.
            if (activity.selectedUnitOfMeasure?.code == activity.item!!.objBaseUnitOfMeasure?.code)
            {
                unit = ""
            }

            // Keys txt1s to txt4s carry the quantity text, item name, basket total and unit suffix
            // to the panel.
            val itemFinderMobile = Intent(activity.requireContext(), FullscreenCountActivity::class.java)
            itemFinderMobile.putExtra("txt1s", quantity)
            itemFinderMobile.putExtra("txt2s", activity.item!!.itemName)
            itemFinderMobile.putExtra("txt4s", unit)
            val sumtotal = BasketManager.totalQuantityOfBasket.toString() + "  " + TranslationManager.lookup("Piece")
            itemFinderMobile.putExtra("txt3s", sumtotal)
            activity.startActivity(itemFinderMobile)
        }
    }
}
