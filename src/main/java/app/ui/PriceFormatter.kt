package app.ui

import com.aldatix.models.Campaign
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils

/**
 * Examples: ("A","B","C") gives "A, B C", ("","B",null) gives "B", and ("A",null,null) gives "A".
 * The trims remove a dangling comma or space.
 */
fun joinAddress(add1: String?, add2: String?, add3: String?): String {
    var address = "${add1}, ";
    if (!isNullOrLiteralNull(add2)) {
        address += "${add2} ";
    }
    if (!isNullOrLiteralNull(add3)) {
        address += "${add3}";
    }

    if (address.startsWith(", ")) {
        address = address.substring(2, address.length)
    }

    if (address.endsWith(", ")) {
        address = address.substring(0, address.length - 2)
    }

    if (address.endsWith(" ")) {
        address = address.substring(0, address.length - 1)
    }

    if (address.startsWith(" ")) {
        address = address.substring(1, address.length)
    }

    return address
}

/**
 * Also treats the text "null" as absent, since string templates render a null as "null".
 */
fun isNullOrLiteralNull(it: String?): Boolean {
    return it == null || it == "null";
}

fun formatUnitPrice(salesLine: SalesLine): String? {
    // Setting 1 shows the price per base unit; any other value, or no setting, shows the price per
    // sales unit. For example, 12.00 with quantityPer 6 gives 2.00. Returns null when the line is
    // already in its base unit.
    if (Utils.getAppSetting()?.pricePresentation == 1) {
        return if (salesLine.unitOfMeasure!! != salesLine.item?.objBaseUnitOfMeasure!!) {
            "${Utils.getMoney(salesLine.actualPrice / salesLine.unitOfMeasure?.quantityPer!!)}/${salesLine.item?.objBaseUnitOfMeasure?.name}"
        } else null
    }
    return if (salesLine.unitOfMeasure!! != salesLine.item?.objBaseUnitOfMeasure!!) {
        "${Utils.getMoney(salesLine.actualPrice)}/${salesLine.unitOfMeasure?.name}"
    } else null
}

fun formatItemUnitPrice(unitOfMeasure: UnitOfMeasure, item: Item): String? {
    if (Utils.getAppSetting()?.pricePresentation == 1) {
        return if (unitOfMeasure.code != item.objBaseUnitOfMeasure?.code) {
            "${Utils.getMoney(unitOfMeasure.price / unitOfMeasure.quantityPer!!)}/${
                item.objBaseUnitOfMeasure?.name
            }"
        } else null
    }
    return if (unitOfMeasure.code != item.objBaseUnitOfMeasure?.code) {
        "${Utils.getMoney(unitOfMeasure.price)}/${unitOfMeasure.name}"
    } else null
}

fun formatCampaignUnitPrice(unitOfMeasure: UnitOfMeasure, campaignLine: PreOrderCampaignLine, item: Item): String? {
    if (Utils.getAppSetting()?.pricePresentation == 1) {
        return if (unitOfMeasure.code != item.objBaseUnitOfMeasure?.code) {
            "${Utils.getMoney(campaignLine.price / unitOfMeasure.quantityPer!!)}/${
                item.objBaseUnitOfMeasure?.name
            }"
        } else null
    }
    return if (unitOfMeasure.code != item.objBaseUnitOfMeasure?.code) {
        "${Utils.getMoney(campaignLine.price)}/${unitOfMeasure.name}"
    } else null
}

/**
 * Setting 1 selects alternatePrice; a missing setting falls back to price.
 */
fun formatPriceByPresentation(price: Double, alternatePrice: Double): String {
    return if (Utils.getAppSetting()?.pricePresentation == 1) {
        Utils.getMoney(alternatePrice)
    } else {
        Utils.getMoney(price)
    }
}

/**
 * Unlike the formatters above, setting 1 leaves the amount whole and other values divide it by
 * quantityPer; a null unit means no division.
 */
fun formatMoneyPerUnit(amount: Double, unitOfMeasure: UnitOfMeasure?, withSymbol: Boolean? = false): String {
    return if (unitOfMeasure != null) {
        if (Utils.getAppSetting()?.pricePresentation == 1) {
            Utils.getMoney(amount, withSymbol)
        } else {
            Utils.getMoney(amount / unitOfMeasure.quantityPer!!, withSymbol)
        }
    } else {
        Utils.getMoney(amount, withSymbol)
    }
}

fun formatSalesPrice(item: Item): String {
    return if (Utils.getAppSetting()?.pricePresentation == 1) {
        Utils.getMoney(item.objSalesunitOfMeasure?.price!!)
    } else {
        Utils.getMoney(item.objBaseUnitOfMeasure?.price!!)
    }
}

fun formatCampaignPrice(item: Item, campaign: Campaign): String {
    return if (Utils.getAppSetting()?.pricePresentation == 1) {
        Utils.getMoney(campaign.salesPrice)
    } else {
        Utils.getMoney(campaign.salesPrice / item.salesUnitOfMeasure?.quantityPer!!)
    }
}

fun formatUnitSuffix(salesLine: SalesLine): String {
    return if (Utils.getAppSetting()?.pricePresentation == 1) {
        " (${salesLine.unitOfMeasure?.name})"
    } else {
        " (${salesLine.item?.objBaseUnitOfMeasure?.name})"
    }
}

/**
 * Falls back to the base unit's name when unitOfMeasure is null, even under setting 1.
 */
fun formatUnitSuffixForItem(unitOfMeasure: UnitOfMeasure?, item: Item): String {
    return if (Utils.getAppSetting()?.pricePresentation == 1 && unitOfMeasure != null) {
        " (${unitOfMeasure.name})"
    } else {
        " (${item.objBaseUnitOfMeasure?.name})"
    }
}
