/*
 * Backs a RecyclerView catalog list from a shared ArrayList of ListItem, where each row's type
 * value picks one of four layouts: group title, search group title, normal item card, or a card
 * that lists units of measure. onCreateViewHolder inflates a layout by type, and onBindViewHolder
 * goes through bindItem, which records the item's position and then calls ViewHolder.bind to look
 * up and fill the views for that type. On normal cards the plus and minus buttons call
 * BasketManager, and the listener callbacks refresh the buttons through ActionButtonDecorator. The
 * count and cart views open a quantity dialog that ends in notifyItemChanged. Every holder reads
 * the adapter's searchText, searchMode, isReadOnly and isAnimateBasket, and the Realm queries for
 * campaigns and last prices run each time a row is bound.
 */
package com.aldatix.item.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.AppSetting
import com.aldatix.models.Campaign
import com.aldatix.models.LastPrice
import com.aldatix.models.ListItem
import com.aldatix.models.enum_.ItemLayoutType
import com.aldatix.shared.ActionButtonDecorator
import com.aldatix.shared.extensions.getAvailableUnitOfMeasures
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.components.UomListView
import io.realm.Realm
import io.realm.Sort
import app.price.PriceCalculator
import kotlin.math.roundToInt

/**
 * data is read by index in every bind, so its order must match the adapter positions RecyclerView
 * was last told about; onItemClickListener receives the id of the tapped item.
 */
class ItemsAdapter(
        val context: Context,
        val realm: Realm,
        val data: ArrayList<ListItem>,
        var isAnimateBasket: Boolean,
        spanCount: Int,
        val onItemClickListener: (String) -> Unit
) : RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {

    /**
     * Filled from the constructor argument in init and replaced by setSpanCount.
     */
    private var spanCount: Int = 0
    // item id -> adapter position it was last bound at
    private val positionMap = HashMap<String, Int>()
    /**
     * Passed with searchMode into every BasketManager call made from a card, so basket lookups,
     * adds and deletes all use the same key values; the private setter keeps outside code from
     * changing them.
     */
    var searchText: String = ""
        private set
    var searchMode = 0
        private set
    /**
     * When true, the normal-card branch hides the price, action area, plus and minus buttons,
     * stock label and new tag after everything else is set, so those hides take effect over the
     * earlier visibility choices.
     */
    var isReadOnly = false
        private set

    /**
     * ColorStateList uses the first state set that matches, so a pressed view gets the first color
     * in tintColors and every other state falls through to the second; the two arrays are paired
     * by index.
     */
    private val tintStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
    )
    /**
     * Property initializers run in declaration order, so the constructor's context is already
     * available here.
     */
    private val tintColors = intArrayOf(
            ContextCompat.getColor(context, R.color.item_action_background_and_ripple),
            ContextCompat.getColor(context, R.color.item_action_text_and_icon)
    )

    /**
     * Both are assigned once in init; because splitSalesLinesEnabled is read from Utils.appSetting
     * only at construction, a later change to that setting is not seen until a new adapter is
     * created.
     */
    private val tintList: ColorStateList
    private val splitSalesLinesEnabled: Boolean

    init {
        tintList = ColorStateList(tintStates, tintColors)
        // The == true comparison turns a missing appSetting into false.
        splitSalesLinesEnabled = Utils.appSetting?.splitSalesLinesEnabled == true
        this.spanCount = spanCount
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This is the same value that onCreateViewHolder and ViewHolder.bind compare against the
     * ItemLayoutType values.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.value
    }

    /**
     * Returns -1 for an item that has not been bound yet; the map only changes when a row binds,
     * so after list changes that have not been rebound the stored position can still be the old
     * one.
     */
    fun getPositionForItemId(itemId: String): Int {
        return positionMap[itemId] ?: -1
    }

    /**
     * Title rows have a null item and are not mapped; for item rows, item.id!! throws if the id is
     * null. The click listeners capture this position, and the dialog later passes the same index
     * back to notifyItemChanged.
     */
    private fun bindItem(holder: ViewHolder, position: Int) {
        if (data[position].item != null) {
            positionMap[data[position].item!!.id!!] = position
        }

        holder.bind(data[position], getItemViewType(position))

        // These listeners are set after holder.bind because btnShoppingCart and tvAddedItemCount
        // are only found inside bind; on other row types they stay null and the safe calls do
        // nothing.
        holder.tvAddedItemCount?.setOnClickListener { view -> showChangeCountDialog(position, view) }
        holder.btnShoppingCart?.setOnClickListener { view -> showCartCountDialog(position, view) }

        // The tint is applied on every bind, so a reused holder always gets the pressed and normal
        // colors.
        holder.btnShoppingCart?.setBackgroundTintList(tintList)
        holder.tvAddedItemCount?.setBackgroundTintList(tintList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * The normal card layout is the default, so a view type that matches no branch is still given
     * an item card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.frg_item_card_grid_item, parent, false)
        if (viewType == ItemLayoutType.GroupTitle.value) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.adp_item_title, parent, false)
        } else if (viewType == ItemLayoutType.Normal.value) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.frg_item_card_grid_item, parent, false)
        } else if (viewType == ItemLayoutType.GroupTitleSearch.value) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.adp_item_search_title, parent, false)
        } else if (viewType == ItemLayoutType.UOM.value) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.frg_item_card_grid_item_uom, parent, false)
        }
        return ViewHolder(view)
    }

    /**
     * Inner class, so it reads the adapter's context, realm, data, search fields and
     * isAnimateBasket directly. The lateinit fields are assigned only by the branch of bind for
     * the holder's view type, and reading one that the branch did not assign throws
     * UninitializedPropertyAccessException. RecyclerView only reuses a holder for its own view
     * type, so each holder only touches the fields of its type.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var imgLogo: AppCompatImageView
        private lateinit var txtName: TextView
        private lateinit var txtItemId: TextView
        private lateinit var txtPrice: TextView
        private lateinit var txtNew: TextView
        private lateinit var txtFirstParentName: TextView
        private lateinit var layoutNewItemTag: LinearLayout
        lateinit var layoutItemAttributes: LinearLayout
        private lateinit var panelItemClickArea: LinearLayout
        private lateinit var layoutActions: RelativeLayout
        private lateinit var layoutChip: LinearLayout
        lateinit var btnMinus: Button
        private lateinit var btnPlus: Button
        /**
         * Nullable because only the Normal layout assigns them. bindItem reaches them with
         * ?. so title and UOM rows skip the listeners and tint.
         */
        var btnShoppingCart: AppCompatImageView? = null
        /**
         * Found with the txtItemsCountInBasket id, but searched inside layoutActions rather than
         * the whole card.
         */
        var tvAddedItemCount: AppCompatTextView? = null
        private lateinit var layoutAttributes: LinearLayout
        private lateinit var layoutAttributesParent: LinearLayout
        lateinit var tvOldPrice: AppCompatTextView
        lateinit var tvDiscount: AppCompatTextView
        private lateinit var layoutCampaignInfo: LinearLayout
        lateinit var tvShipmentStartEndDate: AppCompatTextView
        private lateinit var tvOrderStartEndDate: AppCompatTextView
        lateinit var tvLocation: AppCompatTextView
        private lateinit var layoutLocation: LinearLayout
        private lateinit var uomListView: UomListView

        private lateinit var txtCategoryItemCount: TextView
        private lateinit var txtMeasurementDescription: TextView
        private lateinit var txtInventoryQuantity: TextView
        private lateinit var txtItemsCountInBasket: TextView

        @SuppressLint("SetTextI18n")
        fun bind(list: ListItem, viewType: Int) {
            // Group title rows fill the name and the item count through bindTitle.
            if (viewType == ItemLayoutType.GroupTitle.value) {
                txtFirstParentName = itemView.findViewById(R.id.txtFirstParentName)
                txtCategoryItemCount = itemView.findViewById(R.id.txtCategoryItemCount)
                bindTitle(list)
            } else if (viewType == ItemLayoutType.Normal.value) {
                imgLogo = itemView.findViewById(R.id.imgLogo)
                txtName = itemView.findViewById(R.id.txtName)
                txtItemId = itemView.findViewById(R.id.txtItemId)
                txtItemsCountInBasket = itemView.findViewById(R.id.txtItemsCountInBasket)
                txtMeasurementDescription = itemView.findViewById(R.id.txtMeasurementDescription)
                txtInventoryQuantity = itemView.findViewById(R.id.txtInventoryQuantity)
                txtPrice = itemView.findViewById(R.id.txtPrice)
                txtNew = itemView.findViewById(R.id.txtNew)
                layoutNewItemTag = itemView.findViewById(R.id.layoutNewItemTag)
                panelItemClickArea = itemView.findViewById(R.id.panelItemClickArea)
                layoutCampaignInfo = itemView.findViewById(R.id.layoutCampaignInfo)
                tvOrderStartEndDate = layoutCampaignInfo.findViewById(R.id.tvOrderStartEndDate)
                tvShipmentStartEndDate = layoutCampaignInfo.findViewById(R.id.tvShipmentStartEndDate)
                layoutActions = itemView.findViewById(R.id.layoutActions)
                layoutChip = layoutActions.findViewById(R.id.layoutChip)
                btnMinus = layoutActions.findViewById(R.id.btnMinus)
                btnPlus = layoutActions.findViewById(R.id.btnPlus)
                btnShoppingCart = layoutActions.findViewById(R.id.btnShoppingCart)
                tvAddedItemCount = layoutActions.findViewById(R.id.txtItemsCountInBasket)
                layoutAttributes = layoutActions.findViewById(R.id.layoutAttributes)
                layoutItemAttributes = layoutActions.findViewById(R.id.layoutItemAttributes)
                layoutAttributesParent = layoutActions.findViewById(R.id.layoutAttributesParent)
                tvDiscount = itemView.findViewById(R.id.tvDiscount)
                tvOldPrice = itemView.findViewById(R.id.tvOldPrice)
                tvLocation = itemView.findViewById(R.id.tvLocation)
                layoutLocation = itemView.findViewById(R.id.layoutLocation)

                // Normal rows need a non-null item; item!! below throws if a row of this type has
                // none.
                val item = listItem(list)

                // Each lambda captures this bind's item, and rebinding replaces the listeners, so
                // a tap always opens the item currently shown.
                panelItemClickArea.setOnClickListener { onItemClickListener.invoke(item?.id!!) }
                layoutItemAttributes.setOnClickListener { onItemClickListener.invoke(item?.id!!) }
                layoutAttributes.setOnClickListener { onItemClickListener.invoke(item?.id!!) }
                layoutActions.setOnClickListener { onItemClickListener.invoke(item?.id!!) }

                // The price color is reset on every bind because a reused holder may still have
                // the campaign color; the campaign branch sets its own color further down.
                txtPrice.setTextColor(ContextCompat.getColor(context, R.color.item_action_text_and_icon))
                txtName.text = item!!.itemName
                txtItemId.text = "#${item.id}"
                val measurementUnitOfDescription = item.mesaurementDescription
                // The chip is made visible first so that a holder which hid it for an earlier item
                // shows it again, unless this item's price check hides it.
                layoutChip.visibility = View.VISIBLE

                val objSalesunitOfMeasure = item.objSalesunitOfMeasure
                // hide the chip for the -99.0 price sentinel
                if (item.getActualPrice(objSalesunitOfMeasure!!, 1.0) == -99.0)
                    layoutChip.visibility = View.GONE

                txtMeasurementDescription.text = measurementUnitOfDescription
                // Only two inventory status settings show the stock label: Amounts shows
                // longQuantityText and TextWithBackground shows stockText, both with the item's
                // own colors. Any other value, or a missing setting, hides the label.
                if (Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeTextWithBackground.value || Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value) {
                    txtInventoryQuantity.visibility = View.VISIBLE
                    if (Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value)
                        txtInventoryQuantity.text = item.longQuantityText
                    else if (Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeTextWithBackground.value)
                        txtInventoryQuantity.text = item.stockText
                    txtInventoryQuantity.setTextColor(item.getStockForegroundColor(context))
                    txtInventoryQuantity.background.setTint(item.getStockBackgroundColor(context))
                } else {
                    txtInventoryQuantity.visibility = View.GONE
                }
                txtPrice.text = item.priceForUnits

                panelItemClickArea.tag = item.id
                ImageCacheManager.loadImageCropped(imgLogo, item.visual)

                // isNew!! throws when the flag is null.
                if (item.isNew!!) {
                    txtNew.visibility = View.VISIBLE
                    txtNew.text = TranslationManager.lookup("NewItem")
                    layoutNewItemTag.visibility = View.VISIBLE
                } else {
                    layoutNewItemTag.visibility = View.GONE
                }

                // Sets the count label, minus button and cart button from the item's basket state;
                // the same call is repeated in each successful basket callback so the buttons
                // follow the basket after a change.
                ActionButtonDecorator.updateItemViewStatus(item, tvAddedItemCount!!, btnMinus, btnShoppingCart!!, splitSalesLinesEnabled)

                // The callbacks below capture this local value, so the basket animation starts
                // from the image view bound here.
                val imgLogo = this.imgLogo

                // Adds 1.0 of the item's salesUnitOfMeasure. The under-cost-reason failure opens a
                // reason dialog with the item's current basket quantity and sales price, while any
                // other failure shows an error dialog. A failure sets isAnimateBasket to false, so
                // the next success skips the animation once and then sets the flag back to true.
                // For example, failure then success gives no animation, and a second success
                // animates.
                btnPlus.setOnClickListener {
                    val salesUnitOfMeasure = item.salesUnitOfMeasure
                    BasketManager.increaseItem(item, 1.0, salesUnitOfMeasure!!, null, searchText, searchMode, object : BasketListener {
                        override fun onBasketEvent(failure: BasketManager.RuleResult) {
                            if (failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
                                DialogManager(context).showMessageDialog(TranslationManager.lookup("Error"), failure.message, TranslationManager.lookup("OK"), true, false, null, false)
                            } else {
                                // The basket quantity is read again inside the callback, so the
                                // dialog shows the amount after the failed add.
                                val quantity = BasketManager.getBasketQuantityOfItem(item, item.objSalesunitOfMeasure!!, searchText, searchMode, -1.0)
                                ActionButtonDecorator.showUnderCostReasonDialog(item, context, item.salesUnitOfMeasure!!, quantity, item.salesUnitOfMeasure?.price!!)
                            }
                            isAnimateBasket = false
                        }

                        override fun onBasketMessage(description: String?) {
                            if (isAnimateBasket && context is BaseActivity) {
                                (context as BaseActivity).basketAnimation(imgLogo, false)
                            }
                            isAnimateBasket = true
                            ActionButtonDecorator.updateItemViewStatus(item, tvAddedItemCount!!, btnMinus, btnShoppingCart!!, splitSalesLinesEnabled)
                        }
                    })
                }

                // The button is disabled while the basket call is made and enabled again once the
                // call returns. Its activated flag picks the call: when not activated, deleteItem
                // removes the item's line for the sales unit; when activated, decreaseItem lowers
                // it by 1.0. Failures from either call show a snackbar instead of a dialog.
                btnMinus.setOnClickListener {
                    btnMinus.setEnabled(false)
                    if (!btnMinus.isActivated) {
                        BasketManager.deleteItem(item, item.objSalesunitOfMeasure!!, searchText, searchMode, object : BasketListener {
                            override fun onBasketEvent(failure: BasketManager.RuleResult) {
                                DialogManager(context).showSnackBar(failure.message)
                                isAnimateBasket = false
                            }

                            override fun onBasketMessage(message: String?) {
                                if (isAnimateBasket && context is BaseActivity) {
                                    (context as BaseActivity).basketAnimation(imgLogo, true)
                                }
                                isAnimateBasket = true
                                ActionButtonDecorator.updateItemViewStatus(item, tvAddedItemCount!!, btnMinus, btnShoppingCart!!, splitSalesLinesEnabled)
                            }
                        })
                    } else {
                        BasketManager.decreaseItem(item, 1.0, item.objSalesunitOfMeasure!!, searchText, searchMode, object : BasketListener {
                            override fun onBasketEvent(failure: BasketManager.RuleResult) {
                                DialogManager(context).showSnackBar(failure.message)
                                isAnimateBasket = false
                            }

                            override fun onBasketMessage(message: String?) {
                                if (isAnimateBasket && context is BaseActivity) {
                                    (context as BaseActivity).basketAnimation(imgLogo, true)
                                }
                                isAnimateBasket = true
                                ActionButtonDecorator.updateItemViewStatus(item, tvAddedItemCount!!, btnMinus, btnShoppingCart!!, splitSalesLinesEnabled)
                            }
                        })
                    }
                    btnMinus.setEnabled(true)
                }

                // This block runs after every visible setting above, so read-only mode hides these
                // views whatever the item's state.
                if (isReadOnly) {
                    layoutActions.visibility = View.GONE
                    txtPrice.visibility = View.GONE
                    btnPlus.visibility = View.GONE
                    btnMinus.visibility = View.GONE
                    txtInventoryQuantity.visibility = View.GONE
                    txtNew.visibility = View.GONE
                    layoutNewItemTag.visibility = View.GONE
                }

                // Before API 23 (M), compoundDrawableTintList is not available, so only the
                // background tint changes. mutate() gives this button its own drawable state, so
                // tinting does not change the plus icon used on other buttons.
                if (!item.isCampaign) {
                    btnPlus.background.setTint(ContextCompat.getColor(context, R.color.item_action_text_and_icon))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val bmp = ContextCompat.getDrawable(context, R.drawable.imp_ic_plus)!!
                        val drawable = bmp.mutate()
                        btnPlus.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                        btnPlus.compoundDrawableTintList = ContextCompat.getColorStateList(context, R.color.item_action_icon_tint)
                    }
                }

                // Hidden first and decided again below from the number of attributes bound.
                layoutAttributes.visibility = View.GONE
                // Campaign items get the campaign colors for the plus button and price, and show
                // the old price and discount when the campaign allows it.
                if (item.isCampaign) {
                    val campaignBackgroundColor = ContextCompat.getColor(context, R.color.item_campaign_background_and_ripple)
                    var campaign: Campaign? = null
                    btnPlus.background.setTint(campaignBackgroundColor)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val bmp = ContextCompat.getDrawable(context, R.drawable.imp_ic_plus)!!
                        val drawable = bmp.mutate()
                        btnPlus.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                        btnPlus.compoundDrawableTintList = ContextCompat.getColorStateList(context, R.color.item_campaign_text_and_icon)
                    }
                    txtPrice.setTextColor(ContextCompat.getColor(context, R.color.item_campaign_price_color))
                    // The campaign is looked up for the sales unit first and for the base unit
                    // only when none is found.
                    campaign = item.getCampaignByUnitOfMeasure(realm, item.objSalesunitOfMeasure!!)
                    if (campaign == null)
                        campaign = item.getCampaignByUnitOfMeasure(realm, item.objBaseUnitOfMeasure!!)

                    if (campaign != null) {
                        if (campaign.isSalesPriceVisible) {
                            tvOldPrice.visibility = View.VISIBLE
                            // The sales price is shown unchanged when pricePresentation is 1 or
                            // the campaign is set on the base unit; otherwise it is divided by
                            // quantityPer of the sales unit. For example, salesPrice 12.0 with
                            // quantityPer 6.0 gives 2.0 before getMoney formats it.
                            val oldPrice = if ((Utils.appSetting?.pricePresentation == 1)
                                    || (campaign.unitOfMeasureCode == item.baseUnitOfMeasure))
                                Utils.getMoney(campaign.salesPrice)
                            else Utils.getMoney(campaign.salesPrice / item.objSalesunitOfMeasure?.quantityPer!!)
                            tvOldPrice.text = oldPrice
                        } else {
                            tvOldPrice.visibility = View.GONE
                        }

                        // Strike-through is added only when the text is not "-".
                        if (tvOldPrice.text != "-") {
                            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                        }

                        // roundToInt rounds to the nearest integer and ties go up, so a discount
                        // of 12.5 shows as 13 and 12.4 as 12.
                        if (campaign.isDiscountPercentageVisible) {
                            tvDiscount.visibility = View.VISIBLE
                            tvDiscount.text = Utils.getNumberWithPercentageSign(
                                            campaign.discountPercentage.roundToInt()
                            )
                        } else {
                            tvDiscount.visibility = View.GONE
                        }
                    } else {
                        tvOldPrice.visibility = View.GONE
                        tvDiscount.visibility = View.GONE
                    }
                } else {
                    tvOldPrice.visibility = View.GONE
                    tvDiscount.visibility = View.GONE
                }

                layoutAttributes.visibility = View.GONE
                val layoutAttributesNotPreparedForCampaign = this.layoutItemAttributes
                // The newest LastPrice record for this item and the customer id stored in shared
                // preferences, ordered by date descending, or null when there is none.
                val orderAgainItem = realm.where(LastPrice::class.java).equalTo("itemId", item.id).equalTo("customerId", Utils.getCustomerIdFromSP()).sort("date", Sort.DESCENDING).findFirst()

                // bindAttributes fills layoutItemAttributes and returns how many attributes it
                // added; in this branch the count sets the visibility of the outer
                // layoutAttributes.
                val itemAttributesCount = PriceCalculator.bindAttributes(context, item, orderAgainItem, layoutAttributesNotPreparedForCampaign, 16f)
                if (itemAttributesCount == 0)
                    layoutAttributes.visibility = View.GONE
                else
                    layoutAttributes.visibility = View.VISIBLE

                // A null or empty shipsFrom hides the location row; otherwise the row shows the
                // text.
                if (item.shipsFrom == null || item.shipsFrom!!.isEmpty()) {
                    layoutLocation.visibility = View.GONE
                } else {
                    tvLocation.text = item.shipsFrom
                    layoutLocation.visibility = View.VISIBLE
                }
            } else if (viewType == ItemLayoutType.GroupTitleSearch.value) {
                txtFirstParentName = itemView.findViewById(R.id.txtFirstParentName)
                // Main rows show the category name and other rows show subCategoryName; either may
                // be null here without throwing.
                txtFirstParentName.text = if (list.isMain) list.category?.name else list.subCategoryName
            } else if (viewType == ItemLayoutType.UOM.value) {
                imgLogo = itemView.findViewById(R.id.imgLogo)
                txtName = itemView.findViewById(R.id.txtName)
                txtInventoryQuantity = itemView.findViewById(R.id.txtInventoryQuantity)
                txtNew = itemView.findViewById(R.id.txtNew)
                layoutNewItemTag = itemView.findViewById(R.id.layoutNewItemTag)
                panelItemClickArea = itemView.findViewById(R.id.panelItemClickArea)
                layoutItemAttributes = itemView.findViewById(R.id.layoutItemAttributes)
                tvLocation = itemView.findViewById(R.id.tvLocation)
                uomListView = itemView.findViewById(R.id.uomListView)

                val item = listItem(list)

                panelItemClickArea.setOnClickListener { onItemClickListener.invoke(item?.id!!) }
                layoutItemAttributes.setOnClickListener { onItemClickListener.invoke(item?.id!!) }
                txtName.text = item!!.itemName
                ImageCacheManager.loadImageCropped(imgLogo, item.visual)

                // getAvailableUnitOfMeasures decides which units appear in the list.
                uomListView.setData(item, item.getAvailableUnitOfMeasures(), imgLogo, realm) {
                    onItemClickListener.invoke(item.id!!)
                }

                if (Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeTextWithBackground.value || Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value) {
                    txtInventoryQuantity.visibility = View.VISIBLE
                    if (Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value)
                        txtInventoryQuantity.text = item.longQuantityText
                    else if (Utils.appSetting?.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeTextWithBackground.value)
                        txtInventoryQuantity.text = item.stockText
                    txtInventoryQuantity.setTextColor(item.getStockForegroundColor(context))
                    txtInventoryQuantity.background.setTint(item.getStockBackgroundColor(context))
                } else {
                    txtInventoryQuantity.visibility = View.GONE
                }

                panelItemClickArea.tag = item.id

                if (item.isNew!!) {
                    txtNew.visibility = View.VISIBLE
                    txtNew.text = TranslationManager.lookup("NewItem")
                    layoutNewItemTag.visibility = View.VISIBLE
                } else {
                    layoutNewItemTag.visibility = View.GONE
                }

                val orderAgainItem = realm.where(LastPrice::class.java).equalTo("itemId", item.id).equalTo("customerId", Utils.getCustomerIdFromSP()).sort("date", Sort.DESCENDING).findFirst()
                // Unlike the normal card, here the returned count sets the visibility of
                // layoutItemAttributes itself.
                val itemAttributesCount = PriceCalculator.bindAttributes(context, item, orderAgainItem, layoutItemAttributes, 24f)
                if (itemAttributesCount == 0)
                    layoutItemAttributes.visibility = View.GONE
                else
                    layoutItemAttributes.visibility = View.VISIBLE

                if (item.shipsFrom == null || item.shipsFrom!!.isEmpty()) {
                    tvLocation.visibility = View.GONE
                } else {
                    tvLocation.text = item.shipsFrom
                    tvLocation.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Returns the nullable item of the row; callers unwrap it with !!.
         */
        private fun listItem(list: ListItem) = list.item

        /**
         * Needs a non-null category, and for non-main rows a non-null subCategoryName, or the !!
         * throws. The count scans all of data for rows whose item's subCategoryId equals the
         * category id, and title rows have no item so they never count. For example, three such
         * item rows give "3 " followed by the translated "Items".
         */
        private fun bindTitle(item: ListItem) {
            val category = item.category!!

            txtFirstParentName.text = if (item.isMain)
                item.category?.name!!
            else
                item.subCategoryName!!

            txtFirstParentName.setTag(item.category)

            val subItems = data
                    .filter { it.item?.subCategoryId == category.id }
            txtCategoryItemCount.text = subItems.size.toString() + " " + TranslationManager.lookup("Items")
        }

    }

    /**
     * The dialog gets the row index and notifyItemChanged, so it can rebind only this row after
     * the count changes; showCartCountDialog makes the same call.
     */
    private fun showChangeCountDialog(i: Int, view: View) {
        val itemData = data[i].item!!
        ActionButtonDecorator.changeCountDialogShow(context, itemData, i, null, ::notifyItemChanged)
    }

    private fun showCartCountDialog(i: Int, view: View) {
        val itemData = data[i].item!!
        ActionButtonDecorator.changeCountDialogShow(context, itemData, i, null, ::notifyItemChanged)
    }

    /**
     * Only stores the value.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }
}
