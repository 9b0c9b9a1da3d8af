/*
 * Lists the tiered minimum-quantity prices of one unit of measure, one row per Prices entry. The
 * rows reuse the deposit row layout: its amount view gets the minimum quantity, its name view gets
 * the unit's code and its price view gets the formatted price. The list is read by position, so
 * its size and order decide the rows shown.
 */
package com.aldatix.item.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldatix.R
import com.aldatix.models.Prices
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils

import io.realm.RealmResults

class ItemMinimumQuantityPrices(private val minimumQuantityPrices: RealmResults<Prices>, private val unitOfMeasure: UnitOfMeasure) : RecyclerView.Adapter<ItemMinimumQuantityPrices.MinimumQuantityViewHolder>() {
    override fun getItemCount(): Int {
        return minimumQuantityPrices.size
    }

    override fun onBindViewHolder(holder: MinimumQuantityViewHolder, position: Int) {
        // Indexing RealmResults can return null, and then the holder is not bound. A recycled row
        // would keep the text of whatever it showed before.
        val pricesRealmObject = minimumQuantityPrices[position]
        pricesRealmObject?.let { holder.bindPrice(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinimumQuantityViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_deposits_list, parent, false)
        return MinimumQuantityViewHolder(itemView)
    }

    inner class MinimumQuantityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindPrice(prices: Prices) {
            val itemDepositAmount = itemView.findViewById<TextView>(R.id.itemDepositAmount)
            val itemDepositName = itemView.findViewById<TextView>(R.id.itemDepositName)
            val itemDepositPrice = itemView.findViewById<TextView>(R.id.itemDepositPrice)
            itemDepositAmount.text = Utils.getDoubleToShow(prices.minimumQuantity!!)
            // The unit is fixed for the whole adapter, so every row shows the same code next to a
            // different quantity.
            itemDepositName.text = unitOfMeasure.code
            Log.d("my_te", "" + prices.priceString)
            // The price is stored as a string. If it parses as a Double, it is money-formatted. If
            // parsing throws, the raw text is shown after the application currency, so for example
            // "abc" becomes the currency prefix followed by "abc".
            itemDepositPrice.text = try {
                Utils.getMoney(prices.priceString.toDouble())
            } catch (e: Exception) {
                Utils.appSetting?.applicationCurrency + prices.priceString
            }
        }
    }
}
