package com.aldatix.models

/**
 * The outcome of a barcode lookup: completion is false while a choice dialog is still open,
 * message is shown to the user when not empty, itemFound tells whether an item matched.
 */
data class BarcodeResult(val completion: Boolean, val message: String, val itemFound: Boolean)
