package com.aldatix.models

import io.realm.Realm
import io.realm.RealmObject

/**
 * A discount on an item's unit. type 1 applies to the customer whose id is code, type 2 to the
 * customers of price group code, type 3 to everyone.
 */
open class Campaign(
    var itemId: String? = null,
    var unitOfMeasureCode: String? = null,
    var code: String? = null,
    var type: Int = 0,
    var minimumQuantity: Double = 0.0,
    var sortOrder: Int = 0,
    var discountPercentage: Double = 0.0,
    var salesPrice: Double = 0.0
) : RealmObject() {

    val isDiscountPercentageVisible: Boolean
        get() = discountPercentage > 0

    val isSalesPriceVisible: Boolean
        get() = salesPrice > 0

    fun getItem(realm: Realm?): Item? {
        return Item.getItemQuery(realm!!, itemId, false).findFirst()
    }
}
