/*
 * Shows a dialog for adding an item to the basket under a pre-order campaign, where the user picks
 * one of the item's units of measure that has a matching campaign line. onCreate reads the item
 * id, header number and line number from the arguments, loads the item, header and lines from
 * realm, and pairs each eligible unit with the first campaign line that carries its code.
 * onCreateView builds the layout, adapter and listeners only when the item, header, selected unit
 * and selected line all exist. Every change of selection goes through changeSelectedUnitOfMeasure,
 * which refreshes the price button, the basket summary row and the profit panel. Basket writes go
 * through BasketManager with a BasketOperationListener, which refreshes the summary and may close
 * the dialog and pop the navigation back stack.
 */
package com.aldatix.item.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.aldatix.R
import com.aldatix.base.BaseDialogFragment
import com.aldatix.basket.activity.BasketLineEditFragment
import com.aldatix.item.adapter.UnitOfMeasureAdapter
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.EditTextUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import app.ui.binding.InputActionBinding

class PreOrderUnitOfMeasuresDialogFragment : BaseDialogFragment() {
    var binding: InputActionBinding? = null
        private set
    private var tvTotalProfit: AppCompatTextView? = null
    private var tvRecommendedPrice: AppCompatTextView? = null
    private var tvRecommendedProfit: AppCompatTextView? = null
    private var viewProfit: View? = null
    /**
     * Filled in step with preOrderCampaignLineList, so the same index pairs a unit with its
     * campaign line; the adapter receives both lists.
     */
    private val campaignUnitOfMeasures: ArrayList<UnitOfMeasure> = ArrayList()
    private val preOrderCampaignLineList: ArrayList<PreOrderCampaignLine> = ArrayList()
    private var lineUnitOfMeasuresAdapter: UnitOfMeasureAdapter? = null
    private var item: Item? = null
    private var campaignHeader: PreOrderCampaignHeader? = null
    /**
     * Public so BasketOperationListener can read it; stays null when onCreate finds no usable
     * line.
     */
    var selectedPreOrderCampaignLine: PreOrderCampaignLine? = null
    private var selectedUnitOfMeasure: UnitOfMeasure? = null

    /**
     * Does nothing when the unit has no campaign line, so the earlier selection stays. Both fields
     * are set first because updateValueBasketOperationLayout and the profit calculation read them.
     */
    @SuppressLint("SetTextI18n")
    private fun changeSelectedUnitOfMeasure(
        unitOfMeasure: UnitOfMeasure,
        campaignLine: PreOrderCampaignLine?
    ) {
        if (campaignLine == null)
            return

        selectedUnitOfMeasure = unitOfMeasure
        selectedPreOrderCampaignLine = campaignLine
        binding?.inputActions?.rightText = unitOfMeasure.name!!
        binding?.inputActions?.actionButtonText = Utils.getMoney(campaignLine.price)

        updateValueBasketOperationLayout(campaignLine)
        // Price per base unit, e.g. a line price of 12.0 with quantityPer 6 gives 2.0. The input
        // text passed on was just reset to "1" by updateValueBasketOperationLayout.
        val unitPrice = campaignLine.price / unitOfMeasure.quantityPer!!
        calculateRecommendedPriceProfit(
            unitPrice,
            binding?.inputActions?.numberInputText
        )
    }

    @SuppressLint("UseGetLayoutInflater")
    private fun prepareProfitLayout() {
        binding?.inputActions?.linearLayout?.removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        viewProfit = layoutInflater.inflate(R.layout.item_profit, null)
        tvTotalProfit = viewProfit?.findViewById(R.id.tv_total_profit)
        tvRecommendedPrice = viewProfit?.findViewById(R.id.tv_recommended_price)
        tvRecommendedProfit = viewProfit?.findViewById(R.id.tv_recommended_profit)
        binding?.inputActions?.linearLayout?.addView(viewProfit)
        viewProfit?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun calculateRecommendedPriceProfit(unitPrice: Double, inputValue: String?) {
        val item = item ?: return
        // The panel is shown only when the app setting is on, the item has a nonzero recommended
        // price, and the user may see prices.
        if (Utils.appSetting?.showRecommendedPriceOnItemDetail!! && item.recommendedPrice != 0.0) {
            val quantity = BasketManager.getBasketQuantityOfItem(
                item, selectedUnitOfMeasure!!, selectedPreOrderCampaignLine!!.headerNo!!,
                selectedPreOrderCampaignLine!!.lineNo, -1.0
            ) + Utils.checkStringNumber(inputValue)

            item.calculateRecommendedPriceProfit(
                unitPrice,
                selectedUnitOfMeasure!!,
                quantity
            ) { totalProfit, recommendedPrice, recommendedProfit ->
                if (totalProfit != "") {
                    tvTotalProfit?.text = totalProfit
                    tvTotalProfit?.visibility = View.VISIBLE
                } else {
                    tvTotalProfit?.visibility = View.GONE
                }
                tvRecommendedPrice?.text = recommendedPrice
                tvRecommendedProfit?.text = recommendedProfit
            }

            viewProfit?.visibility = if (Utils.getUser()?.showPrices!!) View.VISIBLE else View.GONE
        } else
            viewProfit?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun prepareCampaignInfo() {
        binding?.titleText?.text = campaignHeader!!.name
        binding?.subtitleText?.text = PreOrderCampaignLine.getDayAndMonth(selectedPreOrderCampaignLine?.orderDateStart)
            .plus(" - ").plus(PreOrderCampaignLine.getDayAndMonth(selectedPreOrderCampaignLine?.orderDateEnd))

        binding?.hintText?.text = PreOrderCampaignLine.getDayAndMonth(selectedPreOrderCampaignLine?.deliveryDateStart)
            .plus(" - ").plus(PreOrderCampaignLine.getDayAndMonth(selectedPreOrderCampaignLine?.deliveryDateEnd))

        val quantity = BasketManager.getBasketQuantityOfItem(
            item!!, selectedUnitOfMeasure!!, selectedPreOrderCampaignLine!!.headerNo!!,
            selectedPreOrderCampaignLine!!.lineNo, -1.0
        )
        binding?.inputActions?.singleLineLayout?.setIconBorderColor(
            ContextCompat.getColor(requireContext(), R.color.color_cart_action_button),
            ContextCompat.getColor(requireContext(), R.color.color_cart_action_button)
        )
        // Shows basket quantity times the unit's price and their product; the later
        // updateValueBasketOperationLayout call from changeSelectedUnitOfMeasure writes these same
        // views again using the campaign line price.
        binding?.inputActions?.singleLineLayout?.setTitle(
            Utils.getDoubleToShow(quantity).plus(" x ").plus(Utils.getMoney(selectedUnitOfMeasure!!.price)),
            Utils.getMoney(selectedUnitOfMeasure!!.price * quantity),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_line_minus),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_line_plus),
            false
        )
        // The setTextAppearance(int) overload exists only from API 23, so older devices use the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding?.inputActions?.singleLineLayout?.tvTitle?.setTextAppearance(requireContext(), R.style.TextAppearance_Regular)
            binding?.inputActions?.singleLineLayout?.tvSubtitle?.setTextAppearance(requireContext(), R.style.TextAppearance_Regular)
        } else {
            binding?.inputActions?.singleLineLayout?.tvTitle?.setTextAppearance(R.style.TextAppearance_Regular)
            binding?.inputActions?.singleLineLayout?.tvSubtitle?.setTextAppearance(R.style.TextAppearance_Regular)
        }

    }

    /**
     * Linear search returning the first line whose unit code matches, or null when none does.
     */
    private fun getPreOrderCampaignLineForUOM(unitOfMeasure: UnitOfMeasure): PreOrderCampaignLine? {
        for (campaignLine in preOrderCampaignLineList)
            if (campaignLine.unitOfMeasureCode == unitOfMeasure.code)
                return campaignLine
        return null
    }

    private fun prepareClickListener() {
        // Tapping the basket summary row opens the line editor for the basket line that is already
        // saved.
        binding?.inputActions?.singleLineLayout?.setOnClickListener { showSalesLineActivity() }

        binding?.inputActions?.prepareButtonClickListener { inputValue: String ->
            val quantity = Utils.checkStringNumber(inputValue)
            // A typed quantity of zero shows a toast and adds nothing.
            if (quantity == 0.0) {
                uiDialogManager?.showToast(
                    TranslationManager.lookup("PleaseEnterAmount"),
                    TranslationManager.lookup("Close"), true, true
                )
                return@prepareButtonClickListener
            }

            if (selectedPreOrderCampaignLine == null)
                return@prepareButtonClickListener

            // The result arrives through BasketOperationListener: a failure goes to onBasketEvent,
            // a message goes to onBasketMessage.
            BasketManager.setItem(
                item!!, quantity, selectedUnitOfMeasure!!, -1.0, null, "",
                selectedPreOrderCampaignLine!!.headerNo!!, selectedPreOrderCampaignLine!!.lineNo,
                false, true, BasketOperationListener(this)
            )
        }
    }

    private fun showSalesLineActivity() {
        // Looks up the saved basket line for this item, unit, header and line; its id is handed to
        // BasketLineEditFragment as "SalesLineId".
        val salesLineSavedId: String? = BasketManager.getLine(
            item!!,
            selectedUnitOfMeasure?.code!!,
            selectedPreOrderCampaignLine!!.headerNo!!,
            selectedPreOrderCampaignLine!!.lineNo,
            -1.0, null
        )
        val manager = activity?.supportFragmentManager
        val salesLineEditFragment = BasketLineEditFragment()
        val arguments = Bundle()
        arguments.putString("SalesLineId", salesLineSavedId)
        salesLineEditFragment.arguments = arguments
        // Without a hosting activity there is no fragment manager, so the editor is not shown.
        if (manager != null)
            salesLineEditFragment.show(manager, "")
    }

    /**
     * Keeps a reference to the dialog, so its callbacks update that dialog's views and selection.
     */
    class BasketOperationListener(private val dialogFragment: PreOrderUnitOfMeasuresDialogFragment) :
        BasketListener {
        override fun onBasketEvent(failure: BasketManager.RuleResult) {
            // Failures needing an under-cost reason get no snackbar here; every other failure
            // message is shown.
            if (failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED)
                dialogFragment.uiDialogManager?.showSnackBar(failure.message)
        }

        override fun onBasketMessage(message: String?) {
            // Resets the input to "1" and redraws the basket summary with the new quantity.
            dialogFragment.updateValueBasketOperationLayout(dialogFragment.selectedPreOrderCampaignLine!!)

            val context = dialogFragment.context
            if (context != null) {
                dialogFragment.binding?.inputActions?.edtNumberInput?.editText?.let { editText ->
                    // Visually remove focus and hide keyboard on Android
                    editText.clearFocus()
                    KeyboardUtils.hideKeyboardFromField(context, editText)
                }
            }

            // When the user setting is on, the dialog closes and the screen beneath it is also
            // popped from the navigation stack.
            if (Utils.getUser()?.autoCloseProductDetailAfterBasketOperation!!) {
                dialogFragment.dismiss()
                dialogFragment.activity?.let {
                    Navigation.findNavController(it, R.id.nav_host_fragment).popBackStack()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        // Calling toString on a missing value gives the text "null", which is then used in the
        // queries.
        val itemId = arguments?.get("itemId").toString()
        val headerNo = arguments?.get("preOrderCampaignHeaderNo").toString()
        // getInt returns 0 for a missing key, so lineNo is null only when there are no arguments
        // at all.
        val lineNo = arguments?.getInt("preOrderCampaignLineNo")

        // Every campaign line of this header for this item; each unit below is matched against
        // these.
        val filteredLines =
            realm.where(PreOrderCampaignLine::class.java).equalTo("headerNo", headerNo)
                .and().equalTo("itemId", itemId).findAll()

        item = realm.where(Item::class.java).equalTo("id", itemId).findFirst()
        campaignHeader =
            realm.where(PreOrderCampaignHeader::class.java).equalTo("no", headerNo).findFirst()

        val selectedLine = lineNo?.let {
            realm.where(PreOrderCampaignLine::class.java).equalTo("headerNo", headerNo).and()
                .equalTo("lineNo", it).findFirst()
        }

        item?.let { item ->
            val unitOfMeasures: MutableList<UnitOfMeasure> = ArrayList()

            unitOfMeasures.addAll(item.itemUnitOfMeasures!!)
            // Units are sorted by ascending quantityPer, so index 0 of the paired lists, which is
            // the default selection, is the smallest unit.
            val sortedUnitOfMeasures = unitOfMeasures.sortedBy { it.quantityPer }
            sortedUnitOfMeasures.forEach { unitOfMeasure ->
                run {
                    for (line in filteredLines) {
                        // The base unit only counts if base unit sales are allowed or it is also the sales unit
                        if (
                            item.objBaseUnitOfMeasure?.code != unitOfMeasure.code ||
                            Utils.appSetting?.baseUnitOfMeasureSalesAllowed!! ||
                            item.objSalesunitOfMeasure?.code == item.objBaseUnitOfMeasure?.code
                        ) {
                            if (line.unitOfMeasureCode == unitOfMeasure.code) {
                                campaignUnitOfMeasures.add(unitOfMeasure)
                                preOrderCampaignLineList.add(line)
                                // Stops at the first matching line, so each unit is paired with at
                                // most one line and the two lists stay the same length.
                                break
                            }
                        }
                    }
                }
            }

            if (campaignUnitOfMeasures.isNotEmpty() && preOrderCampaignLineList.isNotEmpty()) {
                // When a line was passed in, the unit is the one whose code matches it; if no
                // listed unit matches, selectedUnitOfMeasure stays null and onCreateView skips all
                // setup.
                if (selectedLine != null) {
                    selectedPreOrderCampaignLine = selectedLine
                    for (uom in campaignUnitOfMeasures) {
                        if (uom.code == selectedPreOrderCampaignLine!!.unitOfMeasureCode) {
                            selectedUnitOfMeasure = uom
                            break
                        }
                    }
                } else {
                    selectedPreOrderCampaignLine = preOrderCampaignLineList[0]
                    selectedUnitOfMeasure = campaignUnitOfMeasures[0]
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputActionBinding.bind(
            inflater.inflate(
                R.layout.input_action,
                container, false
            )
        )

        // The view is still built and returned after dismiss, so the guard below protects the rest
        // of the setup.
        if (campaignUnitOfMeasures.isEmpty())
            dismiss()

        if (context != null && item != null && selectedUnitOfMeasure != null && selectedPreOrderCampaignLine != null && campaignHeader != null) {

            uiDialogManager = DialogManager(requireContext())

            prepareCampaignInfo()
            prepareProfitLayout()

            // Called by the adapter when a unit is tapped; the Int argument is ignored, and the
            // adapter's highlighted code is updated before it redraws.
            val callbackOnUOMChanged: (UnitOfMeasure, PreOrderCampaignLine?, Int) -> Unit =
                { uom, campaignLine, _ ->
                    changeSelectedUnitOfMeasure(
                        uom,
                        campaignLine
                    )
                    lineUnitOfMeasuresAdapter?.selectedUnitOfMeasureCode = uom.code!!
                    lineUnitOfMeasuresAdapter?.notifyDataSetChanged()
                }

            lineUnitOfMeasuresAdapter = UnitOfMeasureAdapter(
                realm, requireContext(), selectedUnitOfMeasure?.code!!, item!!,
                campaignUnitOfMeasures, preOrderCampaignLineList, false, callbackOnUOMChanged,
            )

            binding?.inputActions?.singleLineLayout?.tvSubtitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_red))
            binding?.itemsList?.setAdapter(lineUnitOfMeasuresAdapter)
            binding?.inputActions?.iconResource = null
            binding?.inputActions?.btnAction?.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_arrow_white), null
            )

            // The line is fetched again from the paired list, so a passed-in line is replaced by
            // the list's line for the same unit if the two differ.
            changeSelectedUnitOfMeasure(
                selectedUnitOfMeasure!!,
                getPreOrderCampaignLineForUOM(selectedUnitOfMeasure!!)
            )

            prepareClickListener()

            binding?.inputActions?.edtNumberInput?.editText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Recomputes the profit panel on every edit, using the campaign line price per
                // base unit and the current text.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        calculateRecommendedPriceProfit(
                            selectedPreOrderCampaignLine!!.price / selectedUnitOfMeasure?.quantityPer!!,
                            s.toString()
                        )
                    }
                }
            })
        }
        return binding!!.root
    }

    /**
     * The keyboard is hidden on both destroy and dismiss, since either can happen without the
     * other.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun updateValueBasketOperationLayout(campaignLine: PreOrderCampaignLine) {
        binding?.inputActions?.numberInputText = "1"
        lineUnitOfMeasuresAdapter?.notifyDataSetChanged()

        binding?.inputActions?.iconResource = selectedUnitOfMeasure?.unitOfMeasureDrawable
        // Quantity already in the basket for this item, unit and campaign line.
        val quantity = BasketManager.getBasketQuantityOfItem(
            item!!, selectedUnitOfMeasure!!,
            campaignLine.headerNo!!, campaignLine.lineNo, -1.0
        )

        if (quantity > 0) {
            binding?.inputActions?.singleLineLayout?.visibility = View.VISIBLE
            binding?.inputActions?.singleLineLayout?.tvTitle?.text =
                Utils.getDoubleToShow(quantity) + " x " + Utils.getMoney(selectedPreOrderCampaignLine!!.price)
            binding?.inputActions?.singleLineLayout?.tvSubtitle?.text =
                Utils.getMoney(selectedPreOrderCampaignLine!!.price * quantity)
        } else
            binding?.inputActions?.singleLineLayout?.visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touching the quantity field selects its whole text, so typing replaces it.
        val editTextView = binding?.inputActions?.edtNumberInput?.editText
        editTextView?.let { EditTextUtils.enableSelectAllOnTouch(it) }

        if (Utils.getUser()?.autoFocusToQuantityOnProductDetailScreen!!) {
            activity?.let { context ->
                binding?.inputActions?.edtNumberInput?.editText?.let { editText ->
                    editText.post {
                        KeyboardUtils.focusAndShowKeyboard(context, editText)
                        EditTextUtils.selectAllDeferred(editText)
                    }
                }
            }
        }
    }

    /**
     * Called when the basket changes elsewhere; refreshes the summary for the current line and
     * does nothing when none is selected.
     */
    override fun onReceivedBasketUpdated() {
        selectedPreOrderCampaignLine?.let {
            updateValueBasketOperationLayout(it)
        }
    }
}
