/*
 * Listener for setting a line to a typed quantity. Failures other than UNDERCOSTREASONREQUIRED
 * appear as a toast. An under-cost failure opens the reason dialog with the typed quantity and the
 * unit's price. Only success hides the input dialog and then calls refresh with the row position.
 */
package com.aldatix.shared

import android.content.Context
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure

class SetQuantityCallback(private val dialogManager: DialogManager, private val refresh: (Int) -> Unit, private val position: Int, private val measure: UnitOfMeasure?, private val item: Item, private val context: Context, private val quantity: Double) : BasketListener {
    override fun onBasketEvent(failure: BasketManager.RuleResult) {
        if(failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
            dialogManager.showToast(failure.message, TranslationManager.lookup("OK"), true, true)
        }
        else
        {
            // Falls back to item.salesUnitOfMeasure, the same unit changeCountDialogShow set the
            // quantity in; with no unit or no price, no reason dialog appears.
            val um = measure ?: item.salesUnitOfMeasure
            if (um != null)
            {
                val price = (measure ?: item.salesUnitOfMeasure)?.price
                if (price != null)
                    ActionButtonDecorator.showUnderCostReasonDialog(item, context, um, quantity, price)
            }
        }
    }

    override fun onBasketMessage(str: String?) {
        dialogManager.hide()
        refresh.invoke(position)
    }
}
