package com.aldatix.models

import java.util.Date

/**
 * A row of an item's stock list: a warehouse summary row (type 1) or one of its lots (type 0).
 */
class WarehouseLot(
    val warehouseName: String?,
    val expireDate: Date? = null,
    val name: String? = null,
    var unitOfMeasure: String? = null,
    val quantity: Number? = null,
    val reservedQuantity: Number? = null,
    var netQuantity: Number? = null,
    type: Int = 0
) {
    val listType: Int = type
}
