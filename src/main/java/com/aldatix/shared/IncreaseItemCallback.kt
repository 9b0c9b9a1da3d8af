/*
 * Listener for the plus button's add-one call. Any rejection other than UNDERCOSTREASONREQUIRED is
 * shown in an error dialog. An under-cost rejection instead opens the reason dialog, and the
 * chosen reason later sets the line through UnderCostReasonListener. Success plays the basket
 * animation with flag false and refreshes the row via updateItemViewStatus.
 */
package com.aldatix.shared

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure

class IncreaseItemCallback (private val context: Context, private val imgLogo: ImageView, private val item: Item, private val tvAddedItemCount: AppCompatTextView, private val btnMinus: Button, private val btnShoppingCart: AppCompatImageView, private val splitEnabled: Boolean, private val measure: UnitOfMeasure?) :
    BasketListener {
    override fun onBasketEvent(failure: BasketManager.RuleResult) {
        if(failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
            val dialog = DialogManager(context)
            dialog.showMessageDialog(
                TranslationManager.lookup("Error"),
                failure.message,
                TranslationManager.lookup("OK"),
                true,
                false,
                null,
                false
            )
        }
        else
        {
            // The reason dialog re-sets the line to the current basket quantity plus one, using the
            // row's unit (or the item's sales unit) and its price. It is skipped when the count or the unit is missing.
            val um = measure ?: item.objSalesunitOfMeasure

            // The unit fallback and the -1.0 price argument match those in updateItemViewStatus,
            // so this is the same count the row displays.
            val count = if (um != null) BasketManager.getBasketQuantityOfItem(item, um, "", 0, -1.0) else null

            val selectedUnitOfMeasure = um
            if(count != null && selectedUnitOfMeasure != null)
                // count + 1 replays the rejected press on top of the current line: with 2 in the
                // basket, the reason dialog sets 3 at the unit's own price.
                ActionButtonDecorator.showUnderCostReasonDialog(item, context, selectedUnitOfMeasure, count + 1, selectedUnitOfMeasure.price)
        }
    }

    override fun onBasketMessage(str: String?) {
        (context as? BaseActivity)?.basketAnimation(imgLogo, false)
        ActionButtonDecorator.updateItemViewStatus(item, tvAddedItemCount, btnMinus, btnShoppingCart, splitEnabled, measure)
    }
}
