/*
 * Shows pre-order campaign lines in a RecyclerView and lets the user change how much of each
 * line's item is in the basket. Each row resolves its Item from Realm by id, then bind fills in
 * the item details, stock, price attributes, campaign dates and prices, and updateItemViewStatus
 * reads the basket quantity for the line's header and line number to switch between the cart icon
 * and the minus button with a count. The plus, minus and count-entry actions call BasketManager
 * with a BasketListener. Failures show a message, and an under-cost failure opens a reason picker
 * that repeats the change through setItem with the chosen reason. The adapter-wide canUpdateBasket
 * flag links a failed add to the success callback that follows it.
 */
package com.aldatix.preordercampaigns.adapter

import com.aldatix.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.price.PriceCalculator
import app.snackbar.SelectionItem
import app.ui.PriceFormatter
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.BasketManager.RuleResult
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.AppSetting
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.models.ListData
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import io.realm.Sort
import java.text.DecimalFormat

/**
 * The same click callback is wired to four separate areas of each row, and the lines list is
 * searched again after a reason dialog succeeds.
 */
class PreOrderCampaignLinesAdapter(private val lines: ArrayList<PreOrderCampaignLine>,
                                   private val realm: Realm,
                                   private val context: Context,
                                   private val onItemClickListener: (PreOrderCampaignLine) -> Unit) : RecyclerView.Adapter<PreOrderCampaignLinesAdapter.ViewHolder>() {
    /**
     * Shared by the plus and minus failure handlers for snackbars; the count and reason dialogs
     * create their own DialogManager instances.
     */
    private val dialogManager : DialogManager = DialogManager(this.context)
    /**
     * Pairs with colors by index: pressed maps to the orange color, and every other state maps to
     * the unselected tab color.
     */
    private val colorStates = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_pressed)
    )
    private val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.defaultOrangeHS),
        ContextCompat.getColor(context, R.color.tabUnselectedTextColor)
    )
    /**
     * Applied as the background tint of both the count text and the cart icon, so they highlight
     * while pressed.
     */
    val colorStateList = ColorStateList(colorStates, colors)
    /**
     * When true, bind hides the price, plus and minus buttons, stock and new-item text after
     * everything else has been set up.
     */
    private var readOnly: Boolean = false
    /**
     * Set to false by a failed add so that the next success callback skips its animation and
     * refresh, and then set back to true by that callback.
     */
    private var canUpdateBasket=true

    override fun getItemCount(): Int {
        return lines.size
    }

    /**
     * Rows whose item id has no undeleted Item are not passed to bind, so their views keep
     * whatever they held before, but the click listeners are still set.
     */
    private fun bindLine(holder: ViewHolder, position: Int) {
        val line = lines[position]
        val item = realm.where(Item::class.java)
            .equalTo("id", line.itemId)
            .and()
            .equalTo("isDeleted", false)
            .findFirst()
        if (item != null) {
            holder.bind(item,line)

        }
        holder.panelItemClickArea.setOnClickListener { v: View? ->
            onItemClickListener.invoke(line)
        }

        holder.layoutAttributes.setOnClickListener { v: View? ->
            onItemClickListener.invoke(line)
        }
        holder.layoutAttributesParent.setOnClickListener { v: View? ->
            onItemClickListener.invoke(line)
        }
        holder.layoutCampaignInfo.setOnClickListener { v: View? ->
            onItemClickListener.invoke(line)
        }

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        bindLine(holder,position)
    }

    /**
     * Every row inflates the same item list layout; pre-order campaign fields are shown by bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_item_list, parent, false)
        return ViewHolder(v)
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Some views are looked up inside layoutActions or layoutCampaignInfo rather than the whole
     * row, so those ids only need to exist within those containers.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgLogo : AppCompatImageView = itemView.findViewById(R.id.header_image)
        private val txtName : AppCompatTextView = itemView.findViewById(R.id.header_title)
        private val txtItemId : AppCompatTextView = itemView.findViewById(R.id.txtItemId)
        private val txtMeasurementDescription : AppCompatTextView = itemView.findViewById(R.id.txtMeasurementDescription)
        private val txtPrice : AppCompatTextView = itemView.findViewById(R.id.txtPrice)
        private val txtInventoryQuantity : AppCompatTextView = itemView.findViewById(R.id.txtInventoryQuantity)
        private val txtNew : TextView = itemView.findViewById(R.id.txtNew)
        private val layoutNewItemTag : LinearLayout = itemView.findViewById(R.id.layoutNewItemTag)
        var panelItemClickArea : LinearLayout = itemView.findViewById(R.id.panel_item_click_area)
        private val layoutActions : View = itemView.findViewById(R.id.layoutActions)
        var txtItemsCountInBasket : AppCompatTextView = layoutActions.findViewById(R.id.txtItemsCountInBasket)
        var btnShoppingCart : AppCompatImageView = layoutActions.findViewById(R.id.btnShoppingCart)
        private  val btnPlus : Button = layoutActions.findViewById(R.id.btnPlus)
        val btnMinus : Button = layoutActions.findViewById(R.id.btnMinus)
        var layoutCampaignInfo : LinearLayout = itemView.findViewById(R.id.layout_campaign_info)
        private val tvShipmentStartEndDate: AppCompatTextView = layoutCampaignInfo.findViewById(R.id.tv_shipment_start_end_date)
        private val tvOrderStartEndDate: AppCompatTextView = layoutCampaignInfo.findViewById(R.id.tv_order_start_end_date)
        private val tvDiscount : AppCompatTextView = itemView.findViewById(R.id.tvDiscount)
        private val tvItemOldPrice : AppCompatTextView = itemView.findViewById(R.id.tvItemOldPrice)
        var layoutAttributes : LinearLayout = layoutActions.findViewById(R.id.layoutAttributes)
        private val tvLocation : AppCompatTextView = itemView.findViewById(R.id.tvLocation)
        private val layoutLocation : LinearLayout = itemView.findViewById(R.id.layoutLocation)
        private val layoutItemAttributes : LinearLayout = layoutActions.findViewById(R.id.layoutItemAttributes)
        var layoutAttributesParent : LinearLayout = layoutActions.findViewById(R.id.layoutAttributesParent)

        @SuppressLint("ResourceAsColor")
        fun bind(item: Item, line : PreOrderCampaignLine) {


            // May be null when the line's unit does not match the item; the plus, minus and count
            // actions then return without doing anything.
            val unit = line.getUnitOfMeasure(item)
            txtName.text = item.itemName
            txtItemId.text = "#${item.id}"

            // The measure text is left empty when the line's unit does not resolve.
            txtMeasurementDescription.text = unit?.let { item.getMeasureTextForUnit(it) }
            // Replaced further down by the line's own price, so this value only matters if a later
            // step throws.
            txtPrice.text = item.priceForUnits

            panelItemClickArea.tag = item.id

            ImageCacheManager.loadImage(imgLogo, item.visual)
            txtNew.text = TranslationManager.lookup("NewItem")


            // Stock is shown for only two setting values: the amounts type shows longQuantityText,
            // the text-with-background type shows stockText, and both use the item's stock colors.
            if (Utils.appSetting?.inventoryStatusType==AppSetting.InventoryStatusType.InventoryStatusTypeTextWithBackground.value
                || Utils.appSetting?.inventoryStatusType==AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value) {

                txtInventoryQuantity.visibility = View.VISIBLE

                if (Utils.appSetting?.inventoryStatusType==AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value) {

                    val inventory = item.longQuantityText
                    txtInventoryQuantity.text = inventory
                } else if (Utils.appSetting?.inventoryStatusType==AppSetting.InventoryStatusType.InventoryStatusTypeTextWithBackground.value) {

                    txtInventoryQuantity.text = item.stockText
                }

                val foreground = item.getStockForegroundColor(this@PreOrderCampaignLinesAdapter.context)
                txtInventoryQuantity.setTextColor(foreground)
                // Tints the existing background drawable, so the inventory view's layout must give
                // it a background.
                txtInventoryQuantity.background.setTint(item.getStockBackgroundColor(context))

            } else {
                txtInventoryQuantity.visibility = View.GONE
            }


            txtPrice.setTextColor(ContextCompat.getColorStateList(this@PreOrderCampaignLinesAdapter.context, R.color.priceTextColors))


            val resolvedBackgroundColor: Int = ContextCompat.getColor(this@PreOrderCampaignLinesAdapter.context, R.color.priceTextBackground)
            btnPlus.background.setTint(resolvedBackgroundColor)

            val plusIcon =
                ContextCompat.getDrawable(this@PreOrderCampaignLinesAdapter.context, R.drawable.ic_ui_basket_plus)
            // Mutating gives this button its own drawable state, so tinting it does not change
            // other users of the same icon resource.
            var compoundDrawablePlus = plusIcon!!.mutate()


            btnPlus.setCompoundDrawablesWithIntrinsicBounds(null, compoundDrawablePlus, null, null)

            // compoundDrawableTintList only exists from API 23, so on older devices the plus icon
            // keeps its own colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnPlus.compoundDrawableTintList =

                    ContextCompat.getColorStateList(this@PreOrderCampaignLinesAdapter.context, R.color.plusEnabledTextColor)

            }


            // The double-bang throws if isNew was never set on the item.
            if (item.isNew!!) {
                layoutNewItemTag.visibility = View.VISIBLE

            } else {
                layoutNewItemTag.visibility = View.GONE
            }
            txtItemsCountInBasket.setOnClickListener {
                changeCountDialogShow(item,line)
            }
            txtItemsCountInBasket.setBackgroundTintList(colorStateList)
            btnShoppingCart.setBackgroundTintList(colorStateList)
            btnShoppingCart.setOnClickListener {
                changeCountDialogShow(item,line)
            }



            // Hidden first, then shown only if bindAttributes reports that it added at least one
            // attribute, using the newest LastPrice for the item by date.
            layoutAttributes.visibility = View.GONE
            val lastPriceAttribute = realm.where(LastPrice::class.java)
                .equalTo("itemId", item.id)
                .sort("date", Sort.DESCENDING)
                .findFirst()

            val count =  PriceCalculator.bindAttributes(this@PreOrderCampaignLinesAdapter.context, item, lastPriceAttribute, layoutItemAttributes, 16f);
            if (count == 0) {
                layoutAttributes.visibility = View.GONE
            } else {
                layoutAttributes.visibility = View.VISIBLE
            }


            // Sets the initial basket controls from the current basket quantity before any button
            // is pressed.
            updateItemViewStatus(btnMinus, txtItemsCountInBasket, item,line.headerNo!!,line.lineNo,line)



            // Adds 1.0 of the line's unit under this line's header and line number, with no custom
            // price.
            btnPlus.setOnClickListener {
                if (unit == null) {
                    return@setOnClickListener
                }


                BasketManager.increaseItem(item, 1.0, unit, null,line.headerNo!!,line.lineNo,object:BasketListener{
                    override fun onBasketEvent(failure: RuleResult) {
                        // An under-cost failure does not show a snackbar. It opens the reason
                        // dialog with one more than the quantity in the basket, so the add is retried
                        // with a reason.
                        if (failure.code != RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
                            dialogManager.showSnackBar(failure.message)
                        } else {
                            // For example, with 2 already in the basket the dialog receives 3, and
                            // because setItem sets an absolute quantity, the retry makes the total
                            // 3.
                            val quantity = BasketManager.getBasketQuantityOfItem(item, unit, line.headerNo!!, line.lineNo) + 1.0


                            showUnderCostReasonDialog(item, unit, quantity, unit.price, false, line.headerNo!!, line.lineNo
                            )
                        }
                        // Only affects the next onBasketMessage call, which then skips the
                        // animation and view update.
                        canUpdateBasket = false
                    }

                    override fun onBasketMessage(message: String?) {
                        if (canUpdateBasket) {
                            if (context is BaseActivity)
                                (context as BaseActivity).basketAnimation(imgLogo, false)
                            // Refreshes the minus button, cart icon and count after an add that
                            // went through.
                            updateItemViewStatus(btnMinus, txtItemsCountInBasket, item, line.headerNo!!, line.lineNo,line)

                        }
                        canUpdateBasket = true
                    }

                })
            }


            // The button is disabled for the duration of the call and enabled again right after
            // the BasketManager call returns.
            btnMinus.setOnClickListener {
                if (unit == null) {
                    return@setOnClickListener
                }
                btnMinus.setEnabled(false)
                // The activated state comes from updateItemViewStatus. For example, a quantity of
                // 0.5 with negative quantities disallowed is not activated, so the line is deleted
                // rather than reduced below zero.
                if (!btnMinus.isActivated) {
                    BasketManager.deleteItem(item, unit,line.headerNo!!,line.lineNo,object:BasketListener{
                        override fun onBasketEvent(failure: RuleResult) {
                            dialogManager.showSnackBar(failure.message)
                        }

                        override fun onBasketMessage(message: String?) {
                            if (context is BaseActivity)
                                (context as BaseActivity).basketAnimation(imgLogo, true)
                            updateItemViewStatus(btnMinus, txtItemsCountInBasket, item, line.headerNo!!, line.lineNo,line)

                        }

                    })

                } else {

                    // Removes 1.0 of the line's unit from this campaign line's basket entry.
                    BasketManager.decreaseItem(item, 1.0, unit,line.headerNo!!,line.lineNo,object:BasketListener{
                        override fun onBasketEvent(failure: RuleResult) {
                            dialogManager.showSnackBar(failure.message)

                        }

                        override fun onBasketMessage(message: String?) {
                            if (context is BaseActivity)
                                (context as BaseActivity).basketAnimation(imgLogo, true)

                            updateItemViewStatus(btnMinus, txtItemsCountInBasket, item, line.headerNo!!, line.lineNo,line)

                        }

                    })
                }

                btnMinus.setEnabled(true)
            }

            // Only hides views; the listeners set above remain attached.
            if (readOnly) {
                txtPrice.visibility = View.GONE
                btnPlus.visibility = View.GONE
                btnMinus.visibility = View.GONE
                txtInventoryQuantity.visibility = View.GONE
                txtNew.visibility = View.GONE
            }


            // Shows the order window and the delivery window as start-end pairs built from
            // getDayAndMonth.
            layoutCampaignInfo.visibility= View.VISIBLE
            val orderStart = line.orderDateStart
            val orderEnd = line.orderDateEnd
            tvOrderStartEndDate.text = PreOrderCampaignLine.getDayAndMonth(orderStart)+"-"+PreOrderCampaignLine.getDayAndMonth(orderEnd)
            val deliveryStart = line.deliveryDateStart
            val deliveryEnd = line.deliveryDateEnd
            tvShipmentStartEndDate.text = PreOrderCampaignLine.getDayAndMonth(deliveryStart)+"-"+PreOrderCampaignLine.getDayAndMonth(deliveryEnd)

            // Starts from a plain money string, then switches to a unit-based format when one of
            // the item's units has the line's unit code; if more than one matches, the last one
            // wins.
            txtPrice.text = Utils.getMoney(line.price)
            var priceUnit : UnitOfMeasure ? = null
            // Both the list and each entry are force-unwrapped, so a missing unit list or null
            // entry throws here.
            val itemUnitOfMeasures = item.itemUnitOfMeasures!!
            for (i in itemUnitOfMeasures.indices) {
                if(line.unitOfMeasureCode == itemUnitOfMeasures[i]!!.code){
                    txtPrice.text = PriceFormatter.formatPriceForUnit(line.price,itemUnitOfMeasures[i]!!)
                    priceUnit = itemUnitOfMeasures[i]
                }
            }
            //discount and old price
            if(line.isDiscountPercentageVisible){
                tvDiscount.visibility= View.VISIBLE
                tvDiscount.text = Utils.getNumberWithPercentageSign(line.calculatedDiscountPercentage)
            }else{
                tvDiscount.visibility= View.GONE
            }

            if(line.isSalesPriceVisible){
                tvItemOldPrice.visibility= View.VISIBLE
                // priceUnit stays null when no item unit matched the line's unit code, and is
                // passed on as null in that case.
                val oldPriceString = PriceFormatter.formatPriceForUnit(line.salesPrice, priceUnit)
                tvItemOldPrice.text = oldPriceString
            }else{
                tvItemOldPrice.visibility= View.GONE
            }
            // The ships-from row appears only for a non-empty location.
            val location = item.shipsFrom
            if(location== null || location.isEmpty()){
                layoutLocation.visibility = View.GONE
            }else{
                tvLocation.text = item.shipsFrom
                layoutLocation.visibility = View.VISIBLE

            }

        }

        /**
         * Does nothing when the line's unit cannot be resolved, leaving the controls as they were.
         */
        @SuppressLint("SetTextI18n")
        private fun updateItemViewStatus(
            btnMinus: Button,
            txtItemsCountInBasket: TextView,
            item: Item,
            preOrderCampaignNo: String,
            preOrderCampaignLineNo: Int,
            preOrderCampaignLine:PreOrderCampaignLine,

            ) {
            val unit:UnitOfMeasure? = preOrderCampaignLine.getUnitOfMeasure(item)
            if(unit == null){
                return
            }

            val qty = BasketManager.getBasketQuantityOfItem(item, unit,preOrderCampaignNo,preOrderCampaignLineNo)

            // A zero quantity shows only the cart icon; a non-zero quantity shows the minus button
            // and count unless sales-line splitting is on, in which case it still shows only the
            // cart.
            if (qty == (0).toDouble()) {
                btnMinus.visibility = View.GONE
                btnShoppingCart.visibility = View.VISIBLE
                txtItemsCountInBasket.visibility = View.GONE


            } else {

                // Force-unwraps the setting, so this throws when appSetting or the flag is null.
                if (Utils.appSetting?.splitSalesLinesEnabled!!) {
                    btnMinus.visibility = View.GONE
                    btnShoppingCart.visibility = View.VISIBLE
                    txtItemsCountInBasket.visibility = View.GONE

                } else {

                    btnMinus.visibility = View.VISIBLE
                    btnShoppingCart.visibility = View.GONE
                    txtItemsCountInBasket.visibility = View.VISIBLE
                }


            }




            // The count text is only updated when splitting is off, so with splitting on it keeps
            // its last value while hidden.
            if (!Utils.appSetting?.splitSalesLinesEnabled!!) {

                txtItemsCountInBasket.text = Utils.getDoubleToShow(qty)
                if (qty != (0).toDouble()) {
                    btnShoppingCart.visibility = View.GONE
                }
            } else {

                btnShoppingCart.visibility = View.VISIBLE
            }
            // Activated unless the quantity is strictly between 0 and 1 while negative quantities
            // are not allowed; the minus handler then deletes instead of decreasing.
            btnMinus.setActivated(!(qty < 1 && qty > 0 && !Utils.appSetting?.negativeQuantitiesAllowed!!))
        }

        /**
         * Opens a numeric input dialog prefilled with the current basket quantity and sets the
         * basket to the entered value.
         */
        @SuppressLint("SetTextI18n")
        private fun changeCountDialogShow(item: Item,line: PreOrderCampaignLine) {

            val unit = line.getUnitOfMeasure(item)
            if(unit == null){
                return
            }
            val preOrderCampaignNo = line.headerNo!!
            val qty = BasketManager.getBasketQuantityOfItem(item, unit,preOrderCampaignNo,line.lineNo)
            // Formats with at most one decimal place, so 2.0 shows as "2" and 1.5 as "1.5"; a zero
            // quantity is then forced to "0".
            var oldValue: String = "" + DecimalFormat("###.#").format(qty)
            if (qty == (0).toDouble()) {
                oldValue = "0"
            }
            val enterNewCountDialog = DialogManager(this@PreOrderCampaignLinesAdapter.context)
            enterNewCountDialog.showInputDialog(TranslationManager.lookup("Basket"),
                TranslationManager.lookup("EnterNewQuantity"),
                TranslationManager.lookup("OK"),
                true,
                true,
                "" + oldValue,
                "",
                KeyboardUtils.getInputType(),
                null) { inputValue ->
                if (inputValue.isNullOrEmpty()) {
                    return@showInputDialog
                }
                val quantity = Utils.checkStringNumber(inputValue)
                // Sets the absolute quantity for this campaign line, with no custom price.
                BasketManager.setItem(
                    item,
                    quantity,
                    unit,
                    null,
                    line.headerNo!!,
                    line.lineNo,
                    object:BasketListener{
                        override fun onBasketEvent(failure: RuleResult) {


                            // The input dialog is hidden before either the toast or the reason
                            // picker appears.
                            enterNewCountDialog.hide()
                            if (failure.code != RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {

                                enterNewCountDialog.showToast(failure.message,TranslationManager.lookup("OK"),true,true)

                            } else {
                                enterNewCountDialog.hide()
                                // The reason retry uses the unit's own price as the custom price.
                                val price = unit.price
                                showUnderCostReasonDialog(
                                    item,
                                    unit,
                                    quantity,
                                    price,
                                    false,
                                    line.headerNo!!,
                                    line.lineNo
                                )
                            }
                        }

                        override fun onBasketMessage(message: String?) {
                            enterNewCountDialog.hide()

                            // Refreshes this holder's controls after the new quantity is accepted.
                            updateItemViewStatus(btnMinus, txtItemsCountInBasket, item,line.headerNo!!,line.lineNo,line)

                        }

                    }

                )
            }

        }

        /**
         * Asks for an under-cost reason and then sets the item to the given quantity and price
         * with that reason attached.
         */
        private fun showUnderCostReasonDialog(
            item: Item,
            selectedUnitOfMeasure: UnitOfMeasure,
            quantity: Double,
            customPriceForSelectedUnit: Double,
            finishActivity: Boolean,
            preOrderCampaignNo: String,
            preOrderCampaignLineNo: Int
        ) {
            val dialogManager = DialogManager(this@PreOrderCampaignLinesAdapter.context)

            val data = ArrayList<ListData>()
            var index = 0
            // The counter is increased before use, so the translation keys run from
            // UnderCostReason1 to UnderCostReason10.
            while (index < 10) {
                index++
                var lookup: String = TranslationManager.lookup("UnderCostReason" + index)
                // Trimming removes whitespace and control characters, so keys whose translation is
                // blank produce no option.
                lookup = lookup.toString().trim { it <= ' ' }
                if (lookup != "") {
                    // Each option uses the same text as both its value and its label.
                    data.add(ListData(lookup, lookup))
                }
            }
            dialogManager.showSelectionRadioDialog(TranslationManager.lookup("DiscountReason"),
                data,
                null,
                object : DialogManager.SelectionHandlers {
                    override fun searchTextUpdated(search: String?) {
                        super.searchTextUpdated(search)
                    }
                    override fun negativeButtonHandler(view: View) {
                        super.negativeButtonHandler(view)
                        dialogManager.hide()
                    }

                    // The selected name is trimmed; an empty or missing choice shows a prompt
                    // instead of calling BasketManager.
                    override fun positiveButtonHandler(result: SelectionItem?, view: View) {
                        super.positiveButtonHandler(result, view)
                        val underCostReason = result?.selectionName?.toString()?.trim { it <= ' ' }
                        if (!underCostReason.isNullOrEmpty()) {

                            // Passes the reason and custom price with the absolute quantity, under
                            // the same campaign header and line number.
                            BasketManager.setItem(item,quantity,selectedUnitOfMeasure,customPriceForSelectedUnit,underCostReason,null, preOrderCampaignNo,preOrderCampaignLineNo,
                                completion = object:BasketListener{
                                    override fun onBasketEvent(failure: RuleResult) {
                                        dialogManager.hide()
                                        dialogManager.showToast(failure.message,TranslationManager.lookup("OK"),true,true)
                                    }

                                    override fun onBasketMessage(message: String?) {
                                        dialogManager.hide()
                                        // Looks the line up again by header and line number; if no
                                        // line in the list matches, the controls are not
                                        // refreshed.
                                        lines.firstOrNull { it.headerNo == preOrderCampaignNo && it.lineNo == preOrderCampaignLineNo }?.let {
                                            updateItemViewStatus(btnMinus, txtItemsCountInBasket, item, preOrderCampaignNo, preOrderCampaignLineNo, it)
                                        }
                                    }

                                })

                        } else {
                            // The reason dialog is not hidden here, so the user can still choose
                            // an option.
                            dialogManager.showToast(TranslationManager.lookup("YouHaveToSelectOneOption"),TranslationManager.lookup("OK"),true,true)

                        }
                    }
                })
        }
    }
}
