/*
 * Binds one RecyclerView row to a document line: either a SalesLine being edited, or a PostedLine
 * read back with its Item looked up in Realm. Each bind fills the item name, image, quantity text
 * with unit-of-measure conversion, unit price, amount and VAT, and the campaign discount or sales
 * price. It also fills pre-order campaign dates, the recommended price panel and the note. Child
 * views are looked up once in the constructor, and the nullable ones may be missing from a layout,
 * so they are only reached through safe calls. Because a holder is reused across positions, both
 * bind methods set visibility and colours on each call, and recommended figures come back through
 * a callback into a private helper.
 */
package sales.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.PriceFormatter
import com.aldatix.R
import com.aldatix.shared.views.TranslatableTextView
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.models.Item
import com.aldatix.models.PostedLine
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import kotlin.math.roundToInt
import com.aldatix.libraries.ui.helpers.ViewUtils

/**
 * The fields typed non-null are expected in every layout this holder is inflated with, while the
 * nullable ones may be absent and are only touched through safe calls.
 */
class SalesLineViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val itemNameView: AppCompatTextView = itemView.findViewById(R.id.listItem_titleNameTextView)
    private val unitPriceView: AppCompatTextView = itemView.findViewById(R.id.listItem_unitPriceTextView)
    private val quantityView: AppCompatTextView = itemView.findViewById(R.id.listItem_quantityTextView)
    private val amountView: AppCompatTextView = itemView.findViewById(R.id.listItem_amountTextView)
    private val vatAmountView: AppCompatTextView = itemView.findViewById(R.id.listItem_vatAmountTextView)
    private val vatPercentageView: AppCompatTextView = itemView.findViewById(R.id.listItem_vatPercentageTextView)
    /**
     * bindPostedLine sets this label to INVISIBLE for EU customers, so it keeps its space in the
     * row while the VAT views beside it are removed with GONE.
     */
    private val unitLabelView: TranslatableTextView = itemView.findViewById(R.id.listItem_priceWithVatLabelTextView)
    private val unitOfMeasureView: AppCompatTextView = itemView.findViewById(R.id.listItem_unitOfMeasureCodeTextView)
    private val campaignInfoLayout: LinearLayout = itemView.findViewById(R.id.layoutCampaignInfo)
    private val orderDatesView: AppCompatTextView = itemView.findViewById(R.id.listItem_ordersCampaignDatesTextView)
    private val deliveryDatesView: AppCompatTextView = itemView.findViewById(R.id.listItem_deliveryCampaignDatesTextView)
    /**
     * Never changed by the bind methods; it is only handed out through getDiscountLayout.
     */
    private val discountLayout: LinearLayout? = itemView.findViewById(R.id.layoutDiscountPercentage)
    private val shipsFromLayout: LinearLayout? = itemView.findViewById(R.id.layoutShipsFrom)
    private val shipsFromView: AppCompatTextView? = itemView.findViewById(R.id.listItem_shipsFromTextView)
    private val pricePanel: RelativeLayout? = itemView.findViewById(R.id.listItem_pricePanel)
    private val discountPercentageView: AppCompatTextView? = itemView.findViewById(R.id.listItem_discountPercentageTextView)
    private val salesPriceView: AppCompatTextView? = itemView.findViewById(R.id.listItem_salesPriceTextView)
    private val recommendedPriceView: AppCompatTextView? = itemView.findViewById(R.id.listItem_recommendedPriceTextView)
    private val recommendedProfitView: AppCompatTextView? = itemView.findViewById(R.id.listItem_recommendedProfitTextView)
    private val recommendedMarginView: AppCompatTextView? = itemView.findViewById(R.id.listItem_recommendedMarginTextView)
    /**
     * Shown only when recommended prices are enabled in the app setting, the item has a nonzero
     * recommended price and the user may see prices.
     */
    private var recommendedPanel: RelativeLayout? = itemView.findViewById(R.id.listItem_priceRecommendedPanel)
    /**
     * This class only ever sets it VISIBLE, either when the item has a ships-from value or when
     * the recommended panel is shown.
     */
    private var recommendedPanelExtra: RelativeLayout? = itemView.findViewById(R.id.listItem_priceRecommendedPanelExtra)
    private val visualView: AppCompatImageView? = itemView.findViewById(R.id.listItem_visualImageView)
    private val idView: AppCompatTextView? = itemView.findViewById(R.id.listItem_idTextView)
    private val itemIconView: AppCompatImageView? = itemView.findViewById(R.id.listItem_itemIconImageView)
    private val noteLayout: LinearLayout? = itemView.findViewById(R.id.layoutComment)
    private val noteView: AppCompatTextView? = itemView.findViewById(R.id.listItem_noteTextView)
    /**
     * Tinted grey when prices are shown, and tinted with the info colour for lines that belong to
     * a pre-order campaign.
     */
    private val tintIconView: AppCompatImageView? = itemView.findViewById(R.id.listItem_itemSettingsImageView)

    /**
     * The line's item, unit of measure, the current user and the current customer must all be set,
     * because they are force-unwrapped. The realm is used only for the campaign lookup, and
     * docType 0 leaves the item name out of the quantity text.
     */
    fun bindSalesLine(line: SalesLine, context: Activity, preOrderCampaignLine: PreOrderCampaignLine?, docType: Int, realm: Realm) {
        // These two strings are built below and used only for the quantity text near the end of
        // this method.
        var unitOfMeasureText = ""
        var unitOfMeasureTextInRackets = ""

        if(visualView != null) {
            // The item's visual must be non-null here, or the force-unwrap throws before any text
            // is bound.
            val url = line.item?.visual!!
            ImageCacheManager.loadImageCropped(visualView, url)
        }

        // Hidden first; it is shown again later only for a pre-order line that has a matching
        // campaign line.
        campaignInfoLayout.visibility = View.GONE

        // The base unit needs no conversion, so only the unit name is shown and the bracket text
        // stays empty.
        if (line.unitOfMeasure?.code == line.item?.baseUnitOfMeasure) {
            unitOfMeasureText = line.unitOfMeasure!!.name!!
            unitOfMeasureTextInRackets = ""

        } else if (line.unitOfMeasure?.code == line.item?.salesunitOfMeasure) {
            unitOfMeasureText = line.unitOfMeasure!!.name!!
            unitOfMeasureTextInRackets = "(" + Utils.getDoubleToShow(line.unitOfMeasure?.quantityPer!!) + " " + line.item?.objBaseUnitOfMeasure?.name + ")"

        } else {
            // For any other unit, the bracket uses sales units when the unit is a whole multiple
            // of the sales unit. For example, quantityPer 24 and sales quantityPer 6 give 24 % 6 =
            // 0, so it shows "(4 salesUnitName)". quantityPer 10 with 6 leaves a remainder of 4,
            // so it falls back to "(10 baseUnitName)".
            val quantityPer = line.unitOfMeasure?.quantityPer
            val salesQuantityPer = line.item?.salesUnitOfMeasure?.quantityPer
            val salesQuantity = quantityPer!! / salesQuantityPer!!
            unitOfMeasureText = line.unitOfMeasure?.name!!

            // If salesQuantityPer were 0.0, the Double remainder would be NaN, so the test fails
            // and the base-unit text is used.
            if (quantityPer % salesQuantityPer == 0.0)
                unitOfMeasureTextInRackets = "(" + Utils.getDoubleToShow(salesQuantity) + " " + line.item?.salesUnitOfMeasure?.name + ")"
            else
                unitOfMeasureTextInRackets = "(" + Utils.getDoubleToShow(quantityPer) + " " + line.item?.objBaseUnitOfMeasure?.name + ")"
        }

        // When there is no ships-from value the layout is hidden; otherwise the value is shown and
        // the extra recommended panel is made visible too.
        if(line.item?.shipsFrom.isNullOrEmpty()){
            shipsFromLayout?.visibility = View.GONE
        }else{
            shipsFromLayout?.visibility = View.VISIBLE
            shipsFromView?.text = line.item?.shipsFrom
            recommendedPanelExtra?.visibility = View.VISIBLE
        }


        // The unit suffix beside the price comes from PriceFormatter and does not depend on the
        // bracket text built above.
        unitOfMeasureView.text = PriceFormatter.formatUnitSuffix(line)

        vatPercentageView.text = Utils.getStringFromDouble(line.item?.vatPercentage!!) + "%"

        // Throws if there is no current user or the showPrices flag is null.
        if (Utils.getUser()?.showPrices!!) {
            val unitPrice = line.actualPrice
            // For example, an actualPrice of 2.5 and a quantity of 4 give an amount of 10.0.
            val amount: Double = unitPrice * line.quantity
            var vatAmount = 0.0


            // VAT is added only for non-EU customers; for example, 18 / 100 × 10.0 = 1.8, while EU
            // customers keep 0.0.
            if (!Utils.customer?.isEuCustomer!!) {
                vatAmount = (line.item?.vatPercentage!! / 100) * amount
            }

            // -99.0 marks a line without a price
            if(unitPrice==-99.0){
                unitPriceView.text = "-"
                vatAmountView.text = "-"
                amountView.text = "-"
            }
            else{
                unitPriceView.text = PriceFormatter.formatMoneyPerUnit(line.actualPrice, line.unitOfMeasure)
                amountView.text = Utils.getMoney(amount)
                vatAmountView.text = Utils.getMoney(vatAmount)
            }

            // These colours overwrite the info colour a reused row may still carry from an earlier
            // pre-order line.
            quantityView.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextGrey1))
            unitPriceView.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextGrey1))
            unitOfMeasureView.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextGrey1))
            amountView.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextPrimary))

            tintIconView?.setImageTintList(ContextCompat.getColorStateList(context!!, R.color.colorIconGrey2))
        } else {
            // When prices are hidden, all three money fields show a dash.
            unitPriceView.text = "-"
            vatAmountView.text = "-"
            amountView.text = "-"
        }


        // A passed-in pre-order campaign line takes precedence over the campaign found for the
        // line's unit of measure, although that campaign is still looked up first.
        if (line.item?.isCampaign!!) {
            val lineCampaign = line.item?.getCampaignByUnitOfMeasure(realm, line.unitOfMeasure!!)
            if (preOrderCampaignLine != null) {
                if(preOrderCampaignLine.isDiscountPercentageVisible) {
                    discountPercentageView?.visibility = View.VISIBLE
                    // The pre-order line supplies a calculated discount percentage, while the unit
                    // campaign below rounds its own value with roundToInt. For example, 12.5
                    // becomes 13 and 12.4 becomes 12.
                    discountPercentageView?.text = Utils.getNumberWithPercentageSign(preOrderCampaignLine.calculatedDiscountPercentage)
                }else{
                    discountPercentageView?.visibility = View.GONE
                }

                if(preOrderCampaignLine.isSalesPriceVisible){
                    salesPriceView?.visibility = View.VISIBLE
                    salesPriceView?.text = PriceFormatter.formatMoneyPerUnit(preOrderCampaignLine.salesPrice, line.unitOfMeasure)
                }else{
                    salesPriceView?.visibility = View.GONE
                }
            } else if (lineCampaign != null) {
                if(lineCampaign.isDiscountPercentageVisible) {
                    discountPercentageView?.visibility = View.VISIBLE
                    discountPercentageView?.text = Utils.getNumberWithPercentageSign(lineCampaign.discountPercentage.roundToInt())
                }else{
                    discountPercentageView?.visibility = View.GONE
                }

                if(lineCampaign.isSalesPriceVisible){
                    salesPriceView?.visibility = View.VISIBLE
                    salesPriceView?.text = PriceFormatter.formatMoneyPerUnit(lineCampaign.salesPrice, line.unitOfMeasure)
                }else{
                    salesPriceView?.visibility = View.GONE
                }

            } else {
                discountPercentageView?.visibility = View.GONE
                salesPriceView?.visibility = View.GONE
            }
        } else {
            discountPercentageView?.visibility = View.GONE
            salesPriceView?.visibility = View.GONE
        }

        // If the item is null, or none of its units matches the line's unit code, the recommended
        // panel keeps whatever visibility it had before.
        val appSetting = Utils.appSetting
        if(appSetting!=null && appSetting.showRecommendedPriceOnItemDetail!!){
            if(line.item!=null) {
                // itemUnitOfMeasures must be non-null, and the line's unit code is force-unwrapped
                // inside the predicate.
                val unitOfMeasure = line.item!!.itemUnitOfMeasures!!.firstOrNull { it.code == line.unitOfMeasure?.code!! }
                if (unitOfMeasure != null) {
                    if (Utils.appSetting?.showRecommendedPriceOnItemDetail!! && line.item!!.recommendedPrice != 0.0) {
                        var basketQuantity = BasketManager.getBasketQuantityOfItem(line.item!!, unitOfMeasure,"",0, -1.0) //Sepetteki bu ürünün sayısını bul
                        // Adds this line's quantity to the quantity already in the basket, so the
                        // price tier below matches the combined total.
                        basketQuantity += Utils.checkStringNumber(line.quantity.toString())
                        // Divides by quantityPer to get a price per base unit; for example, 24.0
                        // for a unit with quantityPer 12 gives 2.0.
                        val itemPriceIgnoringUnitOfMeasure:Double = unitOfMeasure.getActualPriceForQuantity(basketQuantity)/unitOfMeasure.quantityPer!!

                        // The callback gives profit, price and margin in that order, and they are
                        // passed on to updateRecommendedPrice in its own parameter order.
                        line.item!!.calculateRecommendedPriceProfit(itemPriceIgnoringUnitOfMeasure,unitOfMeasure,basketQuantity) { recommendedProfit: String, recommendedPrice: String, recommendedMargin: String ->
                            updateRecommendedPrice(this,recommendedPrice, recommendedProfit, recommendedMargin)
                        }

                        if (Utils.getUser()?.showPrices!!) {
                            recommendedPanel?.visibility = View.VISIBLE
                            recommendedPanelExtra?.visibility = View.VISIBLE
                        }else{
                            recommendedPanel?.visibility = View.GONE
                        }
                    }else{
                        recommendedPanel?.visibility = View.GONE
                    }
                }
            }
        }else{
            recommendedPanel?.visibility = View.GONE
        }

        // A line counts as pre-order only with a non-empty campaign number and a line number above
        // zero.
        if (line.preOrderCampaignNo == null || line.preOrderCampaignNo == "" || line.preOrderCampaignLineNo <= 0) {
            campaignInfoLayout.visibility = View.GONE
        } else {
            // When no campaign line is supplied for a pre-order line, nothing in this block runs
            // and the campaign layout stays hidden.
            if (preOrderCampaignLine != null) {
                // The info colour marks the row as pre-order and replaces the grey set in the
                // price section.
                quantityView.setTextColor(ContextCompat.getColor(context!!, R.color.colorInfo))
                unitPriceView.setTextColor(ContextCompat.getColor(context!!, R.color.colorInfo))
                unitOfMeasureView.setTextColor(ContextCompat.getColor(context!!, R.color.colorInfo))
                amountView.setTextColor(ContextCompat.getColor(context!!, R.color.colorInfo))

                if(tintIconView!=null)
                    ViewUtils.setTintColor(tintIconView, R.color.colorInfo)

                campaignInfoLayout.visibility = View.VISIBLE

                // All four campaign dates must be non-null, and each pair is shown as a
                // day-and-month range joined by a dash.
                orderDatesView.text = PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine!!.orderDateStart!!) + "-" + PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine!!.orderDateEnd!!)
                deliveryDatesView.text = PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine!!.deliveryDateStart!!) + "-" + PreOrderCampaignLine.getDayAndMonth(preOrderCampaignLine!!.deliveryDateEnd!!)

                // The campaign line's price replaces actualPrice, and amount and VAT are
                // recomputed the same way as above; for example, 3.0 × 5 = 15.0.
                unitPriceView.text = PriceFormatter.formatMoneyPerUnit(preOrderCampaignLine.price, line.unitOfMeasure)
                val amount: Double = (preOrderCampaignLine.price * line.quantity) as Double
                var vatAmount = 0.0

                if (!Utils.customer?.isEuCustomer!!) {
                    vatAmount = (line.item?.vatPercentage!! / 100) * amount
                }
                if (Utils.getUser()?.showPrices!!) {
                    unitPriceView.text = PriceFormatter.formatMoneyPerUnit(preOrderCampaignLine.price, line.unitOfMeasure)
                    amountView.text = Utils.getMoney(amount)
                    vatAmountView.text = Utils.getMoney(vatAmount)
                } else {
                    unitPriceView.text = "-"
                    vatAmountView.text = "-"
                    amountView.text = "-"
                }
            }
        }

        idView?.text = "#" + line.item?.id!!

        // docType 0, the same value as DocumentLineType.Line's index, gives quantity, unit and
        // bracket text; any other value also appends the item name.
        if (docType == 0)
            quantityView.text = Utils.getDoubleToShow(line.quantity) + " " + unitOfMeasureText + " " + unitOfMeasureTextInRackets
        else
            quantityView.text = Utils.getDoubleToShow(line.quantity) + " " + unitOfMeasureText + " " + unitOfMeasureTextInRackets + " " + line.item?.itemName

        itemNameView.text = line.item?.itemName

        if (noteLayout != null) {
            // The note is shown only when it is non-empty and comments are enabled. The app
            // setting is read only after the note checks pass, so it must be set whenever a note
            // exists.
            if (line.note == null || line.note!!.length <= 0 || !Utils.appSetting!!.salesLineCommentEnabled!!) {
                noteLayout.visibility = View.GONE
                noteView?.text = ""
            } else {
                noteLayout.visibility = View.VISIBLE
                noteView?.text = line.note
            }
        }
    }

    /**
     * An empty recommended price hides the price view, while profit and margin are always written,
     * even when empty; holder receives this holder itself.
     */
    private fun updateRecommendedPrice(holder: SalesLineViewHolder, recommendedPrice: String, recommendedProfit: String, recommendedMargin: String) {
        if (recommendedPrice != "") {
            holder.recommendedPriceView?.text = recommendedPrice
            holder.recommendedPriceView?.visibility = View.VISIBLE
        } else
            holder.recommendedPriceView?.visibility = View.GONE

        holder.recommendedProfitView?.text = recommendedProfit
        holder.recommendedMarginView?.text = recommendedMargin
    }

    /**
     * Binds from values stored on the posted line, then, if the item still exists in Realm,
     * replaces the name, unit text and recommended figures with the item's data.
     */
    fun bindPostedLine(line: PostedLine, realm:Realm , docType:Int){
        campaignInfoLayout.visibility = View.GONE
        itemNameView.text = line.itemName
        if(visualView!=null) {
            // A line without a visual passes an empty url to the image loader.
            val url = line.itemVisual?.url ?: ""
            ImageCacheManager.loadImageCropped(visualView, url)
        }
        vatPercentageView.text = Utils.getStringFromDouble(line.vatPercentage.toDouble()) + "%"

        if (Utils.getUser()?.showPrices!!) {
            if(!Utils.customer?.isEuCustomer!!) {
                // VAT is computed from unitPrice × quantity, but the amount shown is the stored
                // line amount; for example, 10% of 4.0 × 3 gives 1.2.
                val vatAmount = (line.vatPercentage.toDouble() / 100) * line.unitPrice.toDouble() * line.quantity.toDouble()
                vatAmountView.text = Utils.getMoney(vatAmount)
                amountView.text = Utils.getMoney(line.amount.toDouble())
            }
            else {
                // For EU customers the VAT views are removed entirely instead of showing a zero
                // amount.
                vatAmountView.visibility = View.GONE
                unitLabelView.visibility = View.INVISIBLE
                vatPercentageView.visibility = View.GONE
                amountView.text = Utils.getMoney(line.amount.toDouble())
            }

            unitPriceView.text = PriceFormatter.formatPriceByPresentation(line.unitPriceBase, line.unitPrice.toDouble())
        } else {
            unitPriceView.text = "-"
            vatAmountView.text = "-"
            amountView.text = "-"
        }

        // findFirst returns null when no item with this id is stored, and the code below then
        // keeps the posted line's own values.
        val itemQuery = realm.where(Item::class.java).equalTo("id", line.itemId)
        val item = itemQuery.findFirst()
        // Falls back to the raw unit code when the item or its matching unit is missing.
        var unitofMeasureText = line.unitOfMeasureCode
        // Cleared and hidden up front so that a reused row shows nothing stale when the item is
        // not found.
        unitOfMeasureView.text = ""
        recommendedPanel?.visibility = View.GONE

        if (item != null) {
            itemNameView.text = item.itemName

            // May be null when the item has no unit with the posted code, and in that case the
            // unit text stays as the raw code.
            val unitOfMeasure = item.itemUnitOfMeasures!!.firstOrNull { it.code == line.unitOfMeasureCode }
            unitOfMeasureView.text = PriceFormatter.formatUnitSuffixForItem(unitOfMeasure, item)

            // This uses the same three-way choice as bindSalesLine, but joins the unit name and
            // bracket into one string.
            if (line.unitOfMeasureCode==(item.baseUnitOfMeasure)) {
                if (unitOfMeasure != null) unitofMeasureText = ""+unitOfMeasure.name
            } else if (line.unitOfMeasureCode==(item.salesunitOfMeasure)) {
                if (unitOfMeasure != null) {
                    unitofMeasureText = unitOfMeasure.name + " (" + Utils.getDoubleToShow(unitOfMeasure.quantityPer!!) + " " + item.objBaseUnitOfMeasure?.name + ")"
                }
            } else {
                if (unitOfMeasure != null) {
                    val quantityPer = unitOfMeasure?.quantityPer!!
                    val salesQuantityPer = item.salesUnitOfMeasure?.quantityPer!!
                    val salesQuantity = quantityPer / salesQuantityPer
                    // For example, 24 % 6 = 0 shows "(4 salesUnitName)", while 10 % 6 leaves a
                    // remainder and shows "(10 baseUnitName)".
                    if (quantityPer % salesQuantityPer == 0.0)
                        unitofMeasureText = unitOfMeasure.name + " (" + Utils.getDoubleToShow(salesQuantity) + " " + item.salesUnitOfMeasure?.name + ")"
                    else
                        unitofMeasureText = unitOfMeasure.name + " (" + Utils.getDoubleToShow(unitOfMeasure.quantityPer!!) + " " + item.objBaseUnitOfMeasure?.name + ")"
                }
            }
            if(unitOfMeasure!=null) {
                // Unlike bindSalesLine, the app setting is not null-checked first, so it must be
                // set when a matching unit exists.
                if (Utils.appSetting?.showRecommendedPriceOnItemDetail!! && item.recommendedPrice != 0.0) {
                    // The basket quantity plus this line's quantity selects the price tier, and
                    // dividing by quantityPer gives a per-base-unit price for the calculation.
                    var basketQuantity = BasketManager.getBasketQuantityOfItem(item, unitOfMeasure, "", 0, -1.0) //Sepetteki bu ürünün sayısını bul
                    basketQuantity += Utils.checkStringNumber(line.quantity.toString())
                    val itemPriceIgnoringUnitOfMeasure:Double = unitOfMeasure.getActualPriceForQuantity(basketQuantity)/unitOfMeasure.quantityPer!!

                    item.calculateRecommendedPriceProfit(itemPriceIgnoringUnitOfMeasure,unitOfMeasure,basketQuantity) { recommendedProfit: String, recommendedPrice: String, recommendedMargin: String ->
                        updateRecommendedDetails(this,recommendedPrice, recommendedProfit, recommendedMargin)
                    }

                    if (Utils.getUser()?.showPrices!!) {
                        recommendedPanel?.visibility = View.VISIBLE
                        recommendedPanelExtra?.visibility = View.VISIBLE
                    }else{
                        recommendedPanel?.visibility = View.GONE
                    }
                }else{
                    recommendedPanel?.visibility = View.GONE
                }
            }
        }

        // docType 0 gives quantity and unit text; any other value also appends the posted line's
        // item name.
        if (docType == 0)
            quantityView.text = Utils.getDoubleToShow(line.quantity.toDouble()) + " " + unitofMeasureText
        else
            quantityView.text = Utils.getDoubleToShow(line.quantity.toDouble()) + " " + unitofMeasureText + " " + line.itemName

        // The item icon is always hidden for posted lines.
        itemIconView?.visibility = View.GONE
        idView?.text = "#" + line.itemId

        if (noteLayout != null) {
            if (line.note == null || line.note!!.length <= 0 || !Utils.appSetting!!.salesLineCommentEnabled!!) {
                noteLayout.visibility = View.GONE
                noteView?.text = ""
            } else {
                noteLayout.visibility = View.VISIBLE
                noteView?.text = line.note
            }
        }
    }

    /**
     * An empty price hides the price view; profit and margin are written regardless.
     */
    private fun updateRecommendedDetails(holder: SalesLineViewHolder, recommendedPrice: String, recommendedProfit: String, recommendedMargin: String) {
        if (recommendedPrice != "") {
            holder.recommendedPriceView?.text = recommendedPrice
            holder.recommendedPriceView?.visibility = View.VISIBLE
        } else
            holder.recommendedPriceView?.visibility = View.GONE

        holder.recommendedProfitView?.text = recommendedProfit
        holder.recommendedMarginView?.text = recommendedMargin
    }

    /**
     * Lets the caller change the pre-order campaign layout after binding.
     */
    fun getLayoutCampaignInfo() : LinearLayout{
        return campaignInfoLayout
    }

    fun getDiscountLayout(): LinearLayout? {
        return discountLayout
    }

    fun getPricePanel(): RelativeLayout? {
        return pricePanel
    }

    fun getItemIconView(): AppCompatImageView? {
        return itemIconView
    }

    /**
     * getIndex returns the constructor value: Line gives 0 and Deposit gives 1.
     */
    enum class DocumentLineType (private val index: Int) {
        Line(0),
        Deposit(1);

        fun getIndex(): Int {
            return index
        }
    }
}
