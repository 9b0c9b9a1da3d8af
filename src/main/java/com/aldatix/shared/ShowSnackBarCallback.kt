/*
 * Listener for the minus button's delete call, which is made when the activated flag is off. A
 * rejection shows the rule's message in a snackbar. Success plays the basket animation when the
 * context is a BaseActivity and refreshes the row via updateItemViewStatus. Its handling is the
 * same as DecreaseItemCallback's.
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
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure

class ShowSnackBarCallback(private val context: Context, private val imgLogo: ImageView, private val item: Item, private val tvAddedItemCount: AppCompatTextView, private val btnMinus: Button, private val btnShoppingCart: AppCompatImageView, private val splitEnabled: Boolean, private val measure: UnitOfMeasure?) :
    BasketListener {
    override fun onBasketEvent(failure: BasketManager.RuleResult) {
        val dialog = DialogManager(context)
        dialog.showSnackBar(failure.message)
    }

    override fun onBasketMessage(str: String?) {
        (context as? BaseActivity)?.basketAnimation(imgLogo, true)
        ActionButtonDecorator.updateItemViewStatus(item, tvAddedItemCount, btnMinus, btnShoppingCart, splitEnabled, measure)
    }
}
