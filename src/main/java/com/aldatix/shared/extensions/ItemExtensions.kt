/*
 * Returns the units an item may be sold in, as a new ArrayList that is empty when the item has no
 * unit list.
 */
package com.aldatix.shared.extensions

import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils

fun Item.getAvailableUnitOfMeasures(): ArrayList<UnitOfMeasure> {
    val uoms = this.itemUnitOfMeasures?.filter {
        // The base unit is dropped only when base-unit sales are not allowed and the sales unit
        // differs from the base unit.
        if (!Utils.appSetting?.baseUnitOfMeasureSalesAllowed!!) {
            if (this.objBaseUnitOfMeasure?.code == it.code) {
                if (this.objSalesunitOfMeasure?.code != this.objBaseUnitOfMeasure?.code)
                    return@filter false
            }
        }
        // Units priced at exactly -99.0 are always left out.
        if(it.price == -99.0)
            return@filter false

        return@filter true
    }

    return ArrayList(uoms?.toList() ?: ArrayList())
}
