package com.aldatix.preordercampaigns.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.libraries.ui.components.chips.ActionChipBinding
import com.aldatix.libraries.ui.components.chips.EdfActionChip
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Campaign
import com.aldatix.models.Item
import com.aldatix.shared.ActionButtonDecorator
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import io.realm.RealmList

/**
 * Campaign cards of the Today page (discounted items): the campaign's item with its picture and
 * name, the campaign price or discount next to the item's own price, and the +/- basket chip of
 * the sales unit. A tap on the card hands the campaign to onCampaignClick. Compact cards have a
 * smaller picture. The list is kept by reference: the caller fills it and calls refreshCampaigns.
 */
class CampaignListAdapter(
    val context: Context,
    private val realm: Realm,
    private val compact: Boolean,
    private val campaigns: RealmList<Campaign>,
    val onCampaignClick: (Campaign) -> Unit
) : RecyclerView.Adapter<CampaignListAdapter.ListItemViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun refreshCampaigns() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = campaigns.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val density = parent.resources.displayMetrics.density
        val card = LinearLayout(parent.context)
        card.orientation = LinearLayout.VERTICAL
        val padding = (8 * density).toInt()
        card.setPadding(padding, padding, padding, padding)
        val cardParams = RecyclerView.LayoutParams((300 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        cardParams.marginEnd = (10 * density).toInt()
        card.layoutParams = cardParams

        val image = AppCompatImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageHeight = if (compact) 120 else 200
        card.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (imageHeight * density).toInt()))
        val name = AppCompatTextView(parent.context)
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        name.setTextColor(ContextCompat.getColor(parent.context, R.color.textTitleColor))
        name.maxLines = 2
        card.addView(name)
        val campaignPrice = AppCompatTextView(parent.context)
        campaignPrice.setTextColor(ContextCompat.getColor(parent.context, R.color.item_action_text_and_icon))
        card.addView(campaignPrice)
        val oldPrice = AppCompatTextView(parent.context)
        oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        card.addView(oldPrice)
        val chip = EdfActionChip(parent.context)
        card.addView(chip)
        return ListItemViewHolder(this, card, image, name, campaignPrice, oldPrice, ActionChipBinding.bind(chip))
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        val campaign = campaigns[position] ?: return
        val item = campaign.getItem(realm) ?: return
        holder.bind(campaign, item, position)
    }

    class ListItemViewHolder(
        private val adapter: CampaignListAdapter,
        card: LinearLayout,
        private val image: AppCompatImageView,
        private val name: TextView,
        private val campaignPrice: TextView,
        private val oldPrice: TextView,
        val binding: ActionChipBinding
    ) : RecyclerView.ViewHolder(card) {

        fun bind(campaign: Campaign, item: Item, position: Int) {
            ImageCacheManager.loadImageCropped(image, item.visual)
            name.text = item.itemName
            campaignPrice.text = when {
                campaign.isSalesPriceVisible -> Utils.getMoney(campaign.salesPrice)
                campaign.isDiscountPercentageVisible -> "%" + Utils.getDoubleToShow(campaign.discountPercentage)
                else -> ""
            }
            oldPrice.text = item.priceForUnits
            oldPrice.visibility = if (campaign.isSalesPriceVisible) View.VISIBLE else View.GONE
            itemView.setOnClickListener { adapter.onCampaignClick(campaign) }
            (binding.root as EdfActionChip).bindHandlers(ListBasketChipListener(item, adapter, image, this, position))
            updateQuantity(this, binding.tvAction, binding.btnMinus, item, binding.btnShoppingCart, 0.0)
        }

        /** Asks for the basket quantity of the item in its sales unit and sets it. */
        fun changeQuantity(item: Item, position: Int) {
            val unitOfMeasure = item.salesUnitOfMeasure ?: return
            val dialog = DialogManager(adapter.context)
            val quantity = BasketManager.getBasketQuantityOfItem(item, unitOfMeasure)
            dialog.showInputDialog(TranslationManager.lookup("Basket"),
                TranslationManager.lookup("EnterNewQuantity"),
                TranslationManager.lookup("OK"),
                true,
                true,
                Utils.getDoubleToShow(quantity),
                "",
                KeyboardUtils.getInputType(), null
            ) { inputValue ->
                if (inputValue.isNotEmpty()) {
                    BasketManager.setItem(item, Utils.checkStringNumber(inputValue), unitOfMeasure, null, "", 0,
                        ListRemoveCallback(dialog, adapter, position))
                }
            }
        }

        companion object {
            /**
             * Shows the basket quantity of the item on its chip (the cart while there is none); the
             * quantity passed is the one the chip showed before the change.
             */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun updateQuantity(holder: ListItemViewHolder, actionTextView: TextView, removeButton: Button, item: Item, btnShoppingCart: AppCompatImageView, quantity: Double) {
                ActionButtonDecorator.updateItemViewStatus(item, actionTextView, removeButton, btnShoppingCart,
                    Utils.appSetting?.splitSalesLinesEnabled == true)
            }
        }
    }
}
