package iteminfo

/**
 * What a product row shows of an item: its display id and name.
 */
interface ItemInfoHolder {
    interface ItemInfo {
        val itemId: String?
        val itemName: String?
    }
}
