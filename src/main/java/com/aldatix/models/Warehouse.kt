package com.aldatix.models

import java.util.Date

/**
 * One warehouse of an item's stock status (items/{id}/warehouseStatus) with the item's lots held
 * there.
 */
class Warehouse(
    val code: String? = null,
    val name: String? = null,
    val lots: List<Lot>? = null
) {
    class Lot(
        val name: String? = null,
        val expireDate: Date? = null,
        val unitOfMeasure: String? = null,
        val quantity: Double? = null,
        val reservedQuantity: Double? = null,
        val netQuantity: Double? = null
    )
}
