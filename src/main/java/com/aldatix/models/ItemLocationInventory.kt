/*
 * Realm record of an item's inventory status and quantity at one location code, with a deleted
 * flag.
 */
package com.aldatix.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ItemLocationInventory : RealmObject() {
    @PrimaryKey
    var id: String? = null

    var itemId: String? = null

    var locationCode: String? = null

    var inventoryStatus = 0.0
    var inventoryQuantity = 0.0
    var deleted = false
}
