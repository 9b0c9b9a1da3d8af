package com.aldatix.models

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class Brand(
    @PrimaryKey var code: String? = null,
    var description: String? = null,
    var visualUrl: String? = null
) : RealmObject() {

    /**
     * The number of the given items that carry this brand.
     */
    fun getProductCount(items: RealmResults<Item>): Long {
        return items.where().equalTo("brand.code", code).count()
    }
}
