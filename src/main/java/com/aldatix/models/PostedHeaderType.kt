package com.aldatix.models

/**
 * Whether a PostedHeader came from the orders or the invoices list.
 */
enum class PostedHeaderType {
    TypeInvoice,
    TypeOrder
}
