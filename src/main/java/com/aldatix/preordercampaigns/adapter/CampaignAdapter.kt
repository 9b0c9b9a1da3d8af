package com.aldatix.preordercampaigns.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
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
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.shared.ActionButtonDecorator
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import io.realm.RealmList

/**
 * Horizontal product cards (new, popular, recommended items, best sellers of a category): picture,
 * name, price and stock, and the +/- basket chip of the sales unit. A tap on the card hands the
 * item id and its sales unit code to onItemClick; onRefreshed runs after refreshItems. The list is
 * kept by reference: the caller fills it and calls refreshItems.
 */
class CampaignAdapter(
    private val imageSize: PreorderImageSize,
    val context: Context,
    private val realm: Realm,
    private val items: RealmList<Item>,
    val onItemClick: (String, String) -> Unit,
    private val onRefreshed: () -> Unit
) : RecyclerView.Adapter<CampaignAdapter.ItemViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems() {
        notifyDataSetChanged()
        onRefreshed()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        buildCard(parent, if (imageSize == PreorderImageSize.BIG) 200 else 120) { card, image, name, price, stock, chip ->
            ItemViewHolder(this, card, image, name, price, stock, chip)
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position] ?: return
        holder.bind(item, position)
    }

    class ItemViewHolder(
        private val adapter: CampaignAdapter,
        card: LinearLayout,
        private val image: AppCompatImageView,
        private val name: TextView,
        private val price: TextView,
        private val stock: TextView,
        val binding: ActionChipBinding
    ) : RecyclerView.ViewHolder(card) {

        fun bind(item: Item, position: Int) {
            ImageCacheManager.loadImageCropped(image, item.visual)
            name.text = item.itemName
            price.text = item.priceForUnits
            stock.text = item.stockText
            stock.setTextColor(item.getStockForegroundColor(adapter.context))
            itemView.setOnClickListener {
                adapter.onItemClick(item.id!!, item.salesUnitOfMeasure?.code ?: "")
            }
            (binding.root as EdfActionChip).bindHandlers(BasketChipListener(item, adapter, image, this, position))
            updateQuantity(this, binding.tvAction, binding.btnMinus, item, binding.btnShoppingCart, 0.0)
        }

        /** Asks for the basket quantity of the item in its sales unit and sets it. */
        fun changeQuantity(item: Item, position: Int) =
            askQuantity(adapter.context, item) { dialog -> RemoveCallback(dialog, adapter, position) }

        companion object {
            /**
             * Shows the basket quantity of the item on its chip (the cart while there is none); the
             * quantity passed is the one the chip showed before the change.
             */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun updateQuantity(holder: ItemViewHolder, actionTextView: TextView, removeButton: Button, item: Item, btnShoppingCart: AppCompatImageView, quantity: Double) =
                showQuantity(item, actionTextView, removeButton, btnShoppingCart)
        }
    }
}

/**
 * Builds a product card: 300 dp wide with a 10 dp gap (the best-seller row scrolls by 310 dp per
 * card), a picture imageHeight dp high, the name, two price lines (the first in the action colour)
 * and the +/- basket chip. holder makes the view holder from them and may style the lines.
 */
internal fun <H> buildCard(
    parent: ViewGroup,
    imageHeight: Int,
    holder: (LinearLayout, AppCompatImageView, TextView, TextView, TextView, ActionChipBinding) -> H
): H {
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
    card.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (imageHeight * density).toInt()))

    val name = AppCompatTextView(parent.context)
    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    name.setTextColor(ContextCompat.getColor(parent.context, R.color.textTitleColor))
    name.maxLines = 2
    card.addView(name)
    val firstLine = AppCompatTextView(parent.context)
    firstLine.setTextColor(ContextCompat.getColor(parent.context, R.color.item_action_text_and_icon))
    card.addView(firstLine)
    val secondLine = AppCompatTextView(parent.context)
    card.addView(secondLine)
    val chip = EdfActionChip(parent.context)
    card.addView(chip)
    return holder(card, image, name, firstLine, secondLine, ActionChipBinding.bind(chip))
}

/** Asks for the basket quantity of the item in its sales unit and sets it; listener hears the result. */
internal fun askQuantity(context: Context, item: Item, listener: (DialogManager) -> BasketListener) {
    val unitOfMeasure = item.salesUnitOfMeasure ?: return
    val dialog = DialogManager(context)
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
                listener(dialog))
        }
    }
}

/** Shows the basket quantity of the item on its chip (the cart while there is none). */
internal fun showQuantity(item: Item, actionTextView: TextView, removeButton: Button, btnShoppingCart: AppCompatImageView) {
    ActionButtonDecorator.updateItemViewStatus(item, actionTextView, removeButton, btnShoppingCart,
        Utils.appSetting?.splitSalesLinesEnabled == true)
}
