/*
 * Shows the units of measure of one item as selectable rows. Each row shows the unit's name, its
 * measure text, its price, any discount, a basket marker and an extras panel of minimum-quantity
 * price and deposit rows. When campaign lines are supplied, they are matched to units by position
 * and replace the unit price with the line's price and discount. A click records `detailsVisible`
 * and the position and reports the unit and its line to `selectListener`. The highlight is decided
 * in `bind` by comparing each unit's code with `selectedUnitOfMeasureCode`, so which row looks
 * selected changes only when that code changes and rows are rebound.
 */
package com.aldatix.item.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.ViewAnimations
import com.aldatix.managers.BasketManager
import com.aldatix.models.Campaign
import com.aldatix.models.DepositReference
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.Prices
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils

import app.ui.PriceFormatter.formatMoneyPerUnit

import io.realm.Realm

import com.aldatix.libraries.ui.helpers.ViewUtils
import com.aldatix.shared.views.components.PriceDetailView

import kotlin.math.roundToInt

/**
 * `campaignLines`, when not null, must have an entry at every position of `unitOfMeasures`,
 * because both lists are indexed by the same position. The Realm instance is queried during every
 * bind.
 */
class UnitOfMeasureAdapter(val realm: Realm,
                           val context: Context,
                           var selectedUnitOfMeasureCode: String,
                           private val item: Item,
                           private val unitOfMeasures: ArrayList<UnitOfMeasure>,
                           private val campaignLines: ArrayList<PreOrderCampaignLine>?,
                           private val campaignMode: Boolean,
                           private val selectListener: (UnitOfMeasure, PreOrderCampaignLine?, Int) -> Unit
                            ) : RecyclerView.Adapter<UnitOfMeasureAdapter.UnitOfMeasureViewHolder>() {
    /**
     * This stays false until the first click. Together with `campaignMode`, it decides whether the
     * extras panel opens and closes with an animation or simply appears and disappears.
     */
    var detailsVisible = false
    /**
     * Set both by clicks and by binding the row whose code matches `selectedUnitOfMeasureCode`.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return unitOfMeasures.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitOfMeasureViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recyclerview_unit_of_measure, parent, false)
        return UnitOfMeasureViewHolder(itemView)
    }

    /**
     * The click listener captures the position at bind time, so clicks report the index the row
     * had when it was last bound.
     */
    override fun onBindViewHolder(holder: UnitOfMeasureViewHolder, position: Int) {
        val unitOfMeasure = unitOfMeasures[position]
        val line = campaignLines?.get(position)
        holder.bind(unitOfMeasure, line, position)
        holder.rowLayout.setOnClickListener { onItemClick(position, it) }
        val params = holder.container.layoutParams as RecyclerView.LayoutParams
        // Only the first row gets a 12dp top margin. Other rows get back the margin read from the
        // inflated layout, so a holder recycled from position 0 does not keep the larger gap.
        if (position == 0) {
            params.setMargins(params.leftMargin, Utils.convertDpToPixel(12f, context).toInt(), params.rightMargin, params.bottomMargin)
        } else {
            params.setMargins(params.leftMargin, holder.defaultTopMargin, params.rightMargin, params.bottomMargin)
        }
    }

    /**
     * `selectedUnitOfMeasureCode` is not changed here, and no rebind is requested, so the visible
     * highlight depends on what the listener does with the reported unit.
     */
    private fun onItemClick(position: Int, caller: View) {
        detailsVisible = true
        val unitOfMeasure = unitOfMeasures[position]
        selectListener(unitOfMeasure, campaignLines?.get(position), position)
        selectedPosition = position
    }

    inner class UnitOfMeasureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameText: AppCompatTextView = itemView.findViewById(R.id.itemOfUnitOfMeasureTitleName)
        private val measureText: AppCompatTextView = itemView.findViewById(R.id.itemOfUnitOfMeasureMeasure)
        private val basketIcon: AppCompatImageView = itemView.findViewById(R.id.itemOfUnitOfMeasurebasketIcon)
        private val discountText: AppCompatTextView = itemView.findViewById(R.id.itemOfUnitOfMeasureDiscount)
        private val priceText: AppCompatTextView = itemView.findViewById(R.id.itemOfUnitOfMeasurePrice)

        //RecyclerView Containers
        val rowLayout: LinearLayout = itemView.findViewById(R.id.itemUOMMainRowContainer)
        val container: RelativeLayout = itemView.findViewById(R.id.itemChildContainer)
        /**
         * Read once, at holder creation, before `onBindViewHolder` changes any margins, so this is
         * the layout's own top margin.
         */
        val defaultTopMargin: Int = (container.layoutParams as RecyclerView.LayoutParams).topMargin

        private val extrasLayout: LinearLayout = itemView.findViewById(R.id.itemMinimumQuantitiesPrices)
        private val unitImage: AppCompatImageView = itemView.findViewById(R.id.itemUnitOfMeasureImage)


        private val minimumQuantityLabel: AppCompatTextView = itemView.findViewById(R.id.itemOfUnitMinimumQuantityPricesLabel)
        fun bind(unitOfMeasure: UnitOfMeasure, line: PreOrderCampaignLine?, position: Int) {
            nameText.text = unitOfMeasure.name
            // `getMeasureTextForWithoutBaseUnit` can return empty text, and then the measure label
            // is hidden instead of shown blank.
            val text = item.getMeasureTextForWithoutBaseUnit(unitOfMeasure).uppercase(EdafApplication.getLocale())
            if (text.isEmpty()) {
                measureText.visibility = View.GONE
            } else {
                measureText.visibility = View.VISIBLE
                measureText.text = text
            }
            // With a campaign line, the basket is looked up by the line's header and line number.
            // Without one, empty keys are used. Any positive quantity shows the basket icon.
            val basketQuantityOfItem = if (line != null) {
                BasketManager.getBasketQuantityOfItem(item, unitOfMeasure, line.headerNo!!, line.lineNo, -1.0)
            } else {
                BasketManager.getBasketQuantityOfItem(item, unitOfMeasure, "", 0, -1.0)
            }
            if (basketQuantityOfItem > 0) {
                basketIcon.visibility = View.VISIBLE
            } else {
                basketIcon.visibility = View.GONE
            }
            // A campaign line's price replaces the unit's own price.
            priceText.text = if (line == null)
                formatMoneyPerUnit(
                    unitOfMeasure.price,
                    unitOfMeasure) else formatMoneyPerUnit(
                line.price,
                unitOfMeasure)
            // The discount is hidden first, so a recycled holder does not keep a percentage from
            // another unit.
            discountText.visibility = View.GONE
            if (item.isCampaign) {
                // Only the first Campaign matching both the item and this unit's code is used. Its
                // percentage is rounded to a whole number, so 12.5 shows as 13.
                val campaign = realm.where(Campaign::class.java)
                        .equalTo("itemId", item.id)
                        .equalTo("unitOfMeasureCode", unitOfMeasure.code)
                        .findFirst()
                if (campaign != null && campaign.isDiscountPercentageVisible) {
                    discountText.text = Utils.getNumberWithPercentageSign(campaign.discountPercentage.roundToInt())
                    discountText.visibility = View.VISIBLE
                }
            }
            // A campaign line's calculated discount is always shown and replaces any percentage
            // set from a Campaign above.
            if (line != null) {
                discountText.visibility = View.VISIBLE
                discountText.text = Utils.getNumberWithPercentageSign(line.calculatedDiscountPercentage)
            }
            if (line != null) {
                minimumQuantityLabel.visibility = View.GONE
            }
            // Extras are rebuilt on every bind, so a reused holder neither duplicates price or
            // deposit rows nor keeps those of an earlier unit.
            extrasLayout.removeAllViews()
            if (extrasLayout.childCount == 0) {
                if (line == null) {
                    // The price in each title is per base unit. For example, a price of 24.0 on a
                    // unit with `quantityPer` 12 passes 2.0 to the money formatter. The list must
                    // be non-null.
                    for (prices in unitOfMeasure.minimumQuantityPrices!!) {
                        val pricesView = PriceDetailView(context)
                        pricesView.setTitleText(TranslationManager.translate("ForPurchasesOverQuantity")
                                .replace("%1\$@", Utils.getDoubleToShow(prices.minimumQuantity!!) + " " + unitOfMeasure.name)
                                .replace("%2\$@", Utils.getMoney(prices.price / unitOfMeasure.quantityPer!!))
                        )
                        pricesView.setIconDrawable(ContextCompat.getDrawable(context, R.drawable.icon_surpring))
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.setMargins(ViewUtils.dpToPx(6f, context), ViewUtils.dpToPx(12f, context), 0, 0)
                        pricesView.layoutParams = params
                        extrasLayout.addView(pricesView)
                    }
                    // The row gets an 8dp top margin, which is set back to zero below when no
                    // minimum-quantity rows were added.
                    val params = RelativeLayout.LayoutParams(rowLayout.layoutParams.width, rowLayout.layoutParams.height)
                    params.setMargins(0, Utils.convertDpToPixel(8.0f, context).toInt(), 0, 0)
                    rowLayout.layoutParams = params
                    // Only price rows have been added at this point, so the label appears only
                    // when the unit has at least one minimum-quantity price, whatever deposits
                    // follow.
                    if (extrasLayout.childCount > 0) {
                        minimumQuantityLabel.visibility = View.VISIBLE
                        minimumQuantityLabel.text = TranslationManager.translate("MinimumQuantityPrices").uppercase(EdafApplication.getLocale())
                    } else {
                        minimumQuantityLabel.visibility = View.GONE
                        val params2 = RelativeLayout.LayoutParams(rowLayout.layoutParams.width, rowLayout.layoutParams.height)
                        params2.setMargins(0, 0, 0, 0)
                        rowLayout.layoutParams = params2
                    }
                }
                // Deposits are looked up per item and filtered to this unit's code. A reference
                // whose deposit item cannot be found is skipped.
                if (item.hasDeposit!!) {
                    val depositReferences = realm.where(DepositReference::class.java)
                            .equalTo("itemId", item.id)
                            .findAll()
                    val depositReferenceList = ArrayList<DepositReference>()
                    for (depositReference in depositReferences) {
                        //add only the deposits with the same UOM
                        if (unitOfMeasure.code == depositReference.unitOfMeasureCode) {
                            depositReferenceList.add(depositReference)
                            val depositView = PriceDetailView(context)
                            val depositItems = Item.getItemQuery(realm, depositReference.depositItemId, false).findFirst()
                                    ?: continue

                            // The title reads as the unit's `quantityPer` times the deposit item's
                            // price per base unit. For example, 24 x 0.30 comes from a sales price
                            // of 0.30 with `quantityPer` 1, followed by the base unit name and the
                            // deposit item's name.
                            depositView.setTitleText(TranslationManager.translate("Deposits") + ": " + Utils.getDoubleToShow(unitOfMeasure.quantityPer!!) //quantity
                                    + " x " + //space x space
                                    Utils.getMoney(depositItems.objSalesunitOfMeasure?.price!! / depositItems.objSalesunitOfMeasure?.quantityPer!!) //deposit price
                                    + " / " + depositItems.objBaseUnitOfMeasure?.name //unit
                                    + " " + depositItems.itemName //item name
                            )
                            depositView.setIconDrawable(ContextCompat.getDrawable(context, R.drawable.packed))
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            params.setMargins(ViewUtils.dpToPx(6f, context), ViewUtils.dpToPx(12f, context), 0, 0)
                            depositView.layoutParams = params
                            extrasLayout.addView(depositView)
                        }
                    }
                }
            }
            unitImage.setImageDrawable(ContextCompat.getDrawable(context, unitOfMeasure.unitOfMeasureDrawable))
            // Highlighting follows the stored code, not the clicked position. Binding the matching
            // row also moves `selectedPosition` to it.
            if (unitOfMeasure.code == selectedUnitOfMeasureCode) {
                rowLayout.background = ContextCompat.getDrawable(context, R.drawable.unit_of_measure_item_bg)
                ViewUtils.setBackgroundTint(measureText, ContextCompat.getColor(context, R.color.backgroundSelectedTitle))
                measureText.setTextColor(ContextCompat.getColor(context, R.color.appThemePrimaryColor))

                // The selected row's extras are opened and every other row's extras are closed.
                // There is an animation only after a click and only in campaign mode.
                setViewVisibility(extrasLayout, detailsVisible, true)
                selectedPosition = position
            } else {
                rowLayout.background = ContextCompat.getDrawable(context, R.drawable.unit_of_measure_item_bg_unselected)
                ViewUtils.setBackgroundTint(measureText, ContextCompat.getColor(context, R.color.backgroundUnSelectedTitle))
                measureText.setTextColor(ContextCompat.getColor(context, R.color.textTitleColor))
                setViewVisibility(extrasLayout, detailsVisible, false)
            }
            // Campaign-line rows end with full width, wrap-content height and no margins,
            // replacing any margins set above.
            if (line != null) {
                val lpnew = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                lpnew.setMargins(0, 0, 0, 0)
                rowLayout.layoutParams = lpnew
            }
        }
    }

    /**
     * When `openRow` and `campaignMode` are not both true, visibility switches at once. Otherwise
     * `ViewAnimations` expands or collapses the view, and `isActive` chooses which.
     */
    private fun setViewVisibility(targetView: View, openRow: Boolean, isActive: Boolean) {
        if (!openRow || !campaignMode) {
            if (isActive) {
                targetView.visibility = View.VISIBLE
            } else {
                targetView.visibility = View.GONE
            }
            return
        }

        if (isActive) {
            ViewAnimations.expandVertically(targetView) { false }
        } else {
            ViewAnimations.collapseVertically(targetView)
        }
    }

}
