/*
 * Models one line of a sales document as a Realm object whose fields Gson can also map by their
 * serialized names. It holds the item, unit of measure, quantity, its own price, and a link to a
 * pre-order campaign line. actualPrice combines the line's unitPrice with the unit of measure's
 * base price and quantity-tier price, and lineAmount, vatAmount, grossAmount and the JSON builders
 * all read it. A unitPrice of -1, set in init, marks a line with no price of its own, and
 * returnPrice and jsonForPark treat that marker specially. item and unitOfMeasure must be set
 * before any price or JSON getter is read, because those getters dereference them with !!.
 */
package com.aldatix.models

import com.aldatix.shared.utils.Utils
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.min

open class SalesLine : RealmObject() {
    @PrimaryKey
    @SerializedName("id")
    var id: String? = null

    @SerializedName("itemId")
    var itemId: String? = null

    @SerializedName("unitOfMeasureCode")
    var unitOfMeasureCode: String? = null

    var unitOfMeasure: UnitOfMeasure? = null

    @SerializedName("unitPrice")
    var unitPrice = 0.0

    @SerializedName("quantity")
    var quantity = 0.0

    @SerializedName("lineNo")
    var lineNo = 0

    @SerializedName("parentLineNo")
    var parentLineNo = 0

    @SerializedName("underCostReason")
    var underCostReason: String? = null

    @SerializedName("preOrderCampaignNo")
    var preOrderCampaignNo: String? = null

    @SerializedName("preOrderCampaignLineNo")
    var preOrderCampaignLineNo = 0

    var item: Item? = null

    @SerializedName("note")
    var note: String? = null

    init {
        // -1 means no unit price was set for this line
        unitPrice = -1.0
        // Empty strings keep note and the campaign number non-null in the JSON output until they
        // are overwritten.
        note = ""
        preOrderCampaignNo = ""
    }

    /**
     * A tier price above zero caps the result. With unitPrice 10 and a tier price of 8, the result
     * is 8. With unitPrice unset (-1) and no tier price, the unit of measure's price is returned.
     * Any exception in the lookup is printed and the base price is returned.
     */
    val actualPrice: Double
        get() {
            try {
                val tieredPrice = unitOfMeasure!!.getMinimumQuantityPriceForQuantity(quantity)
                if (unitPrice >= 0) {
                    return if (tieredPrice > 0) {
                        min(tieredPrice, unitPrice)
                    } else {
                        unitPrice
                    }
                } else {
                    if (tieredPrice > 0) {
                        return min(tieredPrice, unitOfMeasure!!.price)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return unitOfMeasure!!.price
        }

    // Without a set unit price, the customer's latest price for the item is used
    private val returnPrice: Double
        private get() {
            // Only a positive quantity with no price of its own looks up history, taking the
            // newest LastPrice for this item and the customer id from Utils.getCustomerIdFromSP().
            if (quantity > 0 && unitPrice == -1.0) {
                val lastPriceBasedOnActivities =
                    realm.where(LastPrice::class.java)
                        .equalTo("itemId", item!!.id)
                        .equalTo("customerId", Utils.getCustomerIdFromSP())
                        .sort("date", Sort.DESCENDING)
                        .findAll()
                if (lastPriceBasedOnActivities != null) {
                    if (lastPriceBasedOnActivities.size > 0) {
                        val lastPrice = lastPriceBasedOnActivities.first()
                        if (lastPrice != null && lastPrice.price > 0) {
                            // The stored price is scaled by quantityPer, so a price of 2.5 with
                            // quantityPer 12 gives 30.
                            return lastPrice.price * unitOfMeasure!!.quantityPer!!
                        }
                    }
                }
            }
            return actualPrice
        }

    val grossAmount: BigDecimal
        get() = lineAmount.add(vatAmount)

    fun getPreOrderCampaignLine(
        realm: Realm
    ): PreOrderCampaignLine? {
        // Returns the first campaign line that matches both the line number and the header number,
        // or null when none matches.
        return realm
            .where(PreOrderCampaignLine::class.java)
            .equalTo("lineNo", preOrderCampaignLineNo)
            .and()
            .equalTo("headerNo", preOrderCampaignNo)
            .findFirst()
    }

    val lineAmount: BigDecimal get() {
        // Multiplies in BigDecimal after converting each double through its decimal string form,
        // so 3.0 × 10.5 gives exactly 31.50.
        return BigDecimal.valueOf(quantity).multiply(
            BigDecimal.valueOf(
                this.actualPrice
            )
        )
    }

    val vatAmount: BigDecimal get() {
        val euCustomer = Utils.customer?.isEuCustomer
        // EU customers get zero VAT. Otherwise the product is formed in double arithmetic before
        // it is wrapped, so 21% on 3 × 10 gives about 6.3.
        return if (!euCustomer!!) {
            BigDecimal.valueOf(
                item!!.vatPercentage / 100
                        * quantity * this.actualPrice
            )
        } else BigDecimal.ZERO
    }

    val json: JsonObject
        get() {
            val jsonObject = JsonObject()
            // Reads actualPrice once, so unitPrice and amount use the same value.
            val price = this.actualPrice
            jsonObject.addProperty("unitOfMeasureCode", unitOfMeasure!!.code)
            jsonObject.addProperty("unitPrice", price)
            jsonObject.addProperty("quantity", quantity)
            jsonObject.addProperty("itemId", item!!.id)
            jsonObject.addProperty(
                "amount",
                BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity))
            )
            jsonObject.addProperty("vatPercentage", item!!.vatPercentage)
            jsonObject.addProperty("lineNo", lineNo)
            jsonObject.addProperty("parentLineNo", parentLineNo)
            jsonObject.addProperty("underCostReason", underCostReason ?: "")
            jsonObject.addProperty("note", note ?: "")
            return jsonObject
        }


    val jsonForPark: JsonObject
        get() {
            val jsonObject = JsonObject()
            var price = unitPrice
            // An unset price (-1) is sent as -1 rather than resolved, so the parked line keeps its
            // marker.
            price = if (unitPrice != -1.0) this.actualPrice else unitPrice
            // Sends the unit of measure's id under unitOfMeasureCode, while the other two builders
            // send its code.
            jsonObject.addProperty("unitOfMeasureCode", unitOfMeasure!!.id)
            jsonObject.addProperty("unitPrice", price)
            jsonObject.addProperty("quantity", quantity)
            jsonObject.addProperty("itemId", item!!.id)
            jsonObject.addProperty("amount", BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity)))
            jsonObject.addProperty("vatPercentage", item!!.vatPercentage)
            jsonObject.addProperty("lineNo", lineNo)
            jsonObject.addProperty("parentLineNo", parentLineNo)
            jsonObject.addProperty("underCostReason", underCostReason ?: "")
            jsonObject.addProperty(
                "preOrderCampaignNo",
                preOrderCampaignNo ?: ""
            )
            // The line number falls back to 0 only when the campaign number is null. An empty
            // campaign number still sends the stored line number.
            jsonObject.addProperty(
                "preOrderCampaignLineNo",
                if (preOrderCampaignNo != null) preOrderCampaignLineNo else 0
            )
            jsonObject.addProperty("note", note ?: "")
            return jsonObject
        }

    val jsonForReturnOrder: JsonObject
        get() {
            val jsonObject = JsonObject()
            // Uses returnPrice, so an unpriced return line may carry the customer's last price
            // instead of the list price.
            val price = this.returnPrice
            jsonObject.addProperty("unitOfMeasureCode", unitOfMeasure!!.code)
            jsonObject.addProperty("unitPrice", price)
            jsonObject.addProperty("quantity", quantity)
            jsonObject.addProperty("itemId", item!!.id)
            jsonObject.addProperty("amount", BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity)))
            jsonObject.addProperty("vatPercentage", item!!.vatPercentage)
            jsonObject.addProperty("lineNo", lineNo)
            jsonObject.addProperty("parentLineNo", parentLineNo)
            jsonObject.addProperty("underCostReason", underCostReason ?: "")
            jsonObject.addProperty("note", note ?: "")
            return jsonObject
        }

    companion object {
        /**
         * Leaves unitPrice at the -1 set in init, so the new line is priced from its unit of
         * measure.
         */
        fun initWithItem(
            item: Item?, unitOfMeasure: UnitOfMeasure?,
            lineNo: Int, quantity: Double
        ): SalesLine {
            val salesLine = SalesLine()
            salesLine.id = UUID.randomUUID().toString()
            salesLine.parentLineNo = 0
            salesLine.underCostReason = ""
            salesLine.item = item
            salesLine.unitOfMeasure = unitOfMeasure
            salesLine.lineNo = lineNo
            salesLine.quantity = quantity
            return salesLine
        }

        fun initWithItem(
            item: Item?, unitOfMeasure: UnitOfMeasure?,
            lineNo: Int, quantity: Double,
            preOrderCampaignNo: String?, preOrderCampaignLineNo: Int
        ): SalesLine {
            val salesLine = SalesLine()
            salesLine.id = UUID.randomUUID().toString()
            salesLine.parentLineNo = 0
            salesLine.underCostReason = ""
            salesLine.item = item
            salesLine.unitOfMeasure = unitOfMeasure
            salesLine.lineNo = lineNo
            salesLine.quantity = quantity
            salesLine.preOrderCampaignLineNo = preOrderCampaignLineNo
            // A null campaign number passed here replaces the empty string set in init.
            salesLine.preOrderCampaignNo = preOrderCampaignNo
            return salesLine
        }
    }
}
