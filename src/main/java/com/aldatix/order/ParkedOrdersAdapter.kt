/*
 * Shows a list of SalesHeader records as RecyclerView rows. Each row is filled from its header
 * and, for salespeople, from the matching Customer found in the Realm passed to the constructor.
 * loadData stores the list and redraws, and onCreateViewHolder inflates a row whose holder's bind
 * writes the amount, date, comment, id and, optionally, the customer name and address. A tap on a
 * row's container is passed through ParkStateListener to whatever object is set as delegate,
 * together with the tapped header.
 */
package com.aldatix.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.aldatix.R
import com.aldatix.models.Customer
import com.aldatix.models.SalesHeader
import com.aldatix.shared.utils.Utils

import io.realm.Realm

class ParkedOrdersAdapter(val realm: Realm) : RecyclerView.Adapter<ParkedOrdersAdapter.ParkedOrderViewHolder>() {
    interface ParkStateListener {
        fun onClickChangeParkState(header: SalesHeader?)
    }

    /**
     * While this is null, row taps are ignored.
     */
    var delegate: ParkStateListener? = null

    /**
     * Stays null until loadData receives a non-null list, and getItemCount reports 0 until then.
     */
    private var parkedOrders: List<SalesHeader>? = null

    fun loadData(parkedOrders: List<SalesHeader>?) {
        // A null argument keeps the previous list, but notifyDataSetChanged still runs, so the
        // rows are redrawn from the old data.
        parkedOrders?.let {
            this.parkedOrders = it
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = parkedOrders?.size ?: 0

    /**
     * The id is the row position, so position 3 gives id 3; it names a slot, not a particular
     * header.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ParkedOrderViewHolder, position: Int) {
        parkedOrders?.let {
            val salesHeader = it.get(position) ?: return@let
            holder.bind(salesHeader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkedOrderViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parked_order_layout, parent, false)

        return ParkedOrderViewHolder(itemView)
    }

    inner class ParkedOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These views are looked up once per holder and reused each time a recycled row is bound
         * again.
         */
        private var amountText: TextView? = itemView.findViewById(R.id.amountText)
        private var addressText: AppCompatTextView? = itemView.findViewById(R.id.addressText)
        private var commentText: AppCompatTextView? = itemView.findViewById(R.id.commentText)
        private var dateText: AppCompatTextView? = itemView.findViewById(R.id.dateText)
        private var customerName: AppCompatTextView? = itemView.findViewById(R.id.customerName)
        private var idText: AppCompatTextView? = itemView.findViewById(R.id.idText)
        private var container: LinearLayout? = itemView.findViewById(R.id.container)

        private fun onChangeParkClick(
            parkedOrdersAdapter: ParkedOrdersAdapter,
            salesHeader: SalesHeader?,
            it: View?
        ) {
            // A null header returns here, so the delegate never receives null even though its
            // parameter allows it.
            parkedOrdersAdapter.delegate?.onClickChangeParkState(salesHeader ?: return)
        }

        fun bind(salesHeader: SalesHeader) {
            // The row layout must contain amountText, because the view is dereferenced with !!.
            amountText!!.text = Utils.getMoneyWith2Digits(salesHeader.amount)

            // Only salespeople see the customer name and address; for other users both views are
            // hidden.
            if (Utils.isSalesPerson()) {
                val customer =
                    realm.where(Customer::class.java).equalTo("id", salesHeader.customerId)
                        .findFirst()
                // Joins the address, post code and city with single spaces.
                var address = String.format("%s %s %s", customer?.address, customer?.postCode, customer?.city)
                // A ship-to address, if set and found, replaces the customer's own address
                if (salesHeader.shipToAddressCode?.isNotEmpty() == true) {
                    // The ship-to address is searched only within this customer's shipToAdresses
                    // by code, and the first match is used.
                    val shipToAddress = customer?.shipToAdresses?.where()
                        ?.equalTo("code", salesHeader.shipToAddressCode)?.findFirst()
                    shipToAddress?.let {
                        address = String.format("%s %s %s", it.getAddress(), it.getPostCode(), it.getCity())
                    }
                }
                customerName?.text = customer?.name
                addressText?.text = address
                customerName?.visibility = View.VISIBLE
                addressText?.visibility = View.VISIBLE
            } else {
                customerName?.visibility = View.GONE
                addressText?.visibility = View.GONE
            }
            dateText?.text = Utils.getOrderDateFormat().format(salesHeader.date)
            commentText?.text = salesHeader.comment
            // The comment must be non-null because of !!, and its view is shown only when it has
            // text.
            commentText?.visibility = if (salesHeader.comment!!.isNotEmpty()) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled row reports the header it
            // currently shows.
            container?.setOnClickListener {
                onChangeParkClick(this@ParkedOrdersAdapter, salesHeader, it)
            }
            // Shows "#" plus the first ten characters of the id, so the id must be at least ten
            // characters long.
            idText?.text = "#${salesHeader.id?.substring(0, 10)}"
        }
    }
}
