/*
 * Links an item to its deposit item and its unit of measure in Realm.
 */
package com.aldatix.models

import com.aldatix.EdafApplication
import io.realm.annotations.PrimaryKey
import io.realm.RealmObject

open class DepositReference : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var quantity: Int = 0

    var depositQuantity: Int = 0

    var depositItemId: String? = null

    var itemId: String? = null

    var unitOfMeasureId: String? = null

    var unitOfMeasureCode: String? = null

    var deopositItem: Item? = null
    var item: Item? = null
    var unitOfMeasure: UnitOfMeasure? = null

    /**
     * Resolves the three id fields into object references through the application's Realm; each
     * lookup gives null when no row has that id, and the !! throws if no Realm is available.
     */
    fun setValues() {
        val realm = EdafApplication.getRealm()!!
        deopositItem = realm.where(Item::class.java).equalTo("id", depositItemId).findFirst()
        item = realm.where(Item::class.java).equalTo("id", itemId).findFirst()
        unitOfMeasure = realm.where(UnitOfMeasure::class.java).equalTo("id", unitOfMeasureId).findFirst()
    }
}
