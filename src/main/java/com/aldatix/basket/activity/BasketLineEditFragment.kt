/*
 * Shows an editing dialog for one basket line, loaded from the Realm database by the id passed to
 * newInstance. onCreate looks up the SalesLine and any matching PreOrderCampaignLine; if the line
 * is missing, it dismisses the dialog and leaves salesLine unset. onCreateView inflates and labels
 * the form, then fills it with bindSalesLine and prepareCampaignInfo, in that order, and wires the
 * buttons. The plus and minus buttons edit only the quantity text. Update and Delete hand the line
 * to BasketManager, and BasketUpdateCallback closes the dialog or shows an error depending on the
 * result.
 */
package com.aldatix.basket.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.aldatix.R
import app.ui.binding.FormBinding
import kotlin.math.roundToInt
import app.ui.PriceFormatter

import com.aldatix.base.BaseDialogFragment
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.EditTextUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.shared.utils.Utils

/**
 * Holds the line being edited and its optional pre-order campaign line, both read once in
 * onCreate, plus the view binding, which exists only after onCreateView has run.
 */
class BasketLineEditFragment : BaseDialogFragment(){
    private lateinit var salesLine: SalesLine
    private var preOrderCampaignLine: PreOrderCampaignLine? = null
    private var binding: FormBinding? = null

    companion object
    {
        // The "SalesLineId" key must match the key onCreate reads back, or the lookup finds
        // nothing and the dialog dismisses itself.
        fun newInstance(salesLineId:String):BasketLineEditFragment
        {
            val bundle = Bundle()
            bundle.putString("SalesLineId", salesLineId)
            val fragment = BasketLineEditFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs after bindSalesLine, so when a pre-order campaign line exists, its discount and price
     * settings replace whatever bindSalesLine put in errorText and hintText. It does nothing if
     * there is no campaign line or no binding.
     */
    private fun prepareCampaignInfo() {
        val campaignLine = preOrderCampaignLine ?: return
        val safeBinding = binding ?: return

        val cost =  Utils.getMoney(campaignLine.price)
        var inf = ""

        val salesLineUnitOfMeasure = salesLine.unitOfMeasure?.code
        val baseUnitOfMeasure = salesLine.item?.objBaseUnitOfMeasure?.code
        // Builds a per-unit breakdown only when the line's unit is not the item's base unit.
        if(salesLineUnitOfMeasure != baseUnitOfMeasure)
        {
            val salesUnitOfMeasureCode = salesLine.item?.objSalesunitOfMeasure?.code
            if(salesLineUnitOfMeasure == salesUnitOfMeasureCode)
            {
                val qty = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!)
                inf =
                    " ($qty x ${Utils.getMoney(campaignLine.price / salesLine.unitOfMeasure?.quantityPer!!)})"
            }
            else
            {
                // For example, a line unit of 12 per package over a sales unit of 4 gives a
                // dimension of 3, so a price of 30 is split as 3 x 10.
                val doDimension =
                    ((salesLine.unitOfMeasure?.quantityPer!!
                        .toDouble() / salesLine.item?.objSalesunitOfMeasure?.quantityPer!!.toDouble()))

                // When the line unit is not a whole multiple of the sales unit, for example 10
                // over 4, the price is split by the line unit's own quantityPer instead, giving 10
                // x price/10.
                if((salesLine.unitOfMeasure?.quantityPer!!.toDouble() % salesLine.item?.objSalesunitOfMeasure?.quantityPer!!.toDouble())==0.0)
                {
                    val lrDimensions = Utils.getDoubleToShow(doDimension)
                    val salesQty = Utils.getMoney(campaignLine.price / doDimension)
                    inf = " (${lrDimensions} x ${salesQty})"
                }
                else
                {
                    val lrQtyPer = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!)
                    val pacakageQty = Utils.getMoney(campaignLine.price / salesLine.unitOfMeasure?.quantityPer!!.toDouble())
                    inf = " (${lrQtyPer} x ${pacakageQty})"
                }
            }
        }

        safeBinding.linkText.text = PriceFormatter.formatUnitPrice(salesLine)

        if (campaignLine.isDiscountPercentageVisible) {
            safeBinding.errorText.visibility = View.VISIBLE
            safeBinding.errorText.text =  Utils.getNumberWithPercentageSign(campaignLine.calculatedDiscountPercentage)
        } else {
            safeBinding.errorText.visibility = View.GONE
        }

        if (campaignLine.isSalesPriceVisible) {
            safeBinding.hintText.visibility = View.VISIBLE
            val price = campaignLine.price
            safeBinding.hintText.text = PriceFormatter.formatPriceForUnit(price, salesLine.unitOfMeasure)
        } else {
            safeBinding.hintText.visibility = View.GONE
        }
    }

    /**
     * Fills the form from salesLine: unit label and icon, saved note, unit price, current quantity
     * and any campaign shown for the line's unit. It throws if the line has no unit of measure or
     * the item has no unit list.
     */
    private fun bindSalesLine() {
        val safeBinding = binding ?: return

        val amount =
            if(salesLine.unitOfMeasure?.code != salesLine.item?.baseUnitOfMeasure)
                salesLine.unitOfMeasure?.quantityPer!!.toString() + " x " +
                        salesLine.item?.salesUnitOfMeasure?.quantityPer!!.toString() + " = "
            else
                ""

        safeBinding.labelText.text = salesLine.item?.getMeasureTextForUnit(salesLine.unitOfMeasure!!)

        val isBaseUnitOfMeasure: Boolean = salesLine.unitOfMeasure?.code == salesLine.item?.objBaseUnitOfMeasure?.code

        safeBinding.linkText.text = PriceFormatter.formatUnitPrice(salesLine)

        val safeContext = requireContext()
        safeBinding.logoImage.setImageDrawable(
            ContextCompat.getDrawable(
                safeContext,
                salesLine.unitOfMeasure?.unitOfMeasureDrawable!!
            )
        )

        // The note field is filled only for a non-empty note, so the translated hint set in
        // onCreateView stays visible otherwise.
        if(salesLine.note != "") {

            safeBinding.passwordInput.editText.setText(salesLine.note)
        }

        // Only the item unit whose code matches the line's unit sets the title price. A pre-order
        // campaign line replaces the actual price with the campaign price and shows the subtitle.
        for (unitOfMeasure in salesLine.item?.itemUnitOfMeasures!!) {
            if (salesLine.unitOfMeasure?.code!!.contentEquals(unitOfMeasure.code)) {
                safeBinding.titleText.text = PriceFormatter.formatPriceForUnit(
                    salesLine.actualPrice,
                    unitOfMeasure
                )
                if (preOrderCampaignLine != null) {
                    safeBinding.titleText.text =
                        PriceFormatter.formatPriceForUnit(preOrderCampaignLine!!.price, unitOfMeasure)
                    safeBinding.subtitleText.visibility = View.VISIBLE
                } else {
                    safeBinding.subtitleText.visibility = View.GONE
                }
            }
        }

        safeBinding.emailInput.editText.setText(Utils.getDoubleToShow(salesLine.quantity))

        // Selecting the whole quantity text lets the first keystroke replace it rather than append
        // to it.
        EditTextUtils.selectAllDeferred(safeBinding.emailInput.editText)

        // A regular campaign for the line's unit takes precedence over the pre-order line when
        // setting the subtitle, discount and price labels.
        val campaign =
            salesLine.item?.getCampaignByUnitOfMeasure(realm, salesLine.unitOfMeasure!!)

        if (campaign != null) {
            safeBinding.subtitleText.visibility = View.VISIBLE

            if (campaign.isDiscountPercentageVisible) {
                safeBinding.errorText.visibility = View.VISIBLE
                safeBinding.errorText.text =
                     Utils.getNumberWithPercentageSign(campaign.discountPercentage.roundToInt())
            } else {
                safeBinding.errorText.visibility = View.GONE
            }

            if (campaign.isSalesPriceVisible) {
                safeBinding.hintText.visibility = View.VISIBLE
                val price = campaign.salesPrice
                safeBinding.hintText.text = PriceFormatter.formatPriceForUnit(price, salesLine.unitOfMeasure)
            } else {
                safeBinding.hintText.visibility = View.GONE
            }

        } else {
            safeBinding.subtitleText.visibility = View.GONE

            // Without a regular campaign, the subtitle stays visible only for a pre-order line,
            // and the discount and price labels are hidden.
            if (preOrderCampaignLine != null) {
                safeBinding.subtitleText.visibility = View.VISIBLE
            } else {
                safeBinding.subtitleText.visibility = View.GONE
            }


            safeBinding.errorText.visibility = View.GONE
            safeBinding.hintText.visibility = View.GONE
        }
    }

    /**
     * Reads the line synchronously from realm so that salesLine is ready before onCreateView. The
     * pre-order line is matched on both the line number and the header number.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val realm = realm

        val pSalesLineId = arguments?.getString("SalesLineId")

        val sl = realm.where(SalesLine::class.java).equalTo("id", pSalesLineId).findFirst()

        if (sl != null) {
            salesLine = sl
            val preOrderCampaignLineQuery = realm.where(PreOrderCampaignLine::class.java)
                .equalTo("lineNo", sl.preOrderCampaignLineNo)
                .and()
                .equalTo("headerNo", sl.preOrderCampaignNo)
                .findFirst()

            preOrderCampaignLine = preOrderCampaignLineQuery
        }
        else {

            // salesLine is left uninitialized on this path. onCreateView checks for that before it
            // binds anything.
            dismiss()
        }



        BasketManager.updateBasketIntent
    }

    override fun onReceivedBasketUpdated() {

    }


    /**
     * Labels and visibility are set on every path, even when salesLine is missing. The note field
     * appears only when the app setting enables sales line comments.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val boundBinding = FormBinding.bind(
            inflater.inflate(
                R.layout.form_without_label,
                container,
                false
            )
        )
        binding = boundBinding

        var defaultInput: EdfInputWithoutLabel? = boundBinding.passwordInput
        defaultInput?.editText?.hint =  TranslationManager.lookup( "TapToEditNote")

        var cancelButton = boundBinding.secondaryButton
        cancelButton?.text = TranslationManager.lookup("Update")

        var deleteButton = boundBinding.primaryButton
        deleteButton?.text = TranslationManager.lookup("Delete")

        val appSetting = Utils.appSetting
        if(appSetting?.salesLineCommentEnabled == true)
            defaultInput?.visibility = View.VISIBLE
        else
            defaultInput?.visibility = View.GONE

        // Returning early avoids touching an uninitialized lateinit property after onCreate has
        // already called dismiss.
        if (!::salesLine.isInitialized) return boundBinding.root
        bindSalesLine()
        prepareCampaignInfo()
        prepareClickListener()

        return boundBinding.root
    }

    /**
     * Wires help and back to increment and decrement, and secondary and primary to update and
     * delete. Nothing is wired while the binding is null.
     */
    private fun prepareClickListener() = with(binding) {

        this?.apply {

                helpButton.setOnClickListener { onIncrementClicked(it) }
                backButton.setOnClickListener { onDecrementClicked(it) }
                secondaryButton?.setOnClickListener { onUpdateClicked(it) }
                primaryButton.setOnClickListener { onDeleteClicked(it) }
            }


    }

    private fun onIncrementClicked(view: View) {
        adjustQuantity(1)
    }

    private fun onDecrementClicked(view: View) {
        adjustQuantity(-1)
    }

    /**
     * Parses the quantity text, accepting a comma as the decimal separator, and falls back to 1
     * when the text does not parse. The result is written back only if it is above -1. For
     * example, "0" minus 1 gives -1, so the text is left unchanged.
     */
    private fun adjustQuantity(delta: Int) {
        val input = binding?.emailInput?.editText
        val current = input?.text
        val normalized = current.toString().replace(",", ".")
        val updatedQuantity = try {
            normalized.toDouble() + delta
        } catch (e: Exception) {
            1.0 + delta

        }

        if (updatedQuantity > -1) {
            val appSetting = Utils.appSetting

            // With negative quantities disallowed, a result between -1 and 0 becomes 0. For
            // example, "0.5" minus 1 gives -0.5, which is written as 0.
            if (appSetting?.negativeQuantitiesAllowed == false && updatedQuantity < 0 && updatedQuantity > -1)
                binding?.emailInput?.editText?.setText(Utils.getDoubleToShow(0.0))
             else
                binding?.emailInput?.editText?.setText(Utils.getDoubleToShow(Utils.run { updatedQuantity.roundToAndAdd() }))

        }
    }

    /**
     * Requires the binding to exist. The quantity text is normalized from comma to dot before it
     * is parsed and rounded.
     */
    private fun onUpdateClicked(view: View) {
        val safeBinding = binding!!

        val quantityText = safeBinding.emailInput.editText.text.toString()

        // An empty or zero quantity removes the line
        if (quantityText in listOf("", "0", "0.0", "00", ".")) {

            BasketManager.deleteLine(salesLine, null)

            dismiss()
        }
        // Saves the line only while its Realm object is still valid and the text parses as a
        // number. The callback decides whether the dialog closes.
        if (salesLine.isValid && quantityText.replace(",", ".").toDoubleOrNull() != null) {
            BasketManager.setLine(
                salesLine,
                Utils.run { (quantityText.replace(",", ".").toDouble()).roundToAndAdd() },
                salesLine.unitOfMeasure!!,
                salesLine.unitPrice,
                "",
                BasketUpdateCallback(this)
            )

            val appSetting = Utils.appSetting
            // The note is saved only when comments are enabled, which matches when onCreateView
            // shows the note field.
            if (appSetting != null && appSetting.salesLineCommentEnabled) {
                BasketManager.setNote(binding?.passwordInput?.text, salesLine)
            }

        }
    }

    /**
     * Deletes and dismisses only while the Realm object is still valid. Otherwise the click is
     * ignored.
     */
    private fun onDeleteClicked(view: View) {
        if (salesLine.isValid){
            BasketManager.deleteLine(salesLine, null)

       dismiss()}
    }

    /**
     * Relays BasketManager results back to the dialog that started the update.
     */
    private class BasketUpdateCallback(
        private val fragment: BasketLineEditFragment
    ) : BasketListener {

        override fun onBasketEvent(failure: BasketManager.RuleResult) {
            // An under-cost reason failure closes the dialog without a message. Any other failure
            // keeps the dialog open and shows the failure text in an error dialog.
            if (failure.code == BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED)
            {
                fragment.dismiss()
            }
            else
            {

                fragment.uiDialogManager?.showMessageDialog(
                    TranslationManager.lookup("Error"), failure.message, TranslationManager.lookup("OK"), true, false, null
                )
            }


        }

        /**
         * Any message from the basket closes the dialog, whatever the message text is.
         */
        override fun onBasketMessage(message: String?) {
            fragment.dismiss()
        }
    }
}
