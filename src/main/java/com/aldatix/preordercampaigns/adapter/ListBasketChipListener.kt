/*
 * Handles the plus, minus and edit actions of a basket chip on one row of CampaignListAdapter by
 * calling BasketManager and refreshing the row through
 * CampaignListAdapter.ListItemViewHolder.updateQuantity. Each instance is bound to one Item, its
 * adapter, the row holder, the row position and the cart icon to animate. Increase adds one sales
 * unit, and change defers to the holder. Decrease picks between decreaseItem and deleteItem from
 * the remove button's activated state, without disabling the button during the call.
 */
package com.aldatix.preordercampaigns.adapter

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.components.chips.ChipActionHandlers
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item

class ListBasketChipListener(
    private val item: Item,
    private val adapter: CampaignListAdapter,
    private val cartIcon: AppCompatImageView,
    private val holder: CampaignListAdapter.ListItemViewHolder,
    private val position: Int
) : ChipActionHandlers {

    override fun onIncrease(
        actionTextView: TextView,
        removeButton: Button,
        btnShoppingCart: AppCompatImageView
    ) {

        // Adds 1.0 of item.salesUnitOfMeasure; the !! throws NullPointerException when that unit
        // is null.
        BasketManager.increaseItem(
            item,
            1.0,
            item.salesUnitOfMeasure!!,
            null,
            "",
            0, object : BasketListener {
                // Any failure except UNDERCOSTREASONREQUIRED appears as a toast with a translated
                // OK label, and that code is passed over here.
                override fun onBasketEvent(failure: BasketManager.RuleResult) {
                    val dialog = DialogManager(adapter.context)

                    if (failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {

                        dialog.showToast(
                            "" + failure.message,
                            TranslationManager.translate("OK"),
                            true,
                            true
                        )

                    }

                }

                // This listener has no done guard, so every success message reruns the animation
                // and the quantity update.
                override fun onBasketMessage(s: String?) {

                    if (adapter.context is BaseActivity) {
                        (adapter.context as BaseActivity).basketAnimation(
                            cartIcon,
                            false
                        )
                    }

                    CampaignListAdapter.ListItemViewHolder.updateQuantity(
                        holder,
                        actionTextView,
                        removeButton,
                        item,
                        btnShoppingCart,
                        holder.binding.tvAction.text.toString().replace(",", ".").toDouble()
                    )

                }
            })
    }

    override fun onDecrease(
        actionTextView: TextView,
        removeButton: Button,
        btnShoppingCart: AppCompatImageView
    ) {

        // An activated remove button removes one unit, and otherwise the whole item is deleted
        // through deleteItem.
        if (removeButton.isActivated) {
            BasketManager.decreaseItem(
                item,
                1.0,
                item.objSalesunitOfMeasure!!,
                "",
                0,
                object : BasketListener {
                    // only the first success callback updates the view
                    var done = false
                    // Removal failures go to a snackbar for every error code, including
                    // UNDERCOSTREASONREQUIRED.
                    override fun onBasketEvent(failure: BasketManager.RuleResult) {
                        val dialog = DialogManager(adapter.context)
                        dialog.showSnackBar(failure.message)
                    }

                    // The done flag limits the animation and the refresh to the first success
                    // message this listener receives.
                    override fun onBasketMessage(s: String?) {
                        if (!done) {
                            // The animation flag is true for removals, while onIncrease passes
                            // false.
                            if (adapter.context is BaseActivity) {
                                (adapter.context as BaseActivity).basketAnimation(
                                    cartIcon,
                                    true
                                )
                            }

                            CampaignListAdapter.ListItemViewHolder.updateQuantity(
                                holder,
                                actionTextView,
                                removeButton,
                                item,
                                btnShoppingCart,
                                holder.binding.tvAction.text.toString().replace(",", ".").toDouble()
                            )

                            done = true
                        }
                    }
                })



        } else {
            // Deletes the item in item.objSalesunitOfMeasure; the !! throws NullPointerException
            // when that unit is null.
            BasketManager.deleteItem(
                item,
                item.objSalesunitOfMeasure!!,
                "",
                0,
                object : BasketListener {
                    // only the first success callback updates the view
                    var done = false
                    override fun onBasketEvent(failure: BasketManager.RuleResult) {
                        val dialog = DialogManager(adapter.context)
                        dialog.showSnackBar(failure.message)
                    }

                    override fun onBasketMessage(s: String?) {
                        if (!done) {

                            if (adapter.context is BaseActivity) {
                                (adapter.context as BaseActivity).basketAnimation(
                                    cartIcon,
                                    true
                                )
                            }
                            CampaignListAdapter.ListItemViewHolder.updateQuantity(
                                holder,
                                actionTextView,
                                removeButton,
                                item,
                                btnShoppingCart,
                                holder.binding.tvAction.text.toString().replace(",", ".").toDouble()
                            )

                            done = true
                        }
                    }
                })


        }
    }


    override fun onChange(
        actionTextView: TextView,
        removeButton: Button,
        btnShoppingCart: AppCompatImageView
    ) {
        // Quantity editing is handed to the holder, using the position captured when this listener
        // was created.
        holder.changeQuantity(item, position)
    }
}
