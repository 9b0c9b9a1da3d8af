package com.aldatix.preordercampaigns.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.libraries.ui.components.chips.ActionChipBinding
import com.aldatix.libraries.ui.components.chips.EdfActionChip
import com.aldatix.managers.ImageCacheManager
import com.aldatix.models.Campaign
import com.aldatix.models.Item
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder =
        buildCard(parent, if (compact) 120 else 200) { card, image, name, campaignPrice, oldPrice, chip ->
            oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            ListItemViewHolder(this, card, image, name, campaignPrice, oldPrice, chip)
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
        fun changeQuantity(item: Item, position: Int) =
            askQuantity(adapter.context, item) { dialog -> ListRemoveCallback(dialog, adapter, position) }

        companion object {
            /** As CampaignAdapter.ItemViewHolder.updateQuantity, for campaign rows. */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun updateQuantity(holder: ListItemViewHolder, actionTextView: TextView, removeButton: Button, item: Item, btnShoppingCart: AppCompatImageView, quantity: Double) =
                showQuantity(item, actionTextView, removeButton, btnShoppingCart)
        }
    }
}
