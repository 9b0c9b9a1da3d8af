/*
 * Realm price entry keyed by id. The linking-object fields list the UnitOfMeasure records that
 * reference this entry through their prices or minimumQuantityPrices lists, and code1 gives the
 * code with null replaced by an empty string.
 */
package com.aldatix.models

import com.aldatix.shared.utils.Utils
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import kotlin.math.abs

open class Prices : RealmObject(), io.realm.PricesRealmAccessors {
    var code: String? = null

    @LinkingObjects("prices")
    val unitOfMeasuresPrices: RealmResults<UnitOfMeasure>? = null

    @LinkingObjects("minimumQuantityPrices")
    val unitOfMeasuresMinimumQtyPrices: RealmResults<UnitOfMeasure>? = null

    @get:JvmName("getCode1")
    val code1: String
        get() = code ?: ""


    @PrimaryKey
    var id: String? = null
        get

    var price: Double = 0.0
        get

    var type: Int = 0
        get

    var minimumQuantity: Double? = null

    /**
     * Uses the absolute value, so -3.5 is formatted the same as 3.5.
     */
    val formattedPrice: String
        get() = Utils.getMoney(abs(price))

    /**
     * The price as plain text, e.g. "12.5".
     */
    val priceString: String
        get() = price.toString()
}
