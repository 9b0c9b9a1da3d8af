/*
 * Describes a sales unit stored by Realm and works out its price from its attached Prices lists,
 * using the app's price selection method and the current customer held in Utils.
 * getActualPriceForQuantity uses a minimum-quantity tier when one matches and the base price
 * otherwise. setPricesAfterCustomerChanged rewrites that base price for salespeople. Both lookups
 * accept a row of type 1 whose code is the customer id, type 2 whose code is the price group, or
 * type 3 for any customer.
 */
package com.aldatix.models

import com.aldatix.R
import com.aldatix.shared.utils.Utils

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

open class UnitOfMeasure : RealmObject() {
    @PrimaryKey
    var id: String? = null

    var code: String? = null
    var name: String? = null
    var quantityPer: Double? = null
    var type = 0
    var price = 0.0
    var prices: RealmList<Prices>? = null
    var minimumQuantityPrices: RealmList<Prices>? = null // Minumum kadar al fiyat uygula

    fun getActualPriceForQuantity(basketQuantityOfItem: Double): Double {
        val minimumQuantityPrice = getMinimumQuantityPriceForQuantity(basketQuantityOfItem)
        // A matched tier priced at exactly 0.0 cannot be told apart from no match, so it also
        // falls back to price.
        return if (minimumQuantityPrice == 0.0) price else minimumQuantityPrice
    }

    fun getMinimumQuantityPriceForQuantity(quantity: Double): Double {
        // minimumQuantityPrices must be non-null here, or the !! throws; an empty list gives 0.0.
        if (minimumQuantityPrices!!.size > 0) {
            // In best-price mode the cheapest matching row wins; in vertical mode the lowest type
            // wins, so customer beats group and group beats general. minimumQuantity must equal
            // the quantity exactly, so a basket of 7 with a tier at 5 gets no tier price. Any
            // other mode returns 0.0.
            var prices: Prices?
            if (Utils.appSetting?.priceSelectionMethod == AppSetting.PriceSelectionType.PriceSelectionTypeBestPrice.value) prices = minimumQuantityPrices!!.where().equalTo("minimumQuantity", quantity).and().beginGroup().beginGroup().equalTo("type", 1).and().equalTo("code", Utils.customer?.id).endGroup().or().beginGroup().equalTo("type", 2).and().equalTo("code", Utils.customer?.priceGroup).endGroup().or().equalTo("type", 3).endGroup().sort("price", Sort.ASCENDING).findFirst() as Prices? else if (Utils.appSetting?.priceSelectionMethod == AppSetting.PriceSelectionType.PriceSelectionTypeVertical.value) prices = minimumQuantityPrices!!.where().equalTo("minimumQuantity", quantity).and().beginGroup().beginGroup().equalTo("type", 1).and().equalTo("code", Utils.customer?.id).endGroup().or().beginGroup().equalTo("type", 2).and().equalTo("code", Utils.customer?.priceGroup).endGroup().or().equalTo("type", 3).endGroup().sort("type", Sort.ASCENDING).findFirst() as Prices?
            else return 0.0
            if (prices != null) return prices.price
        }
        return 0.0
    }

    val unitOfMeasureDrawable: Int
        get() {
            // Type 2 and any code not listed fall through to the piece icon.
            when (type) {
                1 -> return R.drawable.unit_kilogram
                3 -> return R.drawable.unit_meter
                4 -> return R.drawable.unit_roll
                5 -> return R.drawable.unit_carton
                6 -> return R.drawable.unit_coil
                7 -> return R.drawable.unit_desi
                8 -> return R.drawable.unit_sheet
                9 -> return R.drawable.unit_palet
            }
            return R.drawable.unit_piece
        }

    fun setPricesAfterCustomerChanged(customerId: String?, priceGroup: String?) {
        // Users who are not salespeople keep their stored price unchanged.
        if (!Utils.isSalesPerson()) {
            return
        }
        var price = 0.0
        if (Utils.appSetting?.priceSelectionMethod == AppSetting.PriceSelectionType.PriceSelectionTypeVertical.value) {
            try {
                // This branch matches on Utils.customer rather than on the parameters; if no row
                // matches, the !! throws.
                price = prices!!.where()
                        .beginGroup()
                        .equalTo("type", 1)
                        .and()
                        .equalTo("code", Utils.customer?.id)
                        .endGroup()
                        .or()
                        .beginGroup()
                        .equalTo("type", 2)
                        .and()
                        .equalTo("code", Utils.customer?.priceGroup)
                        .endGroup()
                        .or()
                        .equalTo("type", 3)
                        .sort("type", Sort.ASCENDING)
                        .findFirst()
                        ?.price!!
            } catch (e: Exception) {
                // no matching price: the price falls back to 0.0
            }
        } else {
            try {
                // Consecutive equalTo calls are joined with AND. This path takes the lowest
                // matching price, the best one for the customer.
                price = prices!!.where()
                        .beginGroup()
                        .equalTo("type", 1)
                        .equalTo("code", customerId)
                        .endGroup()
                        .or()
                        .beginGroup()
                        .equalTo("type", 2)
                        .equalTo("code", priceGroup)
                        .endGroup()
                        .or()
                        .equalTo("type", 3)
                        .min("price")!!.toDouble()
            } catch (e: Exception) {
                // no matching price: the price falls back to 0.0
            }
        }
        // Writing this field on a managed Realm object needs an open write transaction.
        this.price = price
    }
}
