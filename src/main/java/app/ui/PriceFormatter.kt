/*
 * Turns prices and units of measure into display strings, plus one helper that joins address
 * parts. Most price methods branch on Utils.appSetting?.pricePresentation, with a null setting
 * counting as not 1. The three unit-price methods return null when the unit is the item's base
 * unit. Every amount goes through Utils.getMoney, and several methods use !! on units or
 * quantityPer, so those must be set.
 */
package app.ui

import com.aldatix.models.Campaign
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils

object PriceFormatter {

/**
 * Builds "add1, add2 add3", skipping add2 or add3 when null or the text "null", then trims one
 * leading or trailing ", " and one space. Example: (null, "A", null) builds ", A ", loses the
 * leading ", " and the trailing space, giving "A"; ("X", null, null) gives "X".
 */
@JvmStatic fun joinAddress(add1: String?, add2: String?, add3: String?): String {
    var address = "${add1 ?: ""}, ";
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

@JvmStatic fun isNullOrLiteralNull(it: String?): Boolean {
    return it == null || it == "null";
}

/**
 * Under setting 1, the line's actual price is divided by its unit's quantityPer and labelled with
 * the base unit, e.g. 12 with quantityPer 6 gives 2 per base unit. Otherwise the actual price is
 * shown per the line's own unit. Units are compared with equals, and !! throws when either unit is
 * null.
 */
@JvmStatic fun formatUnitPrice(salesLine: SalesLine): String? {
    if (Utils.appSetting?.pricePresentation == 1) {
        return if (salesLine.unitOfMeasure!! != salesLine.item?.objBaseUnitOfMeasure!!) {
            "${Utils.getMoney(salesLine.actualPrice / salesLine.unitOfMeasure?.quantityPer!!)}/${salesLine.item?.objBaseUnitOfMeasure?.name}"
        } else null
    }
    return if (salesLine.unitOfMeasure!! != salesLine.item?.objBaseUnitOfMeasure!!) {
        "${Utils.getMoney(salesLine.actualPrice)}/${salesLine.unitOfMeasure?.name}"
    } else null
}

/**
 * Same as formatUnitPrice, but compares units by code and uses the unit's own price.
 */
@JvmStatic fun formatItemUnitPrice(unitOfMeasure: UnitOfMeasure, item: Item): String? {
    if (Utils.appSetting?.pricePresentation == 1) {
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

/**
 * Same as formatItemUnitPrice, priced from the campaign line.
 */
@JvmStatic fun formatCampaignUnitPrice(unitOfMeasure: UnitOfMeasure, campaignLine: PreOrderCampaignLine, item: Item): String? {
    if (Utils.appSetting?.pricePresentation == 1) {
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

@JvmStatic fun formatPriceByPresentation(price: Double, alternatePrice: Double): String {
    return if (Utils.appSetting?.pricePresentation == 1) {
        Utils.getMoney(alternatePrice)
    } else {
        Utils.getMoney(price)
    }
}

/**
 * Divides the other way round from the unit-price methods: setting 1 keeps the amount, otherwise
 * it is divided by quantityPer, e.g. 12 with quantityPer 6 gives 2. A null unit leaves the amount
 * as is.
 */
@JvmStatic fun formatMoneyPerUnit(amount: Double, unitOfMeasure: UnitOfMeasure?, withSymbol: Boolean? = false): String {
    return if (unitOfMeasure != null) {
        if (Utils.appSetting?.pricePresentation == 1) {
            Utils.getMoney(amount, withSymbol)
        } else {
            Utils.getMoney(amount / unitOfMeasure.quantityPer!!, withSymbol)
        }
    } else {
        Utils.getMoney(amount, withSymbol)
    }
}

@JvmStatic fun formatSalesPrice(item: Item): String {
    return if (Utils.appSetting?.pricePresentation == 1) {
        Utils.getMoney(item.objSalesunitOfMeasure?.price!!)
    } else {
        Utils.getMoney(item.objBaseUnitOfMeasure?.price!!)
    }
}

/**
 * When the setting is not 1, the campaign price is divided by the quantityPer of the item's
 * salesUnitOfMeasure.
 */
@JvmStatic fun formatCampaignPrice(item: Item, campaign: Campaign): String {
    return if (Utils.appSetting?.pricePresentation == 1) {
        Utils.getMoney(campaign.salesPrice)
    } else {
        Utils.getMoney(campaign.salesPrice / item.salesUnitOfMeasure?.quantityPer!!)
    }
}

@JvmStatic fun formatUnitSuffix(salesLine: SalesLine): String {
    return if (Utils.appSetting?.pricePresentation == 1) {
        " (${salesLine.unitOfMeasure?.name})"
    } else {
        " (${salesLine.item?.objBaseUnitOfMeasure?.name})"
    }
}

/**
 * Falls back to the base unit's name when the given unit is null, even under setting 1.
 */
@JvmStatic fun formatUnitSuffixForItem(unitOfMeasure: UnitOfMeasure?, item: Item): String {
    return if (Utils.appSetting?.pricePresentation == 1 && unitOfMeasure != null) {
        " (${unitOfMeasure.name})"
    } else {
        " (${item.objBaseUnitOfMeasure?.name})"
    }
}

/**
 * The price as shown per unit under the price presentation setting (see formatMoneyPerUnit).
 */
@JvmStatic fun formatPriceForUnit(price: Double, unitOfMeasure: UnitOfMeasure?): String = formatMoneyPerUnit(price, unitOfMeasure)

/**
 * Like formatPriceForUnit, with the currency sign.
 */
@JvmStatic fun formatPriceWithUnit(price: Double, unitOfMeasure: UnitOfMeasure?): String = formatMoneyPerUnit(price, unitOfMeasure, true)
}
