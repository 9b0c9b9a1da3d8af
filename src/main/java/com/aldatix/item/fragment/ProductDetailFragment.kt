/*
 * Builds the customer's product card on top of ItemDetailBaseFragment. onCreateView inflates the
 * binding, hides parts this screen does not use and wires the close icon, then calls loadItem;
 * with no item it shows only "NoResults". Otherwise it fills the header, pictures, favourite,
 * units, quantity input, links, pre-order campaigns and deposits, and calls onUnitOfMeasureChanged
 * last. Add always keeps the unit's own price (-1.0) and an empty note. A campaign tap opens
 * PreOrderUnitOfMeasuresDialogFragment instead of writing to the basket. The binding lives from
 * onCreateView to onDestroyView.
 */
package com.aldatix.item.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.PriceFormatter
import app.ui.binding.RouteScreenBinding
import com.aldatix.R
import com.aldatix.item.adapter.ProductDetailPreOrderHeaderAdapter
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemAvailableLotsScreenFromProductDetailFragment
import com.aldatix.managers.presentItemsScreenFromItemDetailFragment
import com.aldatix.managers.presentItemsScreenFromProductDetailFragment
import com.aldatix.models.Direction
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.ScreenType
import com.aldatix.shared.utils.Utils

/**
 * The product card of a customer: pictures, name, stock and price, the units to choose, quantity to
 * put in the basket, the pre-order campaigns of the item, deposits, and links to similar items, the
 * brand and the stock per warehouse.
 */
class ProductDetailFragment(
    itemId: String? = null,
    fromCamera: Boolean = false,
    count: String = "1",
    isModal: Boolean = false
) : ItemDetailBaseFragment(itemId, fromCamera, count, isModal) {

    /**
     * Resolved on first read only; direction reads it only when the fragment has arguments.
     */
    private val argsDelegate: NavArgsLazy<ProductDetailFragmentArgs> =
        NavArgsLazy(ProductDetailFragmentArgs::class, ProductDetailFragmentArgumentsProvider(this))

    var binding: RouteScreenBinding? = null
        private set

    override val fragmentTag: String
        get() = "ProductDetailFragment"

    /**
     * Null for a screen created through the constructor without arguments; loadItem then uses the
     * constructor's item id.
     */
    override val direction: Direction?
        get() = if (arguments == null) null else argsDelegate.value.params

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = RouteScreenBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.progressBar.visibility = View.GONE
        binding.searchIcon.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        // The close icon shows only for a modal. It is wired before loadItem, so a modal whose
        // item is not found can still be closed.
        binding.closeIcon.visibility = if (isModal) View.VISIBLE else View.GONE
        binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.round_close_24))
        binding.closeIcon.setOnClickListener { ensureClosingOfFragment() }
        // These labels of the shared layout have no use on this screen.
        for (unused in listOf(binding.guestsLabel, binding.nightsLabel, binding.roomsLabel, binding.errorLabel)) {
            unused.visibility = View.GONE
        }

        // Must come before every read of item or selectedUnitOfMeasure; the helpers below use
        // item!!, which holds because they run after the null check.
        loadItem()
        val item = item
        if (item == null) {
            binding.titleLabel.text = TranslationManager.translate("NoResults")
            return binding.root
        }
        title = item.itemName

        binding.titleLabel.text = item.itemName
        binding.titleText.text = item.itemId
        binding.subtitleLabel.text = item.stockText
        binding.subtitleLabel.setTextColor(item.getStockForegroundColor(requireContext()))
        binding.noteLabel.text = item.description
        prepareVisuals(binding.pager, binding.tabLayout, ProductDetailFragmentPrepareProductVisualsPagerComparator())

        showFavourite(binding.infoIcon)
        binding.infoIcon.setOnClickListener { toggleFavourite(binding.infoIcon) }

        // Builds no adapter when no unit was chosen; onUnitOfMeasureChanged then returns early.
        prepareUnitOfMeasures(binding.resultsList)

        // Quantity and "Add": sets the basket quantity of the chosen unit.
        binding.inputActionLayout.prepareText(null, TranslationManager.translate("Add"), initialQuantityText, null)
        // The listener gets the fragment and the parsed quantity. A quantity that parses to 0.0 is
        // stopped in addToBasket with a toast.
        binding.inputActionLayout.prepareButtonClickListener { inputValue ->
            addToBasket(inputValue, -1.0, "", BasketOperationListener(this, Utils.checkStringNumber(inputValue)))
        }

        prepareLinks(binding)
        preparePreOrderCampaigns(binding)
        // The deposit section is hidden when the item has no deposits.
        val deposits = prepareDeposits(binding.weekdayList)
        binding.weekdayContainer.visibility = if (deposits > 0) View.VISIBLE else View.GONE
        onUnitOfMeasureChanged()
        return binding.root
    }

    /**
     * Similar items, stock per warehouse and brand are plain clickable labels; the brand label is
     * hidden and gets no listener when the item has no brand.
     */
    private fun prepareLinks(binding: RouteScreenBinding) {
        val item = item!!
        binding.hintLabel.text = TranslationManager.translate("SimilarProducts")
        binding.hintLabel.setOnClickListener { presentItemsScreenFromProductDetailFragment(item, ScreenType.SimilarProducts) }

        binding.durationLabel.text = TranslationManager.translate("AvailableStocks")
        binding.durationLabel.setOnClickListener { presentItemAvailableLotsScreenFromProductDetailFragment(item) }

        val brand = item.brand
        binding.totalLabel.visibility = if (brand != null) View.VISIBLE else View.GONE
        binding.totalLabel.text = brand?.description
        brand?.let { binding.totalLabel.setOnClickListener { presentItemsScreenFromItemDetailFragment(brand, ScreenType.BrandItems) } }
    }

    /** The pre-order campaigns that offer the item; a tap orders it by unit in that campaign. */
    private fun preparePreOrderCampaigns(binding: RouteScreenBinding) {
        val item = item!!
        // Header numbers come from the item's campaign lines, with nulls dropped and duplicates
        // removed. Example: lines in campaigns A, A and B give [A, B], so each campaign is listed
        // once.
        val headerNos = realm.where(PreOrderCampaignLine::class.java).equalTo("itemId", item.id).findAll()
            .mapNotNull { it.headerNo }.distinct()
        // Numbers with no matching header are dropped; the section is hidden when none are left.
        val headers = headerNos.mapNotNull { realm.where(PreOrderCampaignHeader::class.java).equalTo("no", it).findFirst() }
        binding.dateContainer.visibility = if (headers.isEmpty()) View.GONE else View.VISIBLE
        binding.dateLabel.text = TranslationManager.translate("PreorderCampaigns")
        binding.dateList.layoutManager = LinearLayoutManager(requireContext())
        // A tap passes the campaign's header and line number, which go to the dialog as arguments
        // together with the item id.
        binding.dateList.adapter = ProductDetailPreOrderHeaderAdapter(headers, item, realm, requireContext()) { headerNo, lineNo ->
            val dialogFragment = PreOrderUnitOfMeasuresDialogFragment()
            val arguments = Bundle()
            arguments.putString("itemId", item.id)
            arguments.putString("preOrderCampaignHeaderNo", headerNo)
            arguments.putInt("preOrderCampaignLineNo", lineNo)
            dialogFragment.arguments = arguments
            dialogFragment.show(parentFragmentManager, "")
        }
    }

    /**
     * Unlike the sales person's card, it returns without touching the views when no unit is
     * chosen. Otherwise it shows the single-unit price (or "-" when prices are hidden), the unit's
     * name and icon next to the input, and the basket summary when the unit is in the basket.
     */
    override fun onUnitOfMeasureChanged() {
        val binding = binding ?: return
        val item = item ?: return
        val unitOfMeasure = selectedUnitOfMeasure ?: return
        binding.priceLabel.text = if (Utils.getUser()?.showPrices == true)
            PriceFormatter.formatMoneyPerUnit(item.getActualPrice(unitOfMeasure, 1.0), unitOfMeasure)
        else "-"
        binding.inputActionLayout.rightText = unitOfMeasure.name ?: ""
        binding.inputActionLayout.iconResource = unitOfMeasure.unitOfMeasureDrawable
        val summary = basketSummary()
        val summaryLine = binding.inputActionLayout.singleLineLayout
        summaryLine.visibility = if (summary == null) View.GONE else View.VISIBLE
        // The summary title is "q unit x price" and the subtitle is the total; the line is hidden
        // when basketSummary returns null.
        summary?.let { summaryLine.setTitle(it.first); summaryLine.setSubTitle(it.second) }
    }

    /**
     * Drops the binding with the view; onUnitOfMeasureChanged then returns early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
