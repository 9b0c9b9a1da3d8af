/*
 * Realm record of a past price for an item and customer, formatted as money text for display.
 */
package com.aldatix.models

import com.aldatix.shared.utils.Utils
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlin.math.abs

open class LastPrice : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var itemId: String? = null

    var date: String? = null

    var type = 0
    var quantity = 0.0
    var price = 0.0

    var customerId: String? = null

    var documentNo: String? = null

    var unitCode: String? = null


    /**
     * Type 3 gets a "/ " prefix and the absolute price multiplied by count, and every other type
     * shows the absolute price.
     */
    fun getPrice(): String {
        return if (type == 3) {
            val count = 2 - type
            val total = abs(price) * count
            "/ " + Utils.getMoney(total)
        } else {
            Utils.getMoney(abs(price))
        }
    }


    /**
     * Unlike getPrice, this keeps the sign of a negative price.
     */
    val priceIncludingNegative: String get() {
        return Utils.getMoney(price)
    }
}
