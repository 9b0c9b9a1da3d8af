/*
 * Stores a pre-order campaign header in Realm, keyed by its number, together with its campaign
 * lines and a sort order. A computed flag checks those lines against the stored items and the app
 * settings to tell whether any line can be sold.
 */
package com.aldatix.models

import com.aldatix.shared.utils.Utils
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import javax.annotation.Nullable

@RealmClass
open class PreOrderCampaignHeader : RealmObject {

    @PrimaryKey
    var no: String? = ""
    var name: String? = ""
    var results: Int = 0
    private var active: Boolean = false
    @Nullable
    var preOrderCampaignLines: RealmList<PreOrderCampaignLine>? = null
    var sortOrder: Int = 0

    /**
     * Despite the name, this yields only 0 or 1. It returns 1 at the first line whose item is not
     * deleted and whose unit qualifies. For example, with three lines where only the second
     * qualifies, the result is 1.
     */
    val preOrderCampaignLineSize: Int
        get() {
            // The query uses this object's own realm, so it only works on a managed instance.
            preOrderCampaignLines?.forEach { preOrderCampaignLine ->
                val item: Item? = Item.getItemsQuery(realm, false)
                    ?.beginGroup()
                    ?.equalTo("id", preOrderCampaignLine.itemId)
                    ?.and()
                    ?.equalTo("isDeleted", false)
                    ?.endGroup()
                    ?.findFirst()
                if(item != null) {
                    for (itemUnitOfMeasure in item.itemUnitOfMeasures!!) {
                        // A matching unit counts when base-unit sales are allowed, when the line's
                        // unit is not the base unit, or when the sales unit equals the base unit.
                        if (preOrderCampaignLine.unitOfMeasureCode == itemUnitOfMeasure.code && (Utils.appSetting
                                ?.baseUnitOfMeasureSalesAllowed!! || item.objBaseUnitOfMeasure?.code != preOrderCampaignLine.unitOfMeasureCode || item.objSalesunitOfMeasure?.code == item.objBaseUnitOfMeasure?.code)
                        ) {
                            return 1
                        }
                    }
                }
            }
        return 0
    }

    constructor(
        no: String,
        name: String,
        results: Int,
        active: Boolean,
        preOrderCampaignLines: RealmList<PreOrderCampaignLine>,
        sortOrder: Int
    ) {
        this.no = no
        this.name = name
        this.results = results
        this.active = active
        this.preOrderCampaignLines = preOrderCampaignLines
        this.sortOrder = sortOrder
    }

    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    constructor()

}
