/*
 * Shows each deposit reference as one list row holding its quantity, the deposit item's name and
 * that item's sales-unit price. The adapter reads the list by position, inflates one row layout
 * per holder, and the holder looks up its three text views again on every bind.
 */
package com.aldatix.item.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldatix.R
import com.aldatix.models.DepositReference
import com.aldatix.shared.utils.Utils

class ItemDepositAdapter(private val depositReferences: ArrayList<DepositReference>) : RecyclerView.Adapter<ItemDepositAdapter.DepositViewHolder>() {

    override fun getItemCount(): Int {
        return depositReferences.size
    }

    override fun onBindViewHolder(holder: DepositViewHolder, position: Int) {
        val depositReference = depositReferences[position]
        holder.bindDeposit(depositReference)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_deposits_list, parent, false)
        return DepositViewHolder(itemView)
    }

    inner class DepositViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDeposit(depositReference: DepositReference) {
            // The deposit item must be present, because the non-null assertion throws for a
            // reference without one.
            val depositItem = depositReference.deopositItem!!
            val itemDepositAmount = itemView.findViewById<TextView>(R.id.itemDepositAmount)
            val itemDepositName = itemView.findViewById<TextView>(R.id.itemDepositName)
            val itemDepositPrice = itemView.findViewById<TextView>(R.id.itemDepositPrice)
            // The quantity is widened to Double so it goes through the same number formatter as
            // the other adapters.
            itemDepositAmount.text = Utils.getDoubleToShow(depositReference.quantity.toDouble())
            itemDepositName.text = depositItem.itemName
            // The deposit item needs a sales unit of measure with a non-null price, or this
            // assertion throws during binding.
            itemDepositPrice.text =
                Utils.getMoney(depositItem.salesUnitOfMeasure?.price!!)
        }
    }
}
