/*
 * Realm-stored item attribute with a name, image URL and sort order, whose id also picks a local
 * drawable.
 */
package com.aldatix.models

import com.aldatix.R
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ItemAttribute(
    @PrimaryKey var id: Int = 0,
    var name: String? = "",
    var visualUrl: String? = "",
    var sortOrder: Int = 0
) : RealmObject() {

    /**
     * Ids 0 to 10 each map to a drawable resource, and any other id gives null; for example, 4
     * gives the seasonal image and 11 gives null.
     */
    val attributeDrawable: Int?
        get() {

            return when (id) {
                0 -> R.drawable.attributes_default
                1 -> R.drawable.attributes_new
                2 -> R.drawable.attributes_featured
                3 -> R.drawable.attributes_promo
                4 -> R.drawable.attributes_seasonal
                5 -> R.drawable.attributes_uniqueitem
                6 -> R.drawable.attributes_clearance
                7 -> R.drawable.attributes_vegan
                8 -> 2131230925
                9 -> R.drawable.attributes_specialorder
                10 -> 2131230840
                else -> null
            }
        }
}
