/*
 * Handles the plus, minus and edit actions of a basket chip on one campaign item row by calling
 * BasketManager and then refreshing that row. Each instance is tied to one Item, its
 * CampaignAdapter, the row's ItemViewHolder, its adapter position and the cart icon to animate.
 * Results come back through anonymous BasketListener objects. A failure shows a toast or snackbar
 * through DialogManager. A success plays the basket animation when the adapter's context is a
 * BaseActivity, then passes the quantity shown in tvAction to
 * CampaignAdapter.ItemViewHolder.updateQuantity.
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

/**
 * The position is captured once at construction and reused by onChange, so it is the row's index
 * at the time this listener was built.
 */
class BasketChipListener(
    private val item: Item,
    private val adapter: CampaignAdapter,
    private val cartIcon: AppCompatImageView,
    private val holder: CampaignAdapter.ItemViewHolder,
    private val position: Int
) : ChipActionHandlers {

    override fun onIncrease(
        actionTextView: TextView,
        removeButton: Button,
        btnShoppingCart: AppCompatImageView
    ) {

        // Adds a quantity of 1.0 in item.salesUnitOfMeasure; the !! throws NullPointerException
        // when that unit is null, before BasketManager is reached.
        BasketManager.increaseItem(
            item,
            1.0,
            item.salesUnitOfMeasure!!,
            null,
            "",
            0, object : BasketListener {
                // Failures with code UNDERCOSTREASONREQUIRED are passed over here, and every other
                // failure message appears as a toast with a translated OK label.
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

                // This listener has no done guard, unlike the removal listeners, so each success
                // message reruns the animation and the quantity update.
                override fun onBasketMessage(s: String?) {

                    if (adapter.context is BaseActivity) {
                        (adapter.context as BaseActivity).basketAnimation(
                            cartIcon,
                            false
                        )
                    }
                    CampaignAdapter.ItemViewHolder.updateQuantity(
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
        // The button is disabled only while deleteItem or decreaseItem is being called, and it is
        // enabled again as soon as that call returns, whether or not a callback has run yet.
        removeButton.isEnabled = false

        // When the remove button is not activated, the whole item is deleted; when it is
        // activated, one unit is removed through decreaseItem.
        if (removeButton.isActivated.not()) {
            BasketManager.deleteItem(
                item,
                item.objSalesunitOfMeasure!!,
                "",
                0,
                object : BasketListener {
                    // only the first success callback updates the view
                    var done = false
                    // Removal failures go to a snackbar for every error code, with no
                    // UNDERCOSTREASONREQUIRED exception as in onIncrease.
                    override fun onBasketEvent(failure: BasketManager.RuleResult) {
                        val dialog = DialogManager(adapter.context)
                        dialog.showSnackBar(failure.message)
                    }

                    override fun onBasketMessage(s: String?) {
                        // Any success message after the first is ignored, so the animation and the
                        // quantity refresh happen at most once per tap.
                        if (!done) {

                            // The animation flag is true on removal paths and false in onIncrease.
                            if (adapter.context is BaseActivity) {
                                (adapter.context as BaseActivity).basketAnimation(
                                    cartIcon,
                                    true
                                )
                            }
                            CampaignAdapter.ItemViewHolder.updateQuantity(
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
            // Removes 1.0 of item.objSalesunitOfMeasure; the !! throws NullPointerException when
            // that unit is null.
            BasketManager.decreaseItem(
                item,
                1.0,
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
                            CampaignAdapter.ItemViewHolder.updateQuantity(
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
        removeButton.isEnabled = true

    }

    override fun onChange(
        actionTextView: TextView,
        removeButton: Button,
        btnShoppingCart: AppCompatImageView
    ) {
        // Quantity editing is left to the holder, which gets the item and the position captured at
        // construction.
        holder.changeQuantity(item, position)
    }
}
