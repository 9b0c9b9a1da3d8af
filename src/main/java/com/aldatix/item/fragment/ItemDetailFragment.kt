/*
 * Builds the sales person's item card on top of ItemDetailBaseFragment. onCreateView binds the
 * layout and calls loadItem; with no item it shows only "NoResults", otherwise it fills the
 * header, pictures, favourite and unit list, then runs prepareInputs, prepareLinks and
 * prepareLines, and ends with onUnitOfMeasureChanged to show the price and basket summary of the
 * chosen unit. The binding lives from onCreateView to onDestroyView, and the code that reads it
 * later returns early once it is null. Basket changes from the Add button and from campaign lines
 * report back through ItemBasketListener, which refreshes the summary, may close the screen, or
 * asks for an under-cost reason.
 */
package com.aldatix.item.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RouteDetailsBinding
import com.aldatix.R
import com.aldatix.basket.activity.BasketLineEditFragment
import com.aldatix.item.adapter.PreOrderCampaignLineAdapter
import com.aldatix.item.adapter.SalesLineAdapter
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemAvailableLotsScreenFromItemDetailFragment
import com.aldatix.managers.presentItemsScreenFromItemDetailFragment
import com.aldatix.models.Direction
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.ScreenType
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import app.ui.PriceFormatter

/**
 * The item card of a sales person: pictures, name, stock and price of the chosen unit, the units
 * with their quantity prices, quantity, price and note to put in the basket, the item's basket
 * lines, the customer's last prices, the item's pre-order campaign lines, and links to similar
 * items, the brand, the stock per warehouse and the price groups.
 */
class ItemDetailFragment(
    itemId: String? = null,
    fromCamera: Boolean = false,
    count: String = "1",
    isModal: Boolean = false
) : ItemDetailBaseFragment(itemId, fromCamera, count, isModal) {

    /**
     * Resolved on first read only; direction reads it only when the fragment has arguments, so a
     * screen built through the constructor never asks the provider.
     */
    private val argsDelegate: NavArgsLazy<ItemDetailFragmentArgs> =
        NavArgsLazy(ItemDetailFragmentArgs::class, ItemDetailFragmentArgumentsProvider(this))

    /**
     * Set in onCreateView and cleared in onDestroyView; basket callbacks that arrive after the
     * view is gone see null and skip their view work.
     */
    var binding: RouteDetailsBinding? = null
        private set

    override val fragmentTag: String
        get() = "ItemDetailFragment"

    /**
     * Null for a screen created through the constructor without arguments; loadItem then depends
     * on the constructor's item id, and initialQuantityText depends on count.
     */
    override val direction: Direction?
        get() = if (arguments == null) null else argsDelegate.value.params

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_item_detail, container, false)
        val binding = RouteDetailsBinding.bind(view)
        this.binding = binding
        // Must run before anything reads item or selectedUnitOfMeasure; the prepare methods below
        // use item!!, which holds only because they are reached after the null check.
        loadItem()
        val item = item
        // With no item, no listeners are attached and the other fields keep their inflated
        // contents.
        if (item == null) {
            binding.nameText.text = TranslationManager.translate("NoResults")
            return view
        }
        title = item.itemName

        binding.nameText.text = item.itemName
        binding.subtitleText.text = item.itemId
        binding.descriptionText.text = item.description
        binding.durationText.text = item.stockText
        binding.durationText.setTextColor(item.getStockForegroundColor(requireContext()))
        prepareVisuals(binding.tabbedRoute.viewPager, binding.tabbedRoute.tabLayout, ItemDetailFragmentPrepareVisualsPagerComparator())
        binding.tabLayout.visibility = View.GONE
        binding.tabbedRoute.headerLayout.visibility = View.GONE

        showFavourite(binding.imageView)
        binding.imageView.setOnClickListener { toggleFavourite(binding.imageView) }

        // Builds no adapter when no unit could be chosen, for example when the item has no
        // available units; onUnitOfMeasureChanged then shows "-" and hides the summary.
        prepareUnitOfMeasures(binding.routeList)
        prepareInputs(binding)
        prepareLinks(binding)
        prepareLines(binding)
        // This first call fills the price and summary for the initial unit; later calls come from
        // unit taps, basket updates and ItemBasketListener.
        onUnitOfMeasureChanged()
        return view
    }

    /**
     * The quantity field starts from initialQuantityText; the price and note fields appear only
     * when allowed, and the other form fields are hidden.
     */
    private fun prepareInputs(binding: RouteDetailsBinding) {
        val item = item!!
        binding.input.setText(initialQuantityText)
        binding.button.text = TranslationManager.translate("Add")
        // A custom price only for items whose price may be changed.
        val priceEditable = item.isPriceAdjustable && Utils.appSetting?.appType == 1
        binding.detailForm.firstInput.visibility = if (priceEditable) View.VISIBLE else View.GONE
        binding.detailForm.valueOneText.visibility = binding.detailForm.firstInput.visibility
        binding.detailForm.valueOneText.text = TranslationManager.translate("UnitPrice")
        val noteEnabled = Utils.appSetting?.salesLineCommentEnabled == true
        binding.detailForm.secondInput.visibility = if (noteEnabled) View.VISIBLE else View.GONE
        binding.detailForm.valueTwoText.visibility = binding.detailForm.secondInput.visibility
        binding.detailForm.valueTwoText.text = TranslationManager.translate("Note")
        binding.detailForm.thirdInput.visibility = View.GONE
        binding.detailForm.valueThreeText.visibility = View.GONE
        binding.detailForm.valueFourText.visibility = View.GONE
        binding.detailForm.valueFiveText.visibility = View.GONE
        binding.detailForm.icon.visibility = View.GONE
        binding.detailForm.headerText.visibility = View.GONE

        // The price is -1.0 when the price field is hidden or blank, which keeps the unit's own
        // price. The note is null when notes are disabled, so stale text in a hidden field is
        // never sent.
        binding.button.setOnClickListener {
            val customPrice = binding.detailForm.firstInput.text.takeIf { priceEditable && it.isNotBlank() }
                ?.let { Utils.checkStringNumber(it) } ?: -1.0
            val note = binding.detailForm.secondInput.text.takeIf { noteEnabled }
            // The listener gets the same quantity, price and note so it can pass them on if an
            // under-cost reason is required. When the quantity parses to 0.0, addToBasket shows a
            // toast and returns, and the listener is never used.
            addToBasket(binding.input.text, customPrice, note, ItemBasketListener(Utils.checkStringNumber(binding.input.text), customPrice, note))
        }
    }

    /**
     * Fills the link panels: similar items, brand, stock per warehouse, price groups and deposits.
     */
    private fun prepareLinks(binding: RouteDetailsBinding) {
        val item = item!!
        val tabs = binding.tabbedRoute
        tabs.labelOne.text = TranslationManager.translate("SimilarProducts")
        tabs.panelOne.setOnClickListener { presentItemsScreenFromItemDetailFragment(item, ScreenType.SimilarProducts) }

        val brand = item.brand
        tabs.panelTwo.visibility = if (brand != null) View.VISIBLE else View.GONE
        tabs.labelTwo.text = brand?.description
        // With no brand, the panel is hidden and gets no click listener.
        brand?.let { tabs.panelTwo.setOnClickListener { presentItemsScreenFromItemDetailFragment(brand, ScreenType.BrandItems) } }

        tabs.labelThree.text = TranslationManager.translate("AvailableStocks")
        tabs.panelThree.setOnClickListener { presentItemAvailableLotsScreenFromItemDetailFragment(item) }

        tabs.labelFour.text = TranslationManager.translate("PriceGroups")
        tabs.panelFour.setOnClickListener { presentPriceGroupPrices() }

        tabs.labelFive.text = TranslationManager.translate("Deposits")
        // prepareDeposits queries and fills the list before returning, so the progress bar is
        // hidden right away. Panels five and six show only when the item has deposits.
        val deposits = prepareDeposits(tabs.recyclerView)
        tabs.progressBar.visibility = View.GONE
        tabs.panelFive.visibility = if (deposits > 0) View.VISIBLE else View.GONE
        tabs.panelSix.visibility = tabs.panelFive.visibility
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun prepareLines(binding: RouteDetailsBinding) {
        val item = item!!
        // The item's lines in the basket; a tap edits the line.
        val lines = BasketManager.salesLines.where().equalTo("item.id", item.id).findAll()
        binding.linesList.layoutManager = LinearLayoutManager(requireContext())
        // A tap opens the edit dialog for that basket line by its id.
        binding.linesList.adapter = SalesLineAdapter(lines, realm, requireActivity()) { salesLine ->
            BasketLineEditFragment.newInstance(salesLine.id!!).show(parentFragmentManager, "")
        }

        val lastPrices = prepareLastPrices(binding.scrollableStops)
        // The last-prices list sits in mapContainer, which is hidden when the current customer has
        // none.
        binding.mapContainer.visibility = if (lastPrices > 0) View.VISIBLE else View.GONE

        // The pre-order campaign lines of the item; the one the screen was opened for gets the focus.
        val campaignLines = ArrayList<PreOrderCampaignLine>(realm.where(PreOrderCampaignLine::class.java).equalTo("itemId", item.id).findAll())
        // The focused line number is passed only together with a header number. Example: headerNo
        // "" with lineNo 3 gives null, so no line is focused.
        val headerNo = direction?.headerNo ?: ""
        binding.stopsList.adapter = PreOrderCampaignLineAdapter(campaignLines, direction?.lineNo?.takeIf { headerNo.isNotEmpty() }, headerNo, realm, item, requireActivity()) { line, quantity ->
            val unitOfMeasure = line.getUnitOfMeasure(item) ?: return@PreOrderCampaignLineAdapter
            BasketManager.setItem(item, quantity, unitOfMeasure, -1.0, null, "", line.headerNo!!, line.lineNo, false, true, ItemBasketListener(quantity, -1.0, ""))
        }
        binding.legendLayout.visibility = if (campaignLines.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows the single-unit price of the chosen unit, or "-" when there is no unit or the user may
     * not see prices. The basket summary is hidden when that unit is not in the basket.
     */
    override fun onUnitOfMeasureChanged() {
        val binding = binding ?: return
        val item = item ?: return
        val unitOfMeasure = selectedUnitOfMeasure
        binding.distanceText.text = if (unitOfMeasure != null && Utils.getUser()?.showPrices == true)
            // Asks for the price at quantity 1.0; basketSummary asks at the basket quantity, so
            // the two figures can differ when the price depends on quantity.
            PriceFormatter.formatMoneyPerUnit(item.getActualPrice(unitOfMeasure, 1.0), unitOfMeasure)
        else "-"
        val summary = basketSummary()
        binding.routeSummary.visibility = if (summary == null) View.GONE else View.VISIBLE
        binding.stopCountText.text = summary?.first
        binding.statusText.text = summary?.second
    }

    /**
     * The result of a basket change made here: a rule failure is shown (a missing under-cost reason
     * is asked for); success refreshes the screen and may close it.
     */
    inner class ItemBasketListener(private val quantity: Double, private val customPrice: Double, private val note: String?) : BasketListener {
        /**
         * An under-cost-reason failure opens the reason dialog with this listener's quantity,
         * price and note. The unit is read when the failure arrives, not when the item was added.
         * Any other failure shows its message.
         */
        override fun onBasketEvent(failure: BasketManager.RuleResult) {
            if (failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {
                dialogManager2.showMessageDialog(TranslationManager.lookup("Error"), failure.message, TranslationManager.lookup("OK"), true, false, null, false)
            } else {
                showUnderCostReasonDialogForItem(null, item, selectedUnitOfMeasure, quantity, customPrice, true, note)
            }
        }

        /**
         * Success: closes the keyboard if the view still exists, refreshes the price and summary,
         * and closes the screen when the user's setting asks for it.
         */
        override fun onBasketMessage(message: String?) {
            binding?.input?.editText?.let {
                it.clearFocus()
                KeyboardUtils.hideKeyboardFromField(requireContext(), it)
            }
            onUnitOfMeasureChanged()
            if (Utils.getUser()?.autoCloseProductDetailAfterBasketOperation == true) {
                ensureClosingOfFragment()
            }
        }
    }

    /**
     * Drops the binding with the view, so late callbacks take their early-return paths.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
