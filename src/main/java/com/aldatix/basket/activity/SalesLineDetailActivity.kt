/*
 * Shows one basket sales line, loaded from Realm by the "SalesLineId" extra, and lets the user
 * change its quantity, its note and, where allowed, its price before committing through
 * BasketManager or deleting it. Three price fields (base-unit price, selected-unit price and
 * percentage) are kept in step by text watchers. The four "changing" flags, set by touch listeners
 * for the field being edited, decide which watcher branch recomputes the other fields, so
 * programmatic setText calls do not bounce back. The quantity watcher replaces the unit price with
 * the item's quantity-dependent price. In onCreate the price watchers are attached before
 * prepareUIElements fills the fields, and the quantity watcher after it. BasketAddCallback turns
 * setLine rule results into a snackbar, a result intent for the caller or a blocking dialog.
 */
package com.aldatix.basket.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.aldatix.base.BaseActivity
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.EditTextUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.AppSetting
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import app.ui.binding.ScrollContentBinding
import app.ui.PriceFormatter
import kotlin.math.roundToInt

/*
 * Simple line detail
 */
class SalesLineDetailActivity : BaseActivity() {
	lateinit var binding: ScrollContentBinding
	/**
	 * Realm-managed line, assigned only when the lookup in onCreate finds a match, so any code
	 * reading it must run after that lookup succeeds.
	 */
	lateinit var salesLine: SalesLine
	/**
	 * addTouchListenerForEditText sets exactly one of the four flags, matching the touched field.
	 * setCustomPriceForUnitsForSalesLine recomputes only when that flag matches the field whose
	 * text changed, so the fields it writes do not start another pass.
	 */
	private var isLineBasePriceChanging = false
	private var isLineSelectedUnitPriceChanging = false
	private var isLinePercentageChanging = false
	private var isLineBasketCountChanging = false
	/**
	 * Non-null when the line belongs to a pre-order campaign. In that case the price fields get no
	 * watchers, price adjustment stays hidden and campaign prices are shown.
	 */
	private var preOrderCampaignLine: PreOrderCampaignLine? = null

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		binding = ScrollContentBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Tapping the header closes the screen without saving.
		binding.headerView.setOnClickListener({ finish() })

        // A missing id or a null realm leaves line null, and the screen then finishes.
        val salesLineId = intent.getStringExtra("SalesLineId")

		val line = realm?.where(SalesLine::class.java)?.equalTo("id", salesLineId)?.findFirst()

		if(line != null) {
			salesLine = line
			// The campaign line is matched on both lineNo and headerNo taken from the sales line.
			// No match leaves preOrderCampaignLine null and keeps price editing possible.
			preOrderCampaignLine = realm?.where(PreOrderCampaignLine::class.java)?.equalTo("lineNo", line.preOrderCampaignLineNo)?.and()?.equalTo("headerNo", line.preOrderCampaignNo)?.findFirst()
		}
		else{
			finish()
		}

		binding.contentBinding.deleteButton.setOnClickListener({
			// isValid is false once the Realm object has been deleted, so the delete is only
			// attempted on a live line.
			if (salesLine.isValid) {
				BasketManager.deleteLine(salesLine, null)
				KeyboardUtils.hideKeyboard(this)
				finish()
			}
		})

		binding.contentBinding.updateButton.setOnClickListener({
            val quantity = binding.contentBinding.quantityInput.editText.text.toString()

            // Only these exact strings count as zero and remove the line. Other zero spellings
            // such as "0,0" go through setLine with a quantity of 0.
            if(quantity == "" || quantity == "." || quantity == "0" || quantity == "00" || quantity == "0.0") {
				BasketManager.deleteLine(salesLine, null)
				KeyboardUtils.hideKeyboard(this)
                finish()
            }

            if (salesLine.isValid) {
                // Commas become dots before parsing, so "2,5" gives 2.5. Utils roundToAndAdd then
                // adjusts the value before it is stored.
                var qty = quantity.replace(",", ".").toDouble()

                qty=Utils.run { qty.roundToAndAdd() }

                val customUnitPrice: Double

                // A custom price is read only when the adjustment section is shown and the
                // conditions prepareUIElements used to show it still hold. Otherwise the stored
                // unitPrice is sent unchanged.
                if(binding.contentBinding.priceAdjustmentLayout.visibility == View.VISIBLE && preOrderCampaignLine == null && Utils.isSalesPerson() && Utils.appSetting?.allowPriceAdjustment == true){
                    if(salesLine.item?.isPriceAdjustable == true){
                        // An empty field keeps the stored unitPrice, and "." alone becomes 0.
                        var basePriceInput = if(binding.contentBinding.unitPriceInput.text.contentEquals("")) {
                            salesLine.unitPrice
                        }
                        else{
                            var bPrice = binding.contentBinding.unitPriceInput.text.toString()
                            bPrice = if(bPrice == "" || bPrice == "."){
                                "0"
                            } else{
                                bPrice
                            }

                            bPrice=bPrice.replace(",",".")

                            // While there is more than one dot, the leading dots are removed one
                            // at a time, so only the last one stays as the decimal point:
                            // "1.250,75" becomes "1.250.75" and then "1250.75".
                            while (Utils.countSpecificChars(bPrice,".")>1){
                                bPrice = bPrice.replaceFirst(".","",false)
                            }

                            bPrice.toDouble()
                        }

                        customUnitPrice = basePriceInput
                    } else{
                        customUnitPrice = salesLine.unitPrice
                    }
                } else {
                    customUnitPrice = salesLine.unitPrice
                }

                // setLine reports rule outcomes through BasketAddCallback, which keeps this
                // quantity and price so they can be handed back to the caller.
                BasketManager.setLine(salesLine, qty, salesLine.unitOfMeasure!!, customUnitPrice, "", BasketAddCallback(this, qty, customUnitPrice))

                // The note is written right after setLine, whatever the callback later reports.
                if(Utils.appSetting?.salesLineCommentEnabled == true) {
                    val note = binding.contentBinding.noteInput.text.toString()
                    BasketManager.setNote(note, salesLine)
                }
            }
		})

		// Plus and minus step the quantity by one. The resulting setText fires the quantity
		// watcher, which reprices the line.
		binding.contentBinding.increaseButton.setOnClickListener({ changeQuantity(1) })

		binding.contentBinding.decreaseButton.setOnClickListener({ changeQuantity(-1) })

		// Touch handlers and price watchers are attached only for lines outside a pre-order
		// campaign, whose prices are fixed.
		if (preOrderCampaignLine == null){
			// Android keeps one touch listener per view, so the addTouchListenerForEditText calls
			// below replace these for the same four fields.
			setOnTouchListener(binding.contentBinding.percentageInput.editText)
			setOnTouchListener(binding.contentBinding.basePriceInput.editText)
			setOnTouchListener(binding.contentBinding.unitPriceInput.editText)
			setOnTouchListener(binding.contentBinding.quantityInput.editText)

			addTouchListenerForEditText(binding.contentBinding.basePriceInput.editText)

			addTouchListenerForEditText(binding.contentBinding.percentageInput.editText)

			addTouchListenerForEditText(binding.contentBinding.unitPriceInput.editText)

			addTouchListenerForEditText(binding.contentBinding.quantityInput.editText)

			// This point is reached without a line when the Realm lookup failed. Returning here
			// keeps the code below from reading the uninitialised salesLine.
			if (!this::salesLine.isInitialized){finish(); return}

			// The unit of measure is captured once here and used by every later price
			// recalculation.
			addTextChangeWatcher(binding.contentBinding.basePriceInput.editText, salesLine.unitOfMeasure!!)

			addTextChangeWatcher(binding.contentBinding.percentageInput.editText, salesLine.unitOfMeasure!!)

			addTextChangeWatcher(binding.contentBinding.unitPriceInput.editText, salesLine.unitOfMeasure!!)
		}

		// prepareUIElements runs after the price watchers are attached, so its initial unit price
		// setText already fills the base price and percentage fields.
		prepareUIElements()


		// This watcher is attached after prepareUIElements, so loading the stored quantity does
		// not reprice the line. Only later edits, typed or from the step buttons, do.
		binding.contentBinding.quantityInput.editText.addTextChangedListener (object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				basketCountChangedForSalesLine(salesLine.unitOfMeasure!!)
			}
			override fun afterTextChanged(s: Editable) {}
		})
	}

	override fun onPause() {
		super.onPause()
		KeyboardUtils.hideKeyboard(this)
	}

	override fun onResume() {
		super.onResume()

		// Finishes when the line was deleted while this screen was in the background.
		if (!salesLine.isValid) {
			KeyboardUtils.hideKeyboard(this)
			finish()
		}

		KeyboardUtils.hideKeyboardFromField(this, binding.contentBinding.unitPriceInput.editText)
		KeyboardUtils.hideKeyboard(this)
	}

	private fun addTextChangeWatcher(
			g: AppCompatEditText,
			h: UnitOfMeasure
	) {
		// The watcher passes the field's id as read at change time, so the ids assigned in
		// prepareUIElements are the ones compared.
		g.addTextChangedListener (object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				setCustomPriceForUnitsForSalesLine(s,g.id, h)
			}
			override fun afterTextChanged(s: Editable) {}
		})
	}

	/**
	 * Recomputes the two other price fields from the one being edited. Each branch requires its
	 * own flag set, the other two flags clear and the caller id to match, so text it writes into
	 * the other fields is ignored by their watchers.
	 */
	fun setCustomPriceForUnitsForSalesLine(charSequence: CharSequence, callerEdt: Int, unitOfMeasureForSalesLine: UnitOfMeasure){
		val st = charSequence.toString()
		var startpos = 0
		var endpos = st.length - 1
		var handled = false

		// Walks inward from both ends, first past leading characters at or below the space code,
		// then back over trailing ones, leaving startpos..endpos as the trimmed range. Text made
		// only of whitespace ends with an empty range.
		while (startpos <= endpos) {
			val currentChar = if (!handled) st[startpos] else st[endpos]
			val isSpace = currentChar.toInt() <= ' '.toInt()
			if (!handled) {
				if (!isSpace) {
					handled = true
				} else {
					startpos++
				}
			} else {
				if (!isSpace) {
					break
				} else {
					endpos--
				}
			}
		}

		val query = st.subSequence(startpos, endpos + 1)

		var qty = query.toString()

		// A leading dot replaces the whole value with "0", so ".5" becomes 0 rather than 0.5.
		// Empty text also becomes "0".
		if (qty != "") {
			val query = qty.substring(0, 1)
			if(query == ".") {
				qty="0"
			}
		}
		else{
			qty="0"
		}

		val qtyDouble = try{
			qty.toDouble()
		} catch (e: java.lang.Exception){
			var qtyStr = qty.replace(",",".")

			while (Utils.countSpecificChars(qtyStr,".") > 1){
				qtyStr = qtyStr.replaceFirst(".","",false)
			}
			qtyStr.toDoubleOrNull() ?: 0.0
		}

		// Base-unit price edited: the selected-unit price is that value times quantityPer, so 2.5
		// with quantityPer 12 gives 30. The percentage compares it with the unit's list price via
		// WHFormatter.diff, and a zero list price shows 0 percent.
		if (isLineBasePriceChanging && !isLineSelectedUnitPriceChanging && !isLinePercentageChanging && callerEdt == binding.contentBinding.basePriceInput.editText.id) {
			val wagedPrice = qtyDouble * unitOfMeasureForSalesLine.quantityPer!!
			val basePrice = unitOfMeasureForSalesLine.price
			val result = WHFormatter.diff(basePrice, wagedPrice) * 100 / basePrice
			var percentage = if(basePrice != 0.0) result else 0.0

			binding.contentBinding.unitPriceInput.editText.setText(Utils.getStringFromDouble(wagedPrice))
			binding.contentBinding.percentageInput.editText.setText(Utils.getDoubleToShowMax3DigitMin0Digit(percentage))

		} else if (isLineSelectedUnitPriceChanging && !isLineBasePriceChanging && !isLinePercentageChanging && callerEdt == binding.contentBinding.unitPriceInput.editText.id) {
			// Selected-unit price edited: the base-unit price is the input divided by quantityPer,
			// so 30 / 12 gives 2.5. The percentage compares the input itself with the list price.
			val wagedPrice = qtyDouble / unitOfMeasureForSalesLine.quantityPer!!
			val basePrice = unitOfMeasureForSalesLine.price
			val result = WHFormatter.diff(basePrice, qtyDouble) * 100 / basePrice
			var percentage = if(basePrice != 0.0) result else 0.0

			binding.contentBinding.basePriceInput.editText.setText(Utils.getStringFromDouble(wagedPrice))
			binding.contentBinding.percentageInput.editText.setText(Utils.getDoubleToShowMax3DigitMin0Digit(percentage))

		} else if (!isLineSelectedUnitPriceChanging && !isLineBasePriceChanging && isLinePercentageChanging && callerEdt == binding.contentBinding.percentageInput.editText.id) {

			// Percentage edited: the selected-unit price is the WHFormatter.diff of the list price
			// and that percentage of it, so a list price of 30 and an input of 10 give diff(30,
			// 3).
			val basePrice = salesLine.unitOfMeasure?.price!!
			val wSpPrice = WHFormatter.diff(basePrice, salesLine.unitOfMeasure!!.price * qtyDouble / 100)

			// The base-unit price comes from formatting the new price per unit and parsing the
			// text back after removing the currency and turning commas into dots. This requires
			// applicationCurrency to be set.
			val priceString = PriceFormatter.formatMoneyPerUnit(wSpPrice, salesLine.unitOfMeasure, true)
			val uoMSPrice =  priceString.replace(Utils.appSetting?.applicationCurrency!!, "").replace(",",".").toDouble()

			binding.contentBinding.unitPriceInput.editText.setText(Utils.getStringFromDouble(wSpPrice))
			binding.contentBinding.basePriceInput.editText.setText(Utils.getStringFromDouble(uoMSPrice))
		}
	}

	@SuppressLint("SetTextI18n")
	private fun prepareUIElements() {
		// Fixed ids let the touch and text handlers tell the fields apart, so the five values must
		// stay distinct.
		binding.contentBinding.quantityInput.editText.id = 1
		binding.contentBinding.basePriceInput.editText.id = 2
		binding.contentBinding.unitPriceInput.editText.id = 3
		binding.contentBinding.percentageInput.editText.id = 4
		binding.contentBinding.noteInput.editText.id = 5

		binding.contentBinding.updateButton.text = TranslationManager.lookup("Update")
		binding.contentBinding.deleteButton.text = TranslationManager.lookup("Delete")

		binding.contentBinding.noteInput.editText.hint = TranslationManager.lookup("TapToEditNote")

		KeyboardUtils.applyInputType(binding.contentBinding.quantityInput.editText)

		if(Utils.appSetting?.salesLineCommentEnabled == false) binding.contentBinding.noteLayout.visibility = View.GONE

		// An actualPrice of -99.0 hides the price section and the update button and shows the
		// surprise layout. A pre-order campaign line shows them again further down.
		if(salesLine.actualPrice == -99.0){
			binding.contentBinding.priceLayout.visibility = View.GONE
			binding.contentBinding.surpriseLayout.visibility = View.VISIBLE
			binding.contentBinding.updateButton.visibility = View.GONE
		} else{
			binding.contentBinding.priceLayout.visibility = View.VISIBLE
			binding.contentBinding.surpriseLayout.visibility = View.GONE
			binding.contentBinding.updateButton.visibility = View.VISIBLE
		}

		// The unit label gets a suffix relating the line's unit to the item's units. The base unit
		// gets none and the sales unit gets its base quantity. Other units get a whole count of
		// sales units when quantityPer divides evenly (24 over 6 gives 4), otherwise their base
		// quantity (20 over 6 gives 20 base units).
		val isBaseUoM = salesLine.unitOfMeasure?.code!! == salesLine.item?.baseUnitOfMeasure!!

		val baseCatch = if(isBaseUoM){
			""
		} else {
			val isSalesUoM = salesLine.unitOfMeasure?.code == salesLine.item?.salesunitOfMeasure!!
			if(isSalesUoM){
				val suQtyPer = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!)
				"($suQtyPer ${salesLine.item?.objBaseUnitOfMeasure?.name})"
			} else{
				if(salesLine.unitOfMeasure?.quantityPer!! % salesLine.item!!.salesUnitOfMeasure!!.quantityPer!! == 0.0){
					"(${Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!/salesLine.item?.salesUnitOfMeasure!!.quantityPer!!)} ${salesLine.item?.salesUnitOfMeasure?.name})"
				} else{
					val bQtyPer = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!)
					"($bQtyPer ${salesLine.item?.objBaseUnitOfMeasure?.name})"
				}
			}
		}

		binding.contentBinding.unitOfMeasureText.text =  "${salesLine.unitOfMeasure?.name} $baseCatch"

		binding.contentBinding.priceText.text = Utils.getMoney(salesLine.actualPrice)

		if(salesLine.note != ""){
			binding.contentBinding.noteInput.editText.setText(salesLine.note)
		}

		// Only the entry whose code matches the line's unit sets the unit price text and the
		// campaign visibility. If none matches, both keep their layout defaults.
		salesLine.item?.itemUnitOfMeasures!!.let { itemUoMList ->
			for(uoM in itemUoMList){
				if(salesLine.unitOfMeasure?.code!! == uoM.code) {
					binding.contentBinding.unitPriceText.text = PriceFormatter.formatPriceForUnit(salesLine.actualPrice, uoM)
					// The pre-order campaign price replaces the actual price. The extra price line
					// is hidden for the base unit and shows the campaign unit price otherwise.
					if(preOrderCampaignLine != null) {
						binding.contentBinding.unitPriceText.text = PriceFormatter.formatPriceForUnit(preOrderCampaignLine!!.price, uoM)

						if(salesLine.item?.baseUnitOfMeasure == salesLine.unitOfMeasure?.code)
							binding.contentBinding.priceText.visibility = View.GONE
						else {
							binding.contentBinding.priceText.visibility = View.VISIBLE
							binding.contentBinding.priceText.text = PriceFormatter.formatCampaignUnitPrice(uoM, preOrderCampaignLine!!, salesLine.item!!)
						}

						binding.contentBinding.campaignLayout.visibility = View.VISIBLE
					}
					else{
						binding.contentBinding.campaignLayout.visibility = View.GONE
					}
				}
			}
		}

		// The item's campaign for this unit only switches the discount and sales price texts on
		// and never hides them. The pre-order block below can override both.
		val selectedUoMforCampaign = salesLine.item?.let { it.getCampaignByUnitOfMeasure(realm!!, salesLine.unitOfMeasure!!) }

		if(selectedUoMforCampaign != null){
			if(selectedUoMforCampaign.isDiscountPercentageVisible){
				binding.contentBinding.discountPercentageText.visibility = View.VISIBLE
				// The discount is rounded to the nearest whole percent before display.
				binding.contentBinding.discountPercentageText.text = Utils.getNumberWithPercentageSign(selectedUoMforCampaign.discountPercentage.roundToInt())
			}

			if(selectedUoMforCampaign.isSalesPriceVisible){
				binding.contentBinding.salesPriceText.visibility = View.VISIBLE
				binding.contentBinding.salesPriceText.text = PriceFormatter.formatPriceForUnit(selectedUoMforCampaign.salesPrice, salesLine.unitOfMeasure)
			}
		}

		if (preOrderCampaignLine != null){
            val baseUnit =  Utils.getMoney(preOrderCampaignLine!!.price)
            // True when the line's unit code differs from the base unit's code.
            val isBaseUoMForPreOrder = salesLine.unitOfMeasure?.code != salesLine.item?.objBaseUnitOfMeasure?.code!!
            var baseCatchForPreOrderCampaign = ""
			if(isBaseUoMForPreOrder){
                if(salesLine.unitOfMeasure?.code == salesLine.item?.objSalesunitOfMeasure?.code){
                    val suQtyPer = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!)
                    val suString = PriceFormatter.formatPriceForUnit(preOrderCampaignLine!!.price, salesLine.unitOfMeasure)
                    baseCatchForPreOrderCampaign = "($suQtyPer x $suString)"
                }
                else{
                    if(salesLine.unitOfMeasure?.quantityPer!! % salesLine.item?.objSalesunitOfMeasure!!.quantityPer!! == 0.0){
                        val su_To_Bu_qty = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!/salesLine.item?.objSalesunitOfMeasure!!.quantityPer!!)
						val suPrice = PriceFormatter.formatPriceForUnit(preOrderCampaignLine!!.price, salesLine.unitOfMeasure)
						baseCatchForPreOrderCampaign = " ($su_To_Bu_qty x $suPrice)"
                    }
                    else{
                        val bQtyPer = Utils.getDoubleToShow(salesLine.unitOfMeasure?.quantityPer!!)
                        val buString = PriceFormatter.formatPriceForUnit(preOrderCampaignLine!!.price, salesLine.unitOfMeasure)
                        baseCatchForPreOrderCampaign = " ($bQtyPer x $buString)"
                    }
                }
            }

            // Pre-order lines always show the fixed price information and never the adjustment
            // inputs, and they override the surprise handling above.
            binding.contentBinding.priceInfoLayout.visibility = View.VISIBLE
            binding.contentBinding.priceAdjustmentLayout.visibility = View.GONE

			binding.contentBinding.priceLayout.visibility = View.VISIBLE
			binding.contentBinding.surpriseLayout.visibility = View.GONE // hide surprise layout for preOrder campaign line
			binding.contentBinding.updateButton.visibility = View.VISIBLE

			if(preOrderCampaignLine!!.isDiscountPercentageVisible){
				binding.contentBinding.discountPercentageText.visibility = View.VISIBLE
				binding.contentBinding.discountPercentageText.text = Utils.getNumberWithPercentageSign(preOrderCampaignLine!!.calculatedDiscountPercentage)
			}
			else {
				binding.contentBinding.discountPercentageText.visibility = View.GONE
			}

			if(preOrderCampaignLine!!.isSalesPriceVisible){
				binding.contentBinding.salesPriceText.visibility = View.VISIBLE
				binding.contentBinding.salesPriceText.text = PriceFormatter.formatPriceForUnit(preOrderCampaignLine!!.salesPrice, salesLine.unitOfMeasure)
			}
			else {
				binding.contentBinding.salesPriceText.visibility = View.GONE
			}
		} else{
			// These three conditions are rechecked by the update button, so a typed price is only
			// sent when this section was shown.
			if(Utils.appSetting?.allowPriceAdjustment == true && Utils.isSalesPerson() && salesLine.item?.isPriceAdjustable == true){

                binding.contentBinding.priceInfoLayout.visibility = View.GONE
				binding.contentBinding.priceAdjustmentLayout.visibility = View.VISIBLE

				binding.contentBinding.baseUnitNameText.text = salesLine.item?.objBaseUnitOfMeasure?.name
				binding.contentBinding.unitNameText.text = salesLine.unitOfMeasure?.name
			}
			else{
                binding.contentBinding.priceInfoLayout.visibility = View.VISIBLE
                binding.contentBinding.priceAdjustmentLayout.visibility = View.GONE
			}
		}

		// The quantity watcher does not exist yet, so this setText does not reprice the line.
		binding.contentBinding.quantityInput.editText.setText(Utils.getDoubleToShow(salesLine.quantity))

		// Raising this flag makes the unit price setText below run the unit price branch, which
		// fills the base price and percentage fields. Pre-order lines have no watcher, so only
		// this field is set.
		isLineSelectedUnitPriceChanging = true

		// A stored unitPrice of -1.0 makes the field show the item's actual price for this unit
		// and quantity instead.
		if (salesLine.unitPrice == -1.0) {
			val price = salesLine.item!!.getActualPrice(salesLine.unitOfMeasure!!, salesLine.quantity)
			binding.contentBinding.unitPriceInput.editText.setText(Utils.getStringFromDouble(price))
		} else {
			binding.contentBinding.unitPriceInput.editText.setText(Utils.getStringFromDouble(salesLine.unitPrice))
		}
	}

	/*

        Helper UI

    */

	private fun changeQuantity(number: Int) {
		var x: Double
		var y: Double

		// The step is added to the parsed quantity. Text that fails to parse counts as one, so
		// plus on an empty field gives 2 and minus gives 0.
		x = number.toDouble()
		// The base and percentage flags are cleared while the unit price flag is left alone. The
		// reprice from the quantity watcher then raises it and fills the other price fields.
		isLineBasePriceChanging = false
		isLinePercentageChanging = false
		var qty = binding.contentBinding.quantityInput.editText.text.toString()
		qty = qty.replace(",", ".")

		try {
			y = qty.toDouble()
			x += y
		} catch (e: Exception) {
			x += 1.0
		}

		// Results of -1 or less are dropped, so minus at 0 does nothing. With negatives
		// disallowed, a result between -1 and 0 (0.5 minus 1) shows as 0. Utils.appSetting must be
		// non-null here.
		if(x > -1) {
			var appSetting: AppSetting? = Utils.appSetting

			if (!appSetting?.negativeQuantitiesAllowed!!){
				if (x < 0 && x > -1) {
					binding.contentBinding.quantityInput.editText.setText(Utils.getDoubleToShow(0.0))
				} else {
					binding.contentBinding.quantityInput.editText.setText(Utils.getDoubleToShow(Utils.run { x.roundToAndAdd() }))
				}
			} else {
				binding.contentBinding.quantityInput.editText.setText(Utils.getDoubleToShow(Utils.run { x.roundToAndAdd() }))
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun setOnTouchListener(edt: AppCompatEditText) {
		// Returning false lets the EditText still take focus and place the cursor after the
		// keyboard is requested.
		edt.setOnTouchListener { v, _ ->
			val context = v.context
			KeyboardUtils.showKeyboard(context, edt)
			false
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	fun addTouchListenerForEditText(editText: AppCompatEditText) {
		// Raises only the touched field's flag and clears the rest, which chooses the
		// recomputation that the coming edits run. It then selects the field's text so that typing
		// replaces it.
		editText.setOnTouchListener{ _, _ ->

			val currentId = editText.id
			//first field is unitPrice
			if (currentId == binding.contentBinding.basePriceInput.editText.id) {
				isLineBasePriceChanging = true
				isLinePercentageChanging = false
				isLineBasketCountChanging = false
				isLineSelectedUnitPriceChanging = false
			} else if (currentId == binding.contentBinding.percentageInput.editText.id) {
				//second field is percentage
				isLinePercentageChanging = true
				isLineBasePriceChanging = false
				isLineBasketCountChanging = false
				isLineSelectedUnitPriceChanging = false

			} else if (currentId == binding.contentBinding.unitPriceInput.editText.id) {
				//third field is selected Unit Price
				isLineBasePriceChanging = false
				isLinePercentageChanging = false
				isLineSelectedUnitPriceChanging = true
				isLineBasketCountChanging = false
			} else if (currentId == binding.contentBinding.quantityInput.editText.id) {
				//fourth field is basket count
				isLinePercentageChanging = false
				isLineBasePriceChanging = false
				isLineSelectedUnitPriceChanging = false
				isLineBasketCountChanging = true
			}

			EditTextUtils.selectAllDeferred(editText)
			KeyboardUtils.showKeyboard(editText.context, editText)
			false
		}
	}

	/**
	 * Reprices the line for the typed quantity through the item's getActualPrice and writes the
	 * result into the unit price field with the unit price flag raised, so the watcher also
	 * updates the base price and percentage. Empty text is ignored, and text that does not parse,
	 * such as "2,5", leaves all fields unchanged.
	 */
	private fun basketCountChangedForSalesLine(unitOfMeasureForSalesLine:UnitOfMeasure) {
		//fourth field is basket count changed
		val qty = binding.contentBinding.quantityInput.text.toString()
		if (qty != "") {
			try {
				//no need to change if qty is not a valid number
				val doubleQty = qty.toDouble()
				var wsp = salesLine.item?.getActualPrice(unitOfMeasureForSalesLine, doubleQty)
				isLineSelectedUnitPriceChanging = true
				binding.contentBinding.unitPriceInput.editText.setText(Utils.getStringFromDouble(wsp!!))
			} catch (e: Exception) {

			}
		}
	}

	/**
	 * Restores the scroll view hidden by BasketAddCallback once the minimum price dialog is
	 * confirmed. Cancel only runs the default handling.
	 */
	class DialogDismissCallback(private val activity: SalesLineDetailActivity) : DialogManager.DialogHandlers{
		override fun onCancel() {
			super.onCancel()
		}

		override fun onConfirm() {
			super.onConfirm()
			activity._dialogManager?.hide()
			activity.binding.scrollView.visibility = View.VISIBLE // add again scroll view only if dialog is hided
		}
	}

	/**
	 * Carries the quantity and price passed to setLine so they can be returned to the caller.
	 */
	class BasketAddCallback(private val activity: SalesLineDetailActivity, private val quantity: Double, private val customUnitPrice: Double) : BasketListener {
		override fun onBasketEvent(failure: BasketManager.RuleResult) {
			// Any rule result other than these two is shown as a snackbar and leaves the screen
			// open for correction.
			if(failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED && failure.code != BasketManager.RuleResult.ErrorCode.MINIMUMSALESPRICE) {
				KeyboardUtils.hideKeyboard(activity)
				activity._dialogManager?.showSnackBar(failure.message)
			} else{

				// UNDERCOSTREASONREQUIRED ends the screen with RESULT_OK, returning the line id,
				// quantity and price to the caller as string extras.
				if(failure.code != BasketManager.RuleResult.ErrorCode.MINIMUMSALESPRICE) {
					val returnIntent = Intent()
					returnIntent.putExtra("salesLineId", "${activity.salesLine.id}")
					returnIntent.putExtra("quantity", "$quantity")
					returnIntent.putExtra("customUnitPrice", "$customUnitPrice")
					activity.setResult(Activity.RESULT_OK, returnIntent)
					activity.finish()
				} else {
					KeyboardUtils.hideKeyboard(activity)
					activity.binding.scrollView.visibility = View.GONE // hidden while the dialog is shown
					activity._dialogManager?.showMessageDialog(
						TranslationManager.lookup("Error"),
						TranslationManager.lookup("YouCannotAddThisItemUnderTheLowestPrice"),
						TranslationManager.lookup("OK"),
						true,
						false,
						DialogDismissCallback(activity),
						false
					)
				}
			}
		}

		/**
		 * A plain basket message ends the screen without showing its text.
		 */
		override fun onBasketMessage(result: String?) {
			KeyboardUtils.hideKeyboard(activity)
			activity.finish()
		}
	}

	/**
	 * The message must be non-null here.
	 */
	override fun showNotification(notificationMessage: String?) {
		showToastForNotificationOnActivity(notificationMessage!!)
	}
}
