package com.aldatix.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * One allocation of a payment: lineType and targetHeaderId name the document it pays when it is
 * sent; the server lists it back with documentNo and documentType (3 = return).
 */
class PaymentLine(
    var lineType: Int = 0,
    var targetHeaderId: String? = null,
    var amount: BigDecimal = BigDecimal.ZERO
) : Serializable {
    var documentNo: String? = null
    var documentType: Int = 0
}
