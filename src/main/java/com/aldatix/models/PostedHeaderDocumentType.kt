package com.aldatix.models

/**
 * The document type of a posted header (its type field). The name is also the translation key.
 */
enum class PostedHeaderDocumentType(val value: Int) {
    Undefined(0),
    Invoice(1),
    Payment(2),
    CreditMemo(3);

    companion object {
        @JvmStatic
        fun get(value: Int): PostedHeaderDocumentType = values().firstOrNull { it.value == value } ?: Undefined
    }
}
