/*
 * Handles the buttons of the under-cost reason dialog. The negative button only hides the dialog.
 * Confirming with a selected reason sets the line to the stored quantity, unit and custom price
 * together with the reason text, and reports failures through ReasonSetCallback. Confirming with
 * nothing selected shows a toast asking for a choice.
 */
package com.aldatix.shared

import android.view.View
import app.snackbar.SelectionItem
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure

class UnderCostReasonListener(private val item: Item, private val quantity: Double, private val selectedUnitOfMeasure: UnitOfMeasure, private val customPriceForSelectedUnit: Double, private val dialogManager: DialogManager) : DialogManager.SelectionHandlers{
    override fun negativeButtonHandler(view: View) {
        dialogManager.hide()
    }

    override fun positiveButtonHandler(dataHolderInfo: SelectionItem?, view: View) {
        if(dataHolderInfo != null)
        {
            BasketManager.setItem(
                item,
                quantity,
                selectedUnitOfMeasure,
                customPriceForSelectedUnit,
                dataHolderInfo.selectionName.trim { it <= ' ' },
                null,
                "",
                0,
                false,
                false,
                ReasonSetCallback(dialogManager)
            )
        }
        else
            dialogManager.showToast(
                TranslationManager.lookup("YouHaveToSelectOneOption"),
                TranslationManager.lookup("OK"),
                true,
                true
            )
    }
}
