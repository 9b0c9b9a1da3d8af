package com.aldatix.sortfilter.models

/**
 * What an item list is ordered by: the server's order (BestMatch), the item number, the name or the
 * base unit's price.
 */
enum class SortField {
    BestMatch,
    ItemId,
    ItemName,
    Price
}
