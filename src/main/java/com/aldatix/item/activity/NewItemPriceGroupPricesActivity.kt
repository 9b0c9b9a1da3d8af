/*
 * Shows the prices of one item per unit of measure. The item is looked up in Realm by the "ItemID"
 * extra, and only units that have a price or minimum-quantity price of type 2 or 3 are considered.
 * Each kept unit's usable prices are grouped into a PricesListWithMeasureCode and handed to
 * PriceListAdapter together with the base unit's name. The companion object fills the shared
 * analytics parameters first and then logs a selection event, so that event carries those values.
 */
package com.aldatix.item.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListItemBinding
import com.aldatix.base.BaseActivity
import com.aldatix.item.adapter.PriceListAdapter
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Item
import com.aldatix.models.Prices
import com.aldatix.models.PricesListWithMeasureCode
import com.aldatix.models.UnitOfMeasure
import analytics.AnalyticsLogger as EventLogger
import analytics.AnalyticsLogger as TrackerHolder

class NewItemPriceGroupPricesActivity : BaseActivity() {

    private lateinit var binding: ListItemBinding
    private var itemId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        val priceType2 = 2
        val priceType3 = 3

        super.onCreate(savedInstanceState)

        binding = ListItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The list view is hidden so that only the RecyclerView set up below shows results.
        binding.listView.visibility = View.GONE

        intent.extras?.let {
            itemId = it.getString("ItemID").toString()
        } ?: run {
            finish()
        }

        // The `!!` throws if BaseActivity provides no Realm instance.
        val realm = realm!!
        // If no item matches, findFirst returns null and the whole block below is skipped, so
        // neither the list nor the no-result text is shown.
        val item = Item.getItemQuery(realm, itemId, false).findFirst()
        val unitOfMeasureArrayList = ArrayList<UnitOfMeasure>()
        val priceGroupPricesArrayList = ArrayList<PricesListWithMeasureCode>()

        item?.let { it ->
            val itemUnitOfMeasures = it.itemUnitOfMeasures

            // Units that have a price or a minimum quantity price of type 2 or 3
            val unitOfMeasureResult = itemUnitOfMeasures
                ?.where()
                ?.beginGroup()?.equalTo("prices.type", priceType2)
                ?.or()
                ?.equalTo("prices.type", priceType3)
                ?.endGroup()
                ?.or()
                ?.beginGroup()?.equalTo("minimumQuantityPrices.type", priceType2)
                ?.or()
                ?.equalTo("minimumQuantityPrices.type", priceType3)
                ?.endGroup()!!.findAll()

            // Example: with base unit PCS and sales unit BOX, PCS is skipped. When the sales unit
            // is also PCS, PCS is listed.
            for (i in 0 until unitOfMeasureResult.size) {
                val unitOfMeasure: UnitOfMeasure = unitOfMeasureResult[i]!!

                // The base unit is only listed when it is also the sales unit
                if (unitOfMeasure.code == it.objBaseUnitOfMeasure?.code &&
                    it.objBaseUnitOfMeasure?.code != it.objSalesunitOfMeasure?.code
                ) continue

                // Prices of every type from this unit are collected, not just types 2 and 3.
                // Regular prices come first and minimum-quantity prices follow.
                val priceArrayList = ArrayList<Prices>()

                unitOfMeasure.prices!!.let { priceArray ->
                    for (price in priceArray) {
                        price?.let { prices ->
                            if (prices.price != -99.0) {
                                priceArrayList.add(prices)
                            }
                        }
                    }
                }

                // The same -99.0 exclusion applies to minimum-quantity prices. The `!!` throws if
                // the list is null.
                unitOfMeasure.minimumQuantityPrices!!.let { priceArray ->
                    for (price in priceArray) {
                        price?.let { prices ->
                            if (prices.price != -99.0) {
                                priceArrayList.add(prices)
                            }
                        }
                    }
                }

                // A unit left with no prices is dropped from both lists, so the two lists stay in
                // step index for index.
                if (priceArrayList.isNotEmpty()) {
                    priceGroupPricesArrayList.add(
                        PricesListWithMeasureCode(
                            priceArrayList,
                            unitOfMeasure
                        )
                    )

                    unitOfMeasureArrayList.add(unitOfMeasure)
                }
            }

            // The `!!` throws if the item has no base unit or that unit has no name.
            val basePrice = it.objBaseUnitOfMeasure?.name!!
            val priceListAdapter =
                PriceListAdapter(priceGroupPricesArrayList, this, basePrice)

            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = priceListAdapter

            // The adapter is attached even when the list is empty. The translated no-result text
            // then takes its place.
            if (priceGroupPricesArrayList.isEmpty()) {
                binding.noResult.visibility = View.VISIBLE
                binding.noResult.tvText.text = TranslationManager.translate("NoResults")
            }
        }

        // The icon closes the screen whether or not an item was found.
        binding.iconImage.setOnClickListener {
            finish()
        }
    }

    /**
     * The `!!` throws when the message is null.
     */
    override fun showNotification(notificationMessage: String?) {
        showToastForNotificationOnActivity(notificationMessage!!)
    }

    companion object {
        /**
         * TrackerHolder and EventLogger both alias AnalyticsLogger. The parameters are written
         * before logEvent, and if they are null the puts are skipped but the event is still
         * logged. The minimum quantity is truncated, so 2.9 is sent as 2.
         */
        fun trackPriceGroupSelection(
            basePrice: Double,
            selectedPrice: Double,
            minimumQuantity: Double,
            unitOfMeasureCode: String
        ) {
            TrackerHolder.parameters?.putString("PRICE_GROUP_CODE", "" + unitOfMeasureCode)
            TrackerHolder.parameters?.putDouble("BASE_UNIT_OF_MEASURE_PRICE", basePrice)
            TrackerHolder.parameters?.putDouble("SELECTED_UNIT_OF_MEASURE_PRICE", selectedPrice)
            TrackerHolder.parameters?.putInt("MINIMUM_QUANTITY", minimumQuantity.toInt())

            EventLogger.logEvent(
                "priceGroupPricesSelected",
                "ItemPriceGroupPricesActivity",
            )
        }
    }
}
