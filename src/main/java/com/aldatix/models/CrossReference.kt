/*
 * CrossReference is a Realm model that maps a barcode to an item and, optionally, to one of that
 * item's units of measure. The constructors copy the item's id and resolve the unit from the
 * item's own unit list. getReferencesFromBarcode looks up references by barcode, skipping hidden
 * items, and retries with leading zeros removed.
 */
package com.aldatix.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class CrossReference : RealmObject {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var barcode: String? = null
    var itemId: String? = null
    var unitOfMeasureCode: String? = null

    var UnitOfMeasure: UnitOfMeasure? = null

    var item: Item? = null

    /**
     * Realm requires a no-argument constructor.
     */
    constructor()

    constructor(item: Item) {
        this.item = item
        this.itemId = item.id

        // unitOfMeasureCode is still null here, so only a unit whose code compares equal to null
        // can be picked.
        this.setUnitOfMeasure()
    }

    constructor(item: Item, unitOfMeasureCode: String?) {
        this.item = item
        this.itemId = item.id
        this.unitOfMeasureCode = unitOfMeasureCode

        this.setUnitOfMeasure()
    }

    // Picks the item's unit of measure whose code matches unitOfMeasureCode; the last match wins
    private fun setUnitOfMeasure() {
        if (this.item != null) {
            for (uom in this.item!!.itemUnitOfMeasures!!) {
                if (uom.code.equals(this.unitOfMeasureCode, ignoreCase = true)) {
                    this.UnitOfMeasure = uom
                }
            }
        }
    }

    companion object {
        /**
         * Example: "000123" with no match is retried as "00123", then as "0123". The retries stop
         * there, because that string has only four characters.
         */
        fun getReferencesFromBarcode(realm: Realm, barcode: String): RealmResults<CrossReference>? {

            val crossReferences = realm.where(CrossReference::class.java).equalTo("barcode", barcode).and().equalTo("item.isHidden", false).findAll()
            // Retry without the leading zero when nothing matches
            if (crossReferences.size == 0 && barcode.length > 5 && barcode.startsWith("0")) {
                val newBarcode = barcode.substring(1)
                return CrossReference.getReferencesFromBarcode(realm, newBarcode)
            }
            return crossReferences
        }
    }
}
