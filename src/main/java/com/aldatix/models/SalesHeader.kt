/*
 * Holds a sales document header and its lines, stored in Realm and read from JSON by Gson.
 * calculateAmounts sums the lines into amount, vatAmount and grossAmount. The HTML print and JSON
 * builders read those stored totals rather than recomputing them, so call calculateAmounts first
 * when the lines have changed. generateHtmlForPreOrderDocument fills an asset template, and each
 * getJson variant builds one server payload with a fixed status. Line pricing, VAT and the
 * discount block also read global state from Utils and BasketManager.
 */
package com.aldatix.models

import android.content.Context
import android.util.Log
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

open class SalesHeader : RealmObject() {

    /**
     * The int values are what the payload builders write into "status"; the stored status field
     * holds these same numbers but is never written to the outgoing JSON.
     */
    enum class Status(val value: Int) {
        Active(0),
        Parked(1),
        RequestSent(2),
        OrderCreated(3),
        OrderShipped(4),
        OrderInvoiced(5),
        OrderArchived(6);
    }

    @PrimaryKey
    @SerializedName("id")
    var id: String? = null
    @SerializedName("type") var type: Int = 0
    @SerializedName("status") var status: Int = 0
    @SerializedName("customerId") var customerId: String? = null
    @SerializedName("salesPersonId") var salesPersonId: String? = null
    /**
     * Incoming JSON may carry the date under either "date" or "sendDate"; both fill this field.
     */
    @SerializedName(value = "date", alternate = ["sendDate"]) var date: Date? = null
    @SerializedName("requestedShipmentDate") var requestedShipmentDate: Date? = null
    @SerializedName("amount") var amount: Double = 0.toDouble()
    @SerializedName("grossAmount") var grossAmount: Double = 0.toDouble()
    @SerializedName("vatAmount") var vatAmount: Double = 0.toDouble()
    @SerializedName("shipToAddressCode") var shipToAddressCode: String? = null
    @SerializedName("comment") var comment: String? = null
    /**
     * Both the misspelled and the correct key are accepted on input; output always writes
     * "directShipment".
     */
    @SerializedName(value = "direcShipment", alternate = ["directShipment"]) var direcShipment: Boolean? = null
    @SerializedName("dailyPriority") var dailyPriority: Int = 0
    @SerializedName("directSalesInvoice") var directSalesInvoice: Int = 0
    @SerializedName("digitalSignatureURL") var digitalSignatureURL: String? = ""
    @SerializedName("discountAmount") var discountAmount: Double = 0.toDouble()
    @SerializedName("discount") var discount: Double = 0.toDouble()
    @SerializedName("directSalesAmount") var directSalesAmount: Double = 0.toDouble()
    @SerializedName("multiUserId") var multiUserId: String? = null
    @Ignore
    @SerializedName("showroomOrder") var showroomOrder: Boolean = false
    /**
     * Also excluded from Realm, so a header reloaded from the database has quoteType 0 until it is
     * set again.
     */
    @Ignore
    @SerializedName("quoteType") var quoteType: Int = 0
    /**
     * Lines arrive from JSON under "parkedSalesLines", the same key getJsonForPark writes, so a
     * parked payload reads back into this list.
     */
    @SerializedName("parkedSalesLines") var lines: RealmList<SalesLine>? = RealmList()

    /**
     * Rebuilds amount, vatAmount and grossAmount from the lines using BigDecimal. Example:
     * quantity 3 at 2.50 with 19% VAT gives amount 7.50, VAT 1.425 and gross 8.925.
     */
    fun calculateAmounts() {
        var amount = BigDecimal.ZERO
        var vatAmount = BigDecimal.ZERO
        val lines = this.lines
        if (lines != null) {
            for (salesLine in lines) {
                var actualPrice = BigDecimal.valueOf(salesLine.actualPrice)
                // A price of -99 is skipped only when the line lacks a usable campaign reference;
                // with a campaign number and non-zero campaign line number it goes on to the
                // campaign lookup below.
                if (actualPrice == BigDecimal.valueOf(-99.0) && (salesLine.preOrderCampaignNo == null || salesLine.preOrderCampaignLineNo == 0))
                    continue

                // Pre-order lines use the price of their campaign line when one exists
                if (salesLine.preOrderCampaignNo != null && salesLine.preOrderCampaignLineNo != 0 && !salesLine.preOrderCampaignNo.contentEquals("")) {

                    // Looks up the campaign line by item id, campaign line number and campaign
                    // header number in this object's Realm. When no row matches, the line's own
                    // actualPrice is kept.
                    val preOrderCampaignLine = realm.where(PreOrderCampaignLine::class.java)
                            .equalTo("itemId", salesLine.item!!.id).and().equalTo("lineNo", salesLine.preOrderCampaignLineNo).and()
                            .equalTo("headerNo", salesLine.preOrderCampaignNo).findFirst()
                    if(preOrderCampaignLine != null)
                        actualPrice = BigDecimal.valueOf(preOrderCampaignLine.price)
                }

                val salesLineAmount = BigDecimal.valueOf(salesLine.quantity).multiply(actualPrice)
                amount = amount.add(salesLineAmount)
                // VAT is accumulated only for customers that are not EU customers, so EU orders
                // get vatAmount 0 and gross equal to net. Utils.customer must be set here.
                if (!Utils.customer?.isEuCustomer!!) {
                    // Division by 100 always terminates, so BigDecimal.divide without a scale
                    // cannot throw for non-exact results here.
                    vatAmount = vatAmount.add(salesLineAmount.multiply(BigDecimal.valueOf(salesLine.item!!.vatPercentage)).divide(BigDecimal.valueOf(100)))
                }
            }
        }
        this.amount = amount.toDouble()
        this.vatAmount = vatAmount.toDouble()
        // Gross is added in BigDecimal before the single conversion to double, so it equals net
        // plus VAT without a second rounding step.
        this.grossAmount = amount.add(vatAmount).toDouble()
        Log.d("importProducts", "--> this.amount : " + this.amount
                + " --> this.vatAmount : " + this.vatAmount
                + " --> this.grossAmount : " + this.grossAmount)
    }

    /**
     * Returns the filled pre-order HTML, or null when the template asset cannot be read. Prices
     * and totals appear only when isPriceAvailable is true.
     */
    fun generateHtmlForPreOrderDocument(context: Context,isPriceAvailable:Boolean): String? {

        val htmlItems = StringBuilder()
        val htmlTotalPrice = StringBuilder()
        val htmlDiscountTable = StringBuilder()
        val customer = Utils.customer

        try {
            // The whole template is read into memory at once and kept as one string, then edited
            // with plain string replacement.
            val inputStream: InputStream = context.assets.open("pre-order-print-document.html")

            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            var htmlBuilder = String(buffer)

            val orderDateText = Utils.getOrderDateFormat().format(Calendar.getInstance().time)
            // The template decides the columns: each optional cell is emitted only when its header
            // cell text appears verbatim in the template. Editing a header label in the asset
            // therefore removes that column from every row.
            val showPos = htmlBuilder.contains("<td>Pos</td>")
            val showItemArtNo = htmlBuilder.contains("<td>Art. Nr.</td>")
            val showQuantity = htmlBuilder.contains("<td>Menge</td>")
            val showQuantityBase = htmlBuilder.contains("<td>Menge(Basis)</td>")
            var showNetAmount = htmlBuilder.contains("<td>MwSt(€)</td>")
            var showPrice = htmlBuilder.contains("<td>Preis(€)</td>")
            var showPriceBase = htmlBuilder.contains("<td>Preis(Basis)(€)</td>")
            var showTotalAmount = htmlBuilder.contains("<td>Betrag(€)</td>")

            for (salesLine in lines!!) {
                htmlItems.append("<tr class='item'>")
                if (showPos) {
                    htmlItems.append("<td>")
                    htmlItems.append(salesLine.lineNo)
                    htmlItems.append("</td>")
                }
                if (showItemArtNo) {
                    htmlItems.append("<td>")
                    htmlItems.append(salesLine.item!!.id)
                    htmlItems.append("</td>")
                }
                // The item name cell is unconditional, so the template must always carry a column
                // for it.
                htmlItems.append("<td>")
                htmlItems.append(salesLine.item!!.itemName)
                htmlItems.append("</td>")
                if (showQuantity) {
                    htmlItems.append("<td>")
                    htmlItems.append("<table class=\"no-padding\"><td>")
                    htmlItems.append(Utils.getDoubleToShow(salesLine.quantity))
                    htmlItems.append("</td><td>")
                    htmlItems.append(salesLine.unitOfMeasure!!.name)
                    htmlItems.append("</td></table>")
                    htmlItems.append("</td>")
                }

                // Shows how many base units one ordered unit holds, next to the item's base unit
                // name.
                if (showQuantityBase) {
                    htmlItems.append("<td>")
                    htmlItems.append("<table class=\"no-padding\"><td>")
                    htmlItems.append(salesLine.unitOfMeasure!!.quantityPer?.let { Utils.getDoubleToShow(it) })
                    htmlItems.append("</td><td>")
                    htmlItems.append(salesLine.item!!.getBaseUnitOfMeasure()?.name)
                    htmlItems.append("</td></table>")
                    htmlItems.append("</td>")
                }


                // When prices are hidden, no price cells are emitted here and the matching header
                // cells are stripped from the template further down, so rows and headers stay
                // aligned.
                if (isPriceAvailable) {
                    if (showNetAmount) {
                        htmlItems.append("<td>")
                        htmlItems.append(Utils.getMoneyWith2Digits(salesLine.vatAmount.toDouble()))
                        htmlItems.append("</td>")
                    }
                    if (showPrice) {
                        htmlItems.append("<td>")
                        htmlItems.append(Utils.getMoneyWith2Digits(salesLine.actualPrice))
                        htmlItems.append("</td>")
                    }
                    // Price per base unit: actualPrice 12.00 with quantityPer 6 prints 2.00.
                    if (showPriceBase) {
                        htmlItems.append("<td>")
                        htmlItems.append(Utils.getMoneyWith2Digits(salesLine.actualPrice / salesLine.unitOfMeasure!!.quantityPer!!))
                        htmlItems.append("</td>")
                    }
                    // The line total is computed in double from actualPrice times quantity,
                    // independent of the BigDecimal totals from calculateAmounts.
                    if (showTotalAmount) {
                        htmlItems.append("<td>")
                        htmlItems.append(Utils.getMoneyWith2Digits(salesLine.actualPrice * salesLine.quantity))
                        htmlItems.append("</td>")
                    }
                }
                htmlItems.append("</tr>")
            }

            if(isPriceAvailable) {
                // #TOTALPRICEAREA# is replaced first with a table holding #TOTALPRICE#, which the
                // next replacement fills. Reversing the two replacements would leave #TOTALPRICE#
                // in the output.
                htmlBuilder = htmlBuilder.replace("#TOTALPRICEAREA#", "<table " + " border=\"1\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-top:10px;\">#TOTALPRICE#</table>")

                val netAmoutText = "<tr> <td>  " + Utils.getMoneyWith2Digits(amount) + "</td>"
                val VatAmountText = "<td> " + Utils.getMoneyWith2Digits(vatAmount) + "</td>"
                val grossAmountText = "<td>   " + Utils.getMoneyWith2Digits(grossAmount) + "</td></tr>"

                // The totals row uses this header's stored amount, vatAmount and grossAmount as
                // last set by calculateAmounts.
                htmlBuilder = htmlBuilder.replace("#TOTALPRICE#", "  <tr class=\"heading\"><td>Netto</td><td>MwSt </td><td>Brutto</td></tr>$netAmoutText$VatAmountText$grossAmountText")
            }else{
                // This removal only matches when the three price header cells sit adjacent and in
                // this exact order in the template.
                htmlBuilder = htmlBuilder.replace("<td>Preis(€)</td><td>Preis(Basis)(€)</td><td>Betrag(€)</td>","")
                htmlBuilder = htmlBuilder.replace("#TOTALPRICEAREA#","")
                htmlBuilder = htmlBuilder.replace("<td>MwSt(€)</td>","")
            }

            //discount
            val appSetting = Utils.appSetting
            // The discount table appears only when invoice discounts are allowed, the app type is
            // "1", prices are shown and the discount is positive.
            if (appSetting != null && appSetting.salesInvoiceDiscountAllowed && Utils.getAppType() == "1" && isPriceAvailable)
            {
                // Discount figures come from the header held by BasketManager, not from this
                // object.
                if (BasketManager.salesHeader.discount > 0) {
                    htmlDiscountTable.append("<table border=\"1\" cellpadding=\"0\" cellspacing=\"0\" style = \"margin-top: 10px\">" +
                            "<tr class=\"heading\"><td>Rabatt</td><td>Rabatt %</td><td>MwSt</td><td>Brutto</td></tr>" +
                            "#DISCOUNT#" +
                            "</table>")

                    // Example: basket gross 119.00 and VAT 19.00 with 10% discount give discounted
                    // gross 107.10, discount amount 11.90 and discounted VAT 17.10.
                    val grosAmountWithDiscount: Double = ((BasketManager.salesHeader.grossAmount) - ((BasketManager.salesHeader.grossAmount) * (BasketManager.salesHeader.discount) / 100))
                    val discountAmount: Double = (BasketManager.salesHeader.grossAmount) - grosAmountWithDiscount
                    val vatAmount: Double = (BasketManager.salesHeader.vatAmount) - ((BasketManager.salesHeader.vatAmount) * (BasketManager.salesHeader.discount) / 100)

                    htmlTotalPrice.append("<tr>")
                    htmlTotalPrice.append("<td>")
                    htmlTotalPrice.append(Utils.getMoneyWith2Digits(discountAmount))
                    htmlTotalPrice.append("</td>")
                    htmlTotalPrice.append("<td>")
                    htmlTotalPrice.append(BasketManager.salesHeader.discount)
                    htmlTotalPrice.append("</td>")
                    htmlTotalPrice.append("<td>")
                    htmlTotalPrice.append(Utils.getMoneyWith2Digits(vatAmount))
                    htmlTotalPrice.append("</td>")
                    htmlTotalPrice.append("<td>")
                    htmlTotalPrice.append(Utils.getMoneyWith2Digits(grosAmountWithDiscount))
                    htmlTotalPrice.append("</td>")
                    htmlTotalPrice.append("</tr>")
                }
            }

            // #DISCOUNT# exists only inside the table inserted for #DISCOUNTTABLE#, so that
            // replacement must run first. Without a discount, both placeholders become empty.
            htmlBuilder = htmlBuilder.replace("#ITEMS#", htmlItems.toString())
                    .replace("#INVOICE_NUMBER#", id!!)
                    .replace("#INVOICE_DATE#", orderDateText)
                    .replace("#TOTAL#", "$totalQuantity ${TranslationManager.lookup("Piece")}\n${lines!!.size} ${TranslationManager.lookup("Items")}")
                    .replace("#CUSTOMERNAME#", customer?.id + "-" + customer?.name)
                    .replace("#CUSTOMERADRESS#", customer?.address + " ")
                    .replace("#DISCOUNTTABLE#",htmlDiscountTable.toString())
                    .replace("#DISCOUNT#",htmlTotalPrice.toString())

            return htmlBuilder
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException, whose stack trace has already been printed.
        return null
    }

    /**
     * Builds the send payload. Lines are included only on request, but lineCount always reports
     * the full list size.
     */
    fun getJson(isSalesLinesNeeded: Boolean): JsonObject {
        val salesHeaderJson = JsonObject()

        if (isSalesLinesNeeded) {
            val salesLinesJsonArray = JsonArray()
            for (salesLine in lines!!) {
                salesLinesJsonArray.add(salesLine.json)
            }
            salesHeaderJson.add("salesLines", salesLinesJsonArray)
        }

        salesHeaderJson.addProperty("id", id)
        salesHeaderJson.addProperty("type", type)
        salesHeaderJson.addProperty("customerId", customerId)
        salesHeaderJson.addProperty("amount", amount)
        salesHeaderJson.addProperty("comment", comment)
        salesHeaderJson.addProperty("lineCount", lines!!.size)
        salesHeaderJson.addProperty("grossAmount", grossAmount)
        // Always sends RequestSent, whatever the stored status is.
        salesHeaderJson.addProperty("status", Status.RequestSent.value)
        salesHeaderJson.addProperty("directShipment", direcShipment)
        // A missing shipment date is sent as an empty string rather than null, as are a missing
        // signature URL and ship-to code.
        salesHeaderJson.addProperty("requestedShipmentDate", if (requestedShipmentDate != null) Utils.getSendFormat().format(requestedShipmentDate!!) else "")
        salesHeaderJson.addProperty("dailyPriority", dailyPriority)
        salesHeaderJson.addProperty("digitalSignatureURL", if (digitalSignatureURL != null) digitalSignatureURL else "")
        salesHeaderJson.addProperty("quoteType", quoteType)
        salesHeaderJson.addProperty("shipToAddressCode", if(shipToAddressCode!=null) shipToAddressCode else "")
        salesHeaderJson.addProperty("showRoomOrder", if(showroomOrder)1 else 0)
        salesHeaderJson.addProperty("directSalesInvoice", directSalesInvoice)
        salesHeaderJson.addProperty("directSalesAmount", directSalesAmount)
        salesHeaderJson.addProperty("discount",discount)
        salesHeaderJson.addProperty("multiUserId",multiUserId)

        return salesHeaderJson
    }

    /**
     * Builds the payload for parking an order. Lines are written under "parkedSalesLines", and the
     * status is always Parked.
     */
    fun getJsonForPark(): JsonObject {
        val salesHeaderJson = JsonObject()

        // The lines array is skipped when lines is null, but lineCount below still dereferences
        // lines.
        if (lines != null) {
            val salesLinesJsonArray = JsonArray()
            for (salesLine in lines!!) {
                salesLinesJsonArray.add(salesLine.jsonForPark)
            }
            salesHeaderJson.add("parkedSalesLines", salesLinesJsonArray)
        }

        salesHeaderJson.addProperty("id", id)
        salesHeaderJson.addProperty("type", type)
        salesHeaderJson.addProperty("customerId", customerId)
        salesHeaderJson.addProperty("amount", amount)
        salesHeaderJson.addProperty("comment", comment)
        salesHeaderJson.addProperty("lineCount", lines!!.size)
        salesHeaderJson.addProperty("grossAmount", grossAmount)
        salesHeaderJson.addProperty("status", Status.Parked.value)
        salesHeaderJson.addProperty("directShipment", direcShipment)
        salesHeaderJson.addProperty("requestedShipmentDate", if (requestedShipmentDate != null) Utils.getSendFormat().format(requestedShipmentDate!!) else "")
        salesHeaderJson.addProperty("dailyPriority", dailyPriority)
        salesHeaderJson.addProperty("quoteType", quoteType)
        salesHeaderJson.addProperty("shipToAddressCode", if(shipToAddressCode!=null) shipToAddressCode else "")
        salesHeaderJson.addProperty("directSalesInvoice", directSalesInvoice)
        salesHeaderJson.addProperty("directSalesAmount", directSalesAmount)
        salesHeaderJson.addProperty("discount",discount)
        // The parked order records the currently logged-in user from Utils, not the stored
        // salesPersonId.
        salesHeaderJson.addProperty("salesPersonId",Utils.getUser()?.id)
        return salesHeaderJson
    }

    // Top-level lines count by quantity; lines with qtyInKgFrom128Ean count once each
    val totalQuantity: Int
        get() {
            // Quantities of top-level lines (parentLineNo 0) whose items are not flagged
            // qtyInKgFrom128Ean are summed, while flagged lines add 1 each at any level. Example:
            // top-level quantities 3 and 2 plus one flagged line gives 6. The sum is truncated, so
            // 2.5 plus 1 gives 3.
            return (lines!!.where().equalTo("parentLineNo",0)
                    .equalTo("item.qtyInKgFrom128Ean", false).findAll().sum("quantity").toLong() +
                    lines!!.where().equalTo("item.qtyInKgFrom128Ean", true).count()).toInt()
        }

    /**
     * Like getJson, but "amount" is recomputed from each line's return-order JSON and replaces the
     * stored header amount.
     */
    fun getJsonForReturnOrder(isSalesLinesNeeded: Boolean): JsonObject {
        val salesHeaderJson = JsonObject()

        // Stays 0.0 when lines are not requested, so that payload reports amount 0 even for a
        // non-empty order.
        var amount = 0.0
        if (isSalesLinesNeeded) {
            val salesLinesJsonArray = JsonArray()
            for (salesLine in lines!!) {
                val jsonObject = salesLine.jsonForReturnOrder
                salesLinesJsonArray.add(salesLine.jsonForReturnOrder)
                // Each line's unitPrice times quantity is multiplied in BigDecimal and then added
                // as a double.
                amount += BigDecimal.valueOf(jsonObject.get("unitPrice").asDouble).multiply(BigDecimal.valueOf(jsonObject.get("quantity").asDouble)).toDouble()
            }
            salesHeaderJson.add("salesLines", salesLinesJsonArray)
        }

        salesHeaderJson.addProperty("id", id)
        salesHeaderJson.addProperty("type", type)
        salesHeaderJson.addProperty("customerId", customerId)
        salesHeaderJson.addProperty("amount", amount)
        salesHeaderJson.addProperty("comment", comment)
        salesHeaderJson.addProperty("lineCount", lines!!.size)
        salesHeaderJson.addProperty("grossAmount", grossAmount)
        salesHeaderJson.addProperty("status", Status.RequestSent.value)
        salesHeaderJson.addProperty("directShipment", direcShipment)
        salesHeaderJson.addProperty("requestedShipmentDate", if (requestedShipmentDate != null) Utils.getSendFormat().format(requestedShipmentDate!!) else "")
        salesHeaderJson.addProperty("dailyPriority", dailyPriority)
        salesHeaderJson.addProperty("digitalSignatureURL", if (digitalSignatureURL != null) digitalSignatureURL else "")
        salesHeaderJson.addProperty("quoteType", quoteType)
        salesHeaderJson.addProperty("shipToAddressCode", if(shipToAddressCode!=null) shipToAddressCode else "")
        salesHeaderJson.addProperty("showRoomOrder", if(showroomOrder)1 else 0)
        salesHeaderJson.addProperty("directSalesInvoice", directSalesInvoice)
        salesHeaderJson.addProperty("directSalesAmount", directSalesAmount)
        salesHeaderJson.addProperty("discount",discount)
        salesHeaderJson.addProperty("multiUserId",multiUserId)

        return salesHeaderJson
    }

    /**
     * Returns the margin amount and margin percentage on two lines. Cost counts only items with a
     * positive cost, scaled by quantity and quantityPer.
     */
    fun getProfitMarginText(): String{

        var totalCostPrice: BigDecimal = BigDecimal.ZERO

        for(salesLine in lines!!){
            if (salesLine.item!!.cost > 0.0) {
                totalCostPrice = totalCostPrice.add(BigDecimal.valueOf(salesLine.quantity).multiply(BigDecimal.valueOf(salesLine.item!!.cost)).multiply(BigDecimal.valueOf(salesLine.unitOfMeasure!!.quantityPer!!)))
            }
        }


        // Uses the stored net amount, so the margin reflects the last calculateAmounts run.
        val profitMarginAmount = BigDecimal.valueOf(amount).subtract(totalCostPrice)
        // A zero amount divides by 1 instead, so the percentage is 0 minus cost rather than a
        // division error. divide with only a RoundingMode keeps the dividend's scale: amount 100.0
        // against cost 3 × 10.0 × 2.0 gives 40.000 / 100.0 = 0.400, which prints as 40%.
        val profitMarginPercentage = profitMarginAmount.divide(if(amount==0.0) BigDecimal.valueOf(1.0) else BigDecimal.valueOf(amount), RoundingMode.UP).multiply(BigDecimal.valueOf(100))

        return Utils.getMoney(profitMarginAmount.toDouble())+ "\n" +
                Utils.getNumberWithPercentageSign(Utils.getStringFromDouble(profitMarginPercentage.toDouble()))
    }
}
