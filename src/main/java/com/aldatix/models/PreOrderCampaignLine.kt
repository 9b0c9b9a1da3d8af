/*
 * Realm-stored line of a pre-order campaign, holding its price, discount, sales price, unit code
 * and date strings. Computed getters round the discount and decide whether discount and sales
 * price are shown, a companion helper turns a date-time string into day/month, and the lookup
 * methods use a Realm to find the linked Item and then its matching unit of measure.
 */
package com.aldatix.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

@RealmClass
open class PreOrderCampaignLine(
    var headerNo: String? = "",
    var itemId: String? = "",
    var lineNo: Int = 0,
    var price: Double = 0.0,
    var unitOfMeasureCode: String? = "",
    var deliveryDateStart: String? = "",
    var deliveryDateEnd: String? = "",
    var orderDateStart: String? = "",
    var orderDateEnd: String? = "",
    var updatedAt: String? = "",
    var sortOrder: Int = 0,
    var discountPercentage: Double = 0.0,
    var salesPrice: Double = 0.0,
) : RealmObject() {

    /**
     * roundToInt rounds halves upward, so 12.5 becomes 13 and 12.4 becomes 12.
     */
    val calculatedDiscountPercentage: Int
        get() = discountPercentage.roundToInt()

    val isDiscountPercentageVisible: Boolean
        get() = discountPercentage > 0

    val isSalesPriceVisible: Boolean
        get() = salesPrice > 0


    //Given date + time string, returns the date in format dd/MM
    companion object {
        @JvmStatic
        fun getDayAndMonth(dateTime: String?  = ""): String {
            return if (!dateTime.isNullOrEmpty()) {
                // Splits on "T", then on "-". For a value shaped year-month-dayThh:mm, the third
                // dash part is the day and the second is the month. Input with fewer than two
                // dashes before the "T" throws an index error.
                val dateTimeArray = dateTime.split("T".toRegex()).toTypedArray()
                val date = dateTimeArray[0]
                val day = date.split("-".toRegex()).toTypedArray()[2]
                val month = dateTime.split("T".toRegex()).toTypedArray()[0].split("-".toRegex()).toTypedArray()[1]
                "$day/$month"
            } else ""
        }
    }

    open fun getItem(realm: Realm?): Item? {
        // A null realm throws here. Returns the first item matching itemId, or null.
        return Item.getItemQuery(realm!!, itemId, false).findFirst()
    }

    fun getUnitOfMeasure(item: Item): UnitOfMeasure? {

        // Returns the first unit whose code equals unitOfMeasureCode, or null when none match.
        // itemUnitOfMeasures must not be null.
        item.itemUnitOfMeasures!!.forEach {
            if (it.code == unitOfMeasureCode) {
                return it
            }
        }

        return null
    }

}
