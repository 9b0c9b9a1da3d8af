/*
 * Item is a Realm-stored catalogue item that also builds the display text for its stock, units of
 * measure and prices. Stock figures come from the item's own fields. When the app setting enables
 * customer-location filtering and the current customer has a location code, they come instead from
 * a matching ItemLocationInventory row; the stock texts and colours all read these two private
 * getters. Unit texts compare the codes of the base and sales units and divide their quantityPer
 * values. Prices are shown only when the current user both allows and shows them. The ignored
 * fields mesaurementDescriptionTxt and itemImageUrl cache derived strings on the instance once
 * they are first read.
 */
package com.aldatix.models

import android.content.Context
import androidx.core.content.ContextCompat
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.WHFormatter
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import iteminfo.ItemInfoHolder
import pricing.PriceCalculationCallback
import kotlin.math.min

open class Item : RealmObject(), ItemInfoHolder.ItemInfo, io.realm.ItemRealmAccessors {

    /**
     * Primary key of the Realm table; the companion's primaryKey returns the matching field name
     * "id".
     */
    @PrimaryKey
    var id: String? = null

    var categoryId: String? = null
    var subCategoryId: String? = null
    var sortOrder: Int = 0
    var name: String? = null
    var salesunitOfMeasure: String? = null
    var baseUnitOfMeasure: String? = null
    var description: String? = null
    var inventoryStatus: Int = 0
    var inventoryQuantity: Int = 0
    var minSalesPrice: Double = 0.0
    var cost: Double = 0.0
    var vatPercentage: Double = 0.0
    var isDeleted: Boolean? = null
    var brand: Brand? = null
    var attributes: RealmList<ItemAttribute>? = null
    var itemVisuals: RealmList<Visual>? = null
    var isLiked: Boolean = false
    var recommendedPrice: Double = 0.0
    var isDeposit: Boolean? = null
    var hasDeposit: Boolean? = null
    var visibilityGroup: Int = 0
    var visibilityGroups: RealmList<VisibilityGroup>? = null
    var objBaseUnitOfMeasure: UnitOfMeasure? = null
    var itemUnitOfMeasures: RealmList<UnitOfMeasure>? = null
    var objSalesunitOfMeasure: UnitOfMeasure? = null
    var shipsFrom: String? = null

    @Ignore
    private var inventoryTxt: String? = null

    /**
     * Filled by mesaurementDescription on first read and never cleared, so later unit changes on
     * the same instance are not reflected in that text.
     */
    @Ignore
    private var mesaurementDescriptionTxt: String? = null

    var soldToCustomer: Boolean? = null

    /**
     * A null stored value reads as false here.
     */
    fun getSoldToCustomer(): Boolean = soldToCustomer ?: false

    /**
     * Not persisted; the visual getter sets it, either to the main visual's URL or to the
     * placeholder name.
     */
    @Ignore
    open var itemImageUrl: String? = null

    var isHidden: Boolean = false
    var isNew: Boolean? = null
    var sortOrderForNewItems: Int = 0
    var productListLayoutType: Int = 0
    var search: String? = null
    var searchDescription: String? = null
    var searchDescriptionDiacritic: String? = null
    var isCampaign: Boolean = false
    var isPriceAdjustable: Boolean = true
    var nextAvailableDate: String? = null
    var qtyInKgFrom128Ean: Boolean? = null

    /**
     * Builds search from the normalized item name followed by a space and the id, e.g. id "A12"
     * gives "<normalized name> A12". searchDescriptionDiacritic is derived from searchDescription,
     * so that field must be set before this call.
     */
    fun setSearch() {
        val util = Utils
        this.search =
            util.getNormalizedString(itemName) + " " + id
        this.searchDescriptionDiacritic = util.getNormalizedString(searchDescription)
    }


    /**
     * When location filtering applies, the quantity comes from the not-deleted
     * ItemLocationInventory row for this item and the customer's location code, queried in the
     * realm this object belongs to. A missing row yields 0.0, not the item's own
     * inventoryQuantity.
     */
    private val calculatedInventoryQuantity: Double
        get() {
            val appSettings = Utils.appSetting
            if (appSettings != null && appSettings.itemInventoryCustomerLocationFilterEnabled && !Utils.customer?.locationCode.isNullOrEmpty()) {
                val itemLocationInventory =
                    realm.where(ItemLocationInventory::class.java)
                        .equalTo("locationCode", Utils.customer?.locationCode)
                        .equalTo("itemId", id)
                        .equalTo("deleted", false)
                        .findFirst() as ItemLocationInventory?

                itemLocationInventory?.let {
                    return it.inventoryQuantity.toDouble()
                }
                return 0.0
            }
            return inventoryQuantity.toDouble()
        }

    /**
     * Same lookup as calculatedInventoryQuantity. A missing row yields status 3, which the colour
     * and text getters treat as not on stock.
     */
    private val calculatedInventoryStatus: Int
        get() {
            val appSettings = Utils.appSetting
            if (appSettings != null && appSettings.itemInventoryCustomerLocationFilterEnabled && !Utils.customer?.locationCode.isNullOrEmpty()) {
                val itemLocationInventory =
                    realm.where(ItemLocationInventory::class.java)
                        .equalTo("locationCode", Utils.customer?.locationCode)
                        .equalTo("itemId", id)
                        .equalTo("deleted", false)
                        .findFirst() as ItemLocationInventory?

                itemLocationInventory?.let {
                    return it.inventoryStatus.toInt()
                }
                return 3
            }
            return inventoryStatus
        }

    /**
     * Prefixes the id with "#", e.g. "A12" becomes "#A12", so this value is not the one used in
     * the id queries.
     */
    override val itemId: String?
        get() = "#" + id

    override val itemName: String?
        get() = name

    /**
     * Passes three strings to the callback: the total profit, the gross recommended price and the
     * profit percentage.
     */
    fun calculateRecommendedPriceProfit(
        price: Double,
        selectedUnitOfMeasure: UnitOfMeasure,
        basketCount: Double,
        c: PriceCalculationCallback
    ) {
        val util = Utils
        //if eu customer, prices without vat
        val priceWithoutVat: Double =
            if (util.customer?.isEuCustomer!!) 1.0 else (vatPercentage + 100) / 100
        val recommendedPriceWithoutVat = recommendedPrice / priceWithoutVat
        val profit = recommendedPriceWithoutVat - price
        var profitPercentage =
            (recommendedPriceWithoutVat - price) / recommendedPriceWithoutVat * 100
        // A zero net recommended price with a non-zero difference divides to infinity, which is
        // shown as 0 instead.
        if (java.lang.Double.isInfinite(profitPercentage)) {
            profitPercentage = 0.0
        }

        var totalPartialProfit = ""
        // Stays an empty string unless the setting is on. Example: basketCount 2, quantityPer 6
        // and profit 20 give 240.
        if (util.appSetting?.showTotalPriceWithRecommendedPrice == true) {
            totalPartialProfit = util.getMoneyWith2Digits(
                basketCount * selectedUnitOfMeasure.quantityPer!! * profit
            )
        }
        c.callBack(
            totalPartialProfit, util.getMoneyToShowMax3Digit(recommendedPrice),
            util.getNumberWithPercentageSign(
                util.getDoubleToShowMax2DigitMin0Digit(
                    profitPercentage
                )
            )
        )
    }

    /**
     * Uses the unit's quantity-based minimum price only when it is positive, and then takes
     * whichever of it and the unit price is lower. Example: 10.0 against 12.0 gives 10.0; a result
     * of 0 falls back to the unit price.
     */
    fun getActualPrice(unitOfMeasure: UnitOfMeasure, quantity: Double): Double {
        val minimumQuantityPriceForQuantity = unitOfMeasure.getMinimumQuantityPriceForQuantity(quantity)
        return if (minimumQuantityPriceForQuantity > 0) min(
            minimumQuantityPriceForQuantity,
            unitOfMeasure.price
        ) else unitOfMeasure.price
    }

    /**
     * Unlike getBaseUnitOfMeasure, this always searches itemUnitOfMeasures by code and ignores
     * objBaseUnitOfMeasure.
     */
    val baseUnitOfMeasureForUpdate: UnitOfMeasure? get() {
        return itemUnitOfMeasures!!.where().equalTo("code", baseUnitOfMeasure).findFirst() as UnitOfMeasure?
    }

    /**
     * Matches campaigns for this item and unit where type 1 targets the customer id, type 2 the
     * customer's price group, or type 3 has no code condition. No sort is applied, so when several
     * match, the query does not decide which one findFirst returns.
     */
    fun getCampaignByUnitOfMeasure(
        realm: Realm,
        unitOfMeasure: UnitOfMeasure
    ): Campaign? {
        return realm.where(Campaign::class.java)
            .equalTo("itemId", id).and()
            .equalTo("unitOfMeasureCode", unitOfMeasure.code).and().beginGroup()
            .beginGroup().equalTo("type", 1).and()
            .equalTo("code", Utils.customer?.id).endGroup().or()
            .beginGroup().equalTo("type", 2).and()
            .equalTo("code", Utils.customer?.priceGroup).endGroup().or()
            .equalTo("type", 3)
            .endGroup().findFirst() as Campaign?
    }

    /**
     * Both branches end with the sales unit name. When the units differ the quantity is converted,
     * e.g. 24 base units at quantityPer 6 show as "4 <sales unit>".
     */
    val longQuantityText: String
        get() {
            val sb = StringBuilder()
            if (salesunitOfMeasure == baseUnitOfMeasure) {
                sb.append(Utils.getDoubleToShowMax3DigitMin0Digit(calculatedInventoryQuantity))
                sb.append(" ")
                sb.append(objSalesunitOfMeasure!!.name)
            } else {
                sb.append(
                    Utils.getDoubleToShowMax3DigitMin0Digit(
                        calculatedInventoryQuantity / objSalesunitOfMeasure!!.quantityPer!!
                    )
                )
                sb.append(" ")
                sb.append(objSalesunitOfMeasure!!.name)
            }
            return sb.toString()
        }

    /**
     * Example with sales quantityPer 6: the base unit shows just its name, and the sales unit
     * shows "Name (6 <base>)". A unit of 24 divides evenly and shows "Name (4 <sales>)"; a unit of
     * 10 does not and shows "Name (10 <base>)".
     */
    fun getMeasureTextForUnit(measure: UnitOfMeasure): String? {
        return if (measure.code == objBaseUnitOfMeasure!!.code) {
            measure.name
        } else if (measure.code == objSalesunitOfMeasure!!.code) {
            String.format(
                "%s (%s %s)", measure.name,
                Utils.getDoubleWithoutDigits(measure.quantityPer!!), objBaseUnitOfMeasure!!.name
            )
        } else if (measure.quantityPer!! % objSalesunitOfMeasure!!.quantityPer!! == 0.0) {
            String.format(
                "%s (%s %s)", measure.name,
                Utils.getDoubleWithoutDigits(measure.quantityPer!!.div(objSalesunitOfMeasure!!.quantityPer!!)),
                objSalesunitOfMeasure!!.name
            )
        } else {
            String.format(
                "%s (%s %s)", measure.name,
                Utils.getDoubleWithoutDigits(measure.quantityPer!!), objBaseUnitOfMeasure!!.name
            )
        }
    }

    /**
     * Same four cases as getMeasureTextForUnit without the unit's own name; the base unit gives an
     * empty string.
     */
    fun getMeasureTextForWithoutBaseUnit(measure: UnitOfMeasure): String {
        return if (measure.code == objBaseUnitOfMeasure!!.code) {
            ""
        } else if (measure.code == objSalesunitOfMeasure!!.code) {
            String.format(
                "%s %s",
                Utils.getDoubleWithoutDigits(measure.quantityPer!!), objBaseUnitOfMeasure!!.name
            )
        } else if (measure.quantityPer!! % objSalesunitOfMeasure!!.quantityPer!! == 0.0) {
            String.format(
                "%s %s",
                Utils.getDoubleWithoutDigits(measure.quantityPer!!.div(objSalesunitOfMeasure!!.quantityPer!!)),
                objSalesunitOfMeasure!!.name
            )
        } else {
            String.format(
                "%s %s",
                Utils.getDoubleWithoutDigits(measure.quantityPer!!), objBaseUnitOfMeasure!!.name
            )
        }
    }

    /**
     * Cached after the first call. When the base and sales codes match it is just the sales unit
     * name; otherwise it looks like "<sales> (6 <base>)".
     */
    val mesaurementDescription: String
        get() {
            if (mesaurementDescriptionTxt != null) {
                return mesaurementDescriptionTxt!!
            }
            var ret = StringBuilder()
            if (objBaseUnitOfMeasure!!.code == objSalesunitOfMeasure!!.code) {
                ret = StringBuilder("")
                ret.append(objSalesunitOfMeasure!!.name)
            } else {
                ret.append(objSalesunitOfMeasure!!.name)
                ret.append(" (")
                ret.append(Utils.getDoubleToShow(objSalesunitOfMeasure!!.quantityPer!!))
                ret.append(" ")
                ret.append(objBaseUnitOfMeasure!!.name)
                ret.append(")")
            }
            mesaurementDescriptionTxt = ret.toString()
            return mesaurementDescriptionTxt!!
        }

    /**
     * The -99.0 check reads the item's sales unit, not uom. pricePresentation 1 shows uom's own
     * price; any other value shows the price per base unit, e.g. 12.0 / 6 = 2.0.
     */
    fun getPriceFor(uom: UnitOfMeasure): String {
        return if (Utils.getUser()!!.isPriceAllowed()!! && Utils.user?.showPrices!!) {
            if (objSalesunitOfMeasure!!.price == -99.0) {
                "-"
            } else if (Utils.appSetting!!.pricePresentation == 1) {
                Utils.getMoney(uom.price)
            } else {
                Utils.getMoney(uom.price / uom.quantityPer!!)

            }
        } else {
            "-"
        }
    }

    /**
     * When the base and sales codes match, the sales price is shown without division whatever the
     * pricePresentation.
     */
    val priceForUnits: String
        get() {
            return if (Utils.getUser()!!.isPriceAllowed()!! && Utils.user?.showPrices!!) {
                if (objSalesunitOfMeasure!!.price == -99.0) {
                    "-"
                } else if (objBaseUnitOfMeasure!!.code == objSalesunitOfMeasure!!.code) {
                    Utils.getMoney(objSalesunitOfMeasure!!.price)
                } else if (Utils.appSetting!!.pricePresentation == 1) {
                    Utils.getMoney(objSalesunitOfMeasure!!.price)
                } else {
                    Utils.getMoney(objSalesunitOfMeasure!!.price / objSalesunitOfMeasure!!.quantityPer!!)

                }
            } else {
                "-"
            }
        }

    /**
     * When the units differ, both amounts are shown, e.g. 24 base units at quantityPer 6 read "4
     * <sales> / 24 <base>".
     */
    val quantityText: String
        get() {
            val sb = StringBuilder()
            if (salesunitOfMeasure == baseUnitOfMeasure) {
                sb.append(Utils.getDoubleToShowMax3DigitMin0Digit(calculatedInventoryQuantity))
                sb.append(" ")
                sb.append(objBaseUnitOfMeasure!!.name)
            } else {
                sb.append(
                    Utils.getDoubleToShowMax3DigitMin0Digit(
                        calculatedInventoryQuantity / objSalesunitOfMeasure!!.quantityPer!!
                    )
                )
                sb.append(" ")
                sb.append(objSalesunitOfMeasure!!.name)
                sb.append(" / ")
                sb.append(Utils.getDoubleToShowMax3DigitMin0Digit(calculatedInventoryQuantity))
                sb.append(" ")
                sb.append(objBaseUnitOfMeasure!!.name)
            }
            return sb.toString()
        }

    /**
     * Prefers the linked objSalesunitOfMeasure and only searches itemUnitOfMeasures by the
     * salesunitOfMeasure code when that link is null.
     */
    val salesUnitOfMeasure: UnitOfMeasure? get() {
        objSalesunitOfMeasure?.let {
            return it
        } ?: run {
            return itemUnitOfMeasures!!.where().equalTo("code", salesunitOfMeasure).findFirst() as UnitOfMeasure?
        }
    }

    /**
     * Always searches by code, skipping the linked object.
     */
    val salesUnitOfMeasureForUpdate: UnitOfMeasure? get() {
        return itemUnitOfMeasures!!.where().equalTo("code", salesunitOfMeasure).findFirst() as UnitOfMeasure?
    }

    // inventory status: 1 = on stock, 2 = limited, 3 = not on stock
    fun getStockBackgroundColor(context: Context?): Int {
        val appSettings = Utils.appSetting
        if (appSettings!!.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value) {
            return ContextCompat.getColor(
                context!!,
                R.color.transparent
            )
        }
        return if (calculatedInventoryStatus == 1) {
            ContextCompat.getColor(
                context!!,
                R.color.Oficialgreen
            )
        } else if (calculatedInventoryStatus == 2) {
            ContextCompat.getColor(
                context!!,
                R.color.Badge
            )
        } else if (calculatedInventoryStatus == 3 || calculatedInventoryQuantity <= 0) {
            ContextCompat.getColor(
                context!!,
                R.color.Signals_warning
            )
        } else {
            ContextCompat.getColor(
                context!!,
                R.color.transparent
            )
        }
    }

    /**
     * Mirrors getStockBackgroundColor with foreground colours: Neutrals_main in amounts mode and
     * for unmatched statuses.
     */
    fun getStockForegroundColor(context: Context?): Int {
        val appSettings = Utils.appSetting
        if (appSettings!!.inventoryStatusType == AppSetting.InventoryStatusType.InventoryStatusTypeAmounts.value) {
            return ContextCompat.getColor(
                context!!,
                R.color.Neutrals_main
            )
        }
        return if (calculatedInventoryStatus == 1) {
            ContextCompat.getColor(
                context!!,
                R.color.white
            )
        } else if (calculatedInventoryStatus == 2) {
            ContextCompat.getColor(
                context!!,
                R.color.black
            )
        } else if (calculatedInventoryStatus == 3 || calculatedInventoryQuantity <= 0) {
            ContextCompat.getColor(
                context!!,
                R.color.Neutrals_darker
            )
        } else {
            ContextCompat.getColor(
                context!!,
                R.color.Neutrals_main
            )
        }
    }

    /**
     * For statuses 1 and 2 the text is a translation. For status 3 or no stock, nextAvailableDate
     * is parsed as "yyyy-MM-dd'T'HH:mm:ss" and shown as dd/MM/yyyy after the upper-cased
     * "InStockAt" text; an empty date shows "InTransit" instead. All other cases give an empty
     * string.
     */
    val stockText: String
        get() {
            val sb = StringBuilder()
            if (calculatedInventoryStatus == 1) {
                sb.append(TranslationManager.translate("OnStock"))
            } else if (calculatedInventoryStatus == 2) {
                sb.append(TranslationManager.translate("Limited"))
            } else if (calculatedInventoryStatus == 3 || calculatedInventoryQuantity <= 0) {
                // The date is parsed and formatted before the emptiness check, so it runs even
                // when the string is null or empty.
                val date = WHFormatter.dateToString(
                    WHFormatter.stringToDate(nextAvailableDate, "yyyy-MM-dd'T'HH:mm:ss"),
                    "dd/MM/yyyy")
                val stockAt: String = if (!nextAvailableDate.isNullOrEmpty()) {
                    String.format(
                        "%s: %s",
                        TranslationManager.translate("InStockAt")
                            .uppercase(EdafApplication.getLocale()),
                        date
                    )
                } else {
                    TranslationManager.translate("InTransit")
                }
                sb.append(stockAt)
            }
            return sb.toString()
        }

    val vatPercentageStr: String
        get() = Utils.getDoubleToShow(vatPercentage)

    /**
     * The first call stores its result in itemImageUrl: the main visual's URL if there is one,
     * otherwise the placeholder name. Later calls return that stored value without querying.
     */
    val visual: String get() {
        if (itemImageUrl != null) {
            return itemImageUrl!!
        }
        if (itemVisuals != null) {
            val visual = itemVisuals!!.where().equalTo("isMain", true).findFirst() as Visual?
            visual?.let {
                itemImageUrl = visual.url
                return itemImageUrl!!
            }
        }
        itemImageUrl = "placeholder-300x300.png"
        return itemImageUrl!!
    }

    /**
     * Falls back in order: the linked base unit, the unit in itemUnitOfMeasures with the
     * baseUnitOfMeasure code, then the sales unit.
     */
    fun getBaseUnitOfMeasure(): UnitOfMeasure? {
        objBaseUnitOfMeasure?.let {
            return it
        }
        val unitOfMeasure = itemUnitOfMeasures!!.where().equalTo("code", baseUnitOfMeasure).findFirst() as UnitOfMeasure?
        if (unitOfMeasure != null) {
            return unitOfMeasure
        }
        return salesUnitOfMeasure
    }

    companion object {
        val primaryKey: String
            get() = "id"

        /**
         * The isHidden filter is added only when includeHidden is false.
         */
        fun getItemQuery(realm: Realm, itemId: String?, includeHidden: Boolean): RealmQuery<Item> {
            val query = realm.where(Item::class.java).equalTo("id", itemId)
            return if (!includeHidden) query.and().equalTo("isHidden", false) else query
        }

        /**
         * Same hidden-item rule as getItemQuery, applied to all items.
         */
        fun getItemsQuery(realm: Realm, includeHidden: Boolean): RealmQuery<Item>? {
            val query = realm.where(Item::class.java)
            return if (!includeHidden) query.and().equalTo("isHidden", false) else query
        }
    }
}
